/*
 * Serializable holder of a list of GPS positions that can be replaced.
 */
package com.bratevio.sae.model.domain

import java.io.Serializable

data class BusGPSPositionResponse(var gpsPositions: List<GPSPositions>): Serializable
