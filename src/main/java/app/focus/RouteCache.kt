package app.focus

import com.bratevio.sae.model.domain.TimetableRoute

/**
 * The routes of the stop whose timetable is shown, with whether each is shown (isActivated). The
 * stop detail clears it when it opens; the timetable fills it.
 */
object RouteCache {
    var timetableRoutes: List<TimetableRoute> = emptyList()
    var lastUsedLineCode: String? = null

    /** The cached routes; the cache holds one stop's at a time. */
    fun getRoutesFor(stopId: String?): List<TimetableRoute> = timetableRoutes
}
