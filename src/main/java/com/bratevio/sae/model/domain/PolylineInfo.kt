/*
 * Pairs a Google Maps Polyline with a string id naming it.
 */
package com.bratevio.sae.model.domain

import com.google.android.gms.maps.model.Polyline

data class PolylineInfo(
    val polyline: Polyline,
    val id: String
)
