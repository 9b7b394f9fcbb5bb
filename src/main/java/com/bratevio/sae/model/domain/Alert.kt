/*
 * Alert whose title and text each come in three language variants, plus url and line; every field
 * defaults to empty.
 */
package com.bratevio.sae.model.domain

data class Alert (
    val id: Int = 0,
    val title_ca: String = "",
    val title_es: String = "",
    val title_en: String = "",
    val text_ca: String = "",
    val text_es: String = "",
    val text_en: String = "",
    val url: String = "",
    val line: String = ""
)
