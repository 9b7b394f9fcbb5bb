/*
 * A TimerTask that reloads timetable times through the view model when its timer fires, using the
 * trip, route, stop, agency and flag values fixed at construction.
 */
package timetable

import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableViewModel
import java.util.TimerTask

class DelayedRefreshTask(
    val viewModel: TimetableViewModel,
    val tripId: String,
    val routeId: String,
    val stopId: String,
    val favorite: Boolean,
    val refresh: Boolean,
    val agencyKey: String,
    val realTimeEnabled: Boolean
) : TimerTask() {
    /**
     * java.util.Timer runs this on its own background thread, so loadTimetableTimes is called from
     * there and not from the main thread.
     */
    override fun run() {
         viewModel.loadTimetableTimes(
            tripId,
            routeId,
            stopId,
            favorite,
            refresh,
            agencyKey,
            realTimeEnabled
        )
    }
}
