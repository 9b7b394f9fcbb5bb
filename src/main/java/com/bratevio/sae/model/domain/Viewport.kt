/*
 * Bounding box given by its northeast and southwest corner Locations.
 */
package com.bratevio.sae.model.domain

public data class Viewport (
    val northeast: Location,
    val southwest: Location
)
