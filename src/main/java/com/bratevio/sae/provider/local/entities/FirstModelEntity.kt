/*
 * Pairs an integer id with a date_added string; defaults allow a no-argument constructor.
 */
package com.bratevio.sae.provider.local.entities

data class FirstModelEntity(
    var id: Int = 0,
    var date_added: String = "",
)
