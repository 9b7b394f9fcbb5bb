/*
 * Title and body of a warning in one language; every field defaults to empty.
 */
package com.bratevio.sae.model.domain

data class ArroyoMessage(
        val lang: String = "",
        val title: String = "",
        val body: String = ""
)
