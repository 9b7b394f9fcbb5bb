/*
 * Wraps a geocoding reply as a status string plus a list of ResultGeocoding entries, neither with
 * a default.
 */
package com.bratevio.sae.model.domain

data class GeocodingResponse(
    val results: List<ResultGeocoding>,
    val status: String
)
