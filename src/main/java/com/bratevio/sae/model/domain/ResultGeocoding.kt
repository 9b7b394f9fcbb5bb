/*
 * Holds one geocoding result: address parts, formatted address, geometry, place id, plus code and
 * types.
 */
package com.bratevio.sae.model.domain

data class ResultGeocoding(
    val address_components: List<AddressComponent>,
    val formatted_address: String,
    val geometry: Geometry,
    val place_id: String,
    val plus_code: PlusCode,
    val types: List<String>
)
