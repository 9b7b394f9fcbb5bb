/*
 * Immutable stop entry ordered by stopSequence, with a theoretical arrival time kept as a string.
 */
package com.bratevio.sae.model.domain

data class StopDownstreamModel(
    val stopId: String = "",
    val stopName: String = "",
    val stopSequence: Int = 0,
    val theoreticalArrivalTime: String = ""
)
