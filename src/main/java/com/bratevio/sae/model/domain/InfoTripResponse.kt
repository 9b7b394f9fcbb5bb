/*
 * Describes one trip by id, route long name, route and text colors, and its stops; defaults let it
 * be created empty.
 */
package com.bratevio.sae.model.domain

data class InfoTripResponse(
    val tripId: String = "",
    val routeLongName: String = "",
    val routeColor: String = "",
    val routeTextColor: String = "",
    val stops: List<StopDownstreamModel> = mutableListOf()
)
