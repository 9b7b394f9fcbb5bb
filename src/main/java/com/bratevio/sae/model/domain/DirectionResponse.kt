/*
 * Serializable wrapper that holds a list of DirectionDomain route directions.
 */
package com.bratevio.sae.model.domain

import java.io.Serializable

data class DirectionResponse(
    var routeDirections: List<DirectionDomain>
) : Serializable
