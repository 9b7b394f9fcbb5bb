/*
 * Serializable stop record; latLon keeps both coordinates in one String.
 */
package com.bratevio.sae.model.domain

import java.io.Serializable

data class DirectionStop (
    var latLon: String = "",
    var name: String = "",
    var stopId: String = "",
    var desc: String = ""
) : Serializable
