/*
 * Serializable route direction with display names, colours and its list of stops; reverseName
 * rewrites routeLongName in place.
 */
package com.bratevio.sae.model.domain

import java.io.Serializable

data class DirectionDomain (
    var directionId: String = "",
    var routeLongName: String = "",
    var routeColor: String = "",
    var routeTextColor: String = "",
    var routeShortName: String = "",
    var directionStop: List<DirectionStop>
) : Serializable {
    // Reverses the order of the " - " separated parts of the route name
    fun reverseName() {
        val splitName = routeLongName.split(" - ")
        routeLongName = ""
        for (word in splitName.asReversed()) {
            routeLongName += "$word - "
        }
        // Drops the trailing separator: "A - B" becomes "B - A - " (8 characters), and take(5)
        // leaves "B - A".
        val size = routeLongName.length - 3
        routeLongName = routeLongName.take(if (size >= 0) size else 0)
    }
}
