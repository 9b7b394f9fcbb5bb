/*
 * Serializable arrival estimate for one vehicle and trip, keeping every field, times and
 * timestamps included, as a String that defaults to empty.
 */
package com.bratevio.sae.model.domain

import java.io.Serializable

data class EstimatedArrival (
    var gpsTimestamp: String = "",
    var directionId: String = "",
    var estimatedArrivalTime: String = "",
    var estimatedDepartureTime: String = "",
    var routeId: String = "",
    var vehicleId: String = "",
    var tripId: String = "",
    var updatedAt: String = "",
    var routeColor: String = "",
    var routeShortName: String = ""
) : Serializable
