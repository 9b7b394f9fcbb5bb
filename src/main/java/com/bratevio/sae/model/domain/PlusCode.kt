/*
 * Pairs the compound and global plus-code strings that ResultGeocoding carries.
 */
package com.bratevio.sae.model.domain

data class PlusCode(
    val compound_code: String,
    val global_code: String
)
