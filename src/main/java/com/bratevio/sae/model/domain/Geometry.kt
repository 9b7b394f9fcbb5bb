/*
 * Combines a Location point, a location_type string and a Viewport, all three required.
 */
package com.bratevio.sae.model.domain

data class Geometry(
    val location: Location,
    val location_type: String,
    val viewport: Viewport
)
