/*
 * Describes a line by id, short name and two color strings, all defaulting to empty strings.
 */
package com.bratevio.sae.model.domain

data class Lines(
    val id: String = "",
    val shortName: String = "",
    val textColor: String = "",
    val color: String = ""
)
