/*
 * Pairs a shapeId with a list of TrajectoryLocations in a Java-serializable data class.
 */
package com.bratevio.sae.model.domain

import java.io.Serializable

public data class TrajectoryShape(
    var shapeId: String,
    var shape: List<TrajectoryLocations>
): Serializable
