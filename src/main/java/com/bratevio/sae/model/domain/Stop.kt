/*
 * Mutable record of one stop, linking it to its routes and timetable connections.
 */
package com.bratevio.sae.model.domain

/**
 * Lists default to empty but are nullable, so callers must check for null.
 */
data class Stop(
    var stopId: String = "",
    var stopName: String = "",
    var customizedStopName: String = "",
    var stopLat: String = "",
    var stopLon: String = "",
    var feedId: String = "",
    var routeId: String = "",
    var directionId: String = "",
    var isFavorite: Boolean = false,
    var routes: List<Route>? = ArrayList(),
    var connections: List<TimetableRoute>? = ArrayList()
)
