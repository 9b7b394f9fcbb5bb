/*
 * Holds one mutable trajectories value in a Java-serializable data class.
 */
package com.bratevio.sae.model.domain

import java.io.Serializable

public data class TrajectoryResponse(
    var trajectories: TrajectoryDomain
): Serializable
