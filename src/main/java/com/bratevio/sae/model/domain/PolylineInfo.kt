package com.bratevio.sae.model.domain

import maps.PolylineHandle

/**
 * Pairs a polyline handle with an id; data-class equality compares both.
 */
data class PolylineInfo(
    val polyline: PolylineHandle,
    val id: String
)
