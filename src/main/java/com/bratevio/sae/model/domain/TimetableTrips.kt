/*
 * Holds one trip's timetable entry as string fields, and is Serializable so it can be passed by
 * Java serialization.
 */
package com.bratevio.sae.model.domain

import java.io.Serializable

/**
 * Every field has a default, so an empty instance can be built; only tripHeadsign may be null, and
 * tripType starts as THEORETICAL_TIME.
 */
data class TimetableTrips(
    var routeId: String = "",
    var tripId: String = "",
    var tripHeadsign: String? = "",
    var stopHeadsign: String = "",
    var arrivalDatetime: String = "",
    var pickUpType: String = "",
    var dropOffType: String = "",
    var directionId: String = "",
    var routeColor: String = "",
    var routeShortName: String = "",
    var vehicleId: String = "",
    var tripType: TripType = TripType.THEORETICAL_TIME,
) : Serializable
