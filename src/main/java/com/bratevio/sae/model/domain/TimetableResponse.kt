/*
 * Serializable wrapper that holds one Timetable, which must be supplied because it has no default.
 */
package com.bratevio.sae.model.domain

import java.io.Serializable

data class TimetableResponse(
    var timetable: Timetable
) : Serializable
