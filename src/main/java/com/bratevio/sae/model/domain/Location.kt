/*
 * Holds a lat and lng pair of Doubles; both must be given, as there are no defaults.
 */
package com.bratevio.sae.model.domain

data class Location(
    val lat: Double,
    val lng: Double
)
