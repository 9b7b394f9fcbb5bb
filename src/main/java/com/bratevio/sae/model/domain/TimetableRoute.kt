/*
 * Serializable route entry with a short name, colors kept as strings, and an isActivated flag that
 * defaults to false.
 */
package com.bratevio.sae.model.domain

import java.io.Serializable

data class TimetableRoute(
    var routeId: String = "",
    var routeShortName: String = "",
    var routeColor: String = "",
    var routeTextColor: String = "",
    var isActivated: Boolean = false
) : Serializable
