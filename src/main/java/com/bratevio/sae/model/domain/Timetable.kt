/*
 * Java-serializable record of a stop name with its timetable routes and trips.
 */
package com.bratevio.sae.model.domain

import java.io.Serializable

data class Timetable(
    var stopName: String = "",
    var routes: List<TimetableRoute> = ArrayList(),
    var trips: List<TimetableTrips> = ArrayList()
) : Serializable
