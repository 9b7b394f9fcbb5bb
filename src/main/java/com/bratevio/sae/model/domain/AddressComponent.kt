/*
 * One address part with its long and short names and its type tags.
 */
package com.bratevio.sae.model.domain

data class AddressComponent(
        val long_name: String,
        val short_name: String,
        val types: List<String>
)
