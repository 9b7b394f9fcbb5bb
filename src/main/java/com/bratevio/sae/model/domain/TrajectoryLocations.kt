/*
 * Holds lat and lon as required strings, with no defaults, and is Serializable.
 */
package com.bratevio.sae.model.domain

import java.io.Serializable

data class TrajectoryLocations(
    var lat: String,
    var lon: String
) : Serializable
