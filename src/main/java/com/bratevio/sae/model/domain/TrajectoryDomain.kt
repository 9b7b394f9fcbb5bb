/*
 * Like Trajectory but holds TrajectoryStop entries; every field has a default, and the lists start
 * as new empty ArrayLists.
 */
package com.bratevio.sae.model.domain

import java.io.Serializable
import java.util.ArrayList

data class TrajectoryDomain(
    var routeLongName: String = "",
    var routeShortName: String = "",
    var routeColor: String = "",
    var routeTextColor: String = "",
    var stops: List<TrajectoryStop> = ArrayList(),
    var shapes: List<TrajectoryShape> = ArrayList()
) : Serializable
