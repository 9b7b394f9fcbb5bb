/*
 * Serializable wrapper holding the EstimatedArrival list under the field estimatedArrivalTime.
 */
package com.bratevio.sae.model.domain

import java.io.Serializable

data class EstimatedArrivalResponse (
    var estimatedArrivalTime: List<EstimatedArrival>
) : Serializable
