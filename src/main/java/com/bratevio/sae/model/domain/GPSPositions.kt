/*
 * Holds one vehicle position sample with route, direction and speed; every field has a default and
 * is a var, so it can be built empty and filled later.
 */
package com.bratevio.sae.model.domain

/**
 * Implements java.io.Serializable, so instances can go through Java serialization.
 */
data class GPSPositions (
    var timestamp: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var orientation: Float = 0.0f,
    var directionId: String = "",
    var routeId: String = "",
    var vehicleId: String = "",
    var speed: Double = 0.0
): java.io.Serializable
