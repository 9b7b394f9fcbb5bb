/*
 * Wraps a list of Stop entries, and the list has no default.
 */
package com.bratevio.sae.model.domain

data class StopResponse(
    var stops: List<Stop>
)
