/*
 * Holds route display fields plus stop and shape lists; the two lists have no defaults, so callers
 * must pass both.
 */
package com.bratevio.sae.model.domain

import java.io.Serializable

data class Trajectory(
    var routeLongName: String = "",
    var routeShortName: String = "",
    var routeColor: String = "",
    var routeTextColor: String = "",
    var stops: List<Stop>,
    var shapes: List<TrajectoryShape>
) : Serializable
