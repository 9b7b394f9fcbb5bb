package polling

import com.bratevio.sae.ui.routes.stopDetail.busRealTime.BusRealTimeViewModel
import java.util.TimerTask

/** One poll of the trip's bus positions, run on the view model's timer. */
class BusRealTimePollTask(
    private val viewModel: BusRealTimeViewModel,
    private val routeId: String,
    private val directionId: String,
    private val tripId: String
) : TimerTask() {
    override fun run() = viewModel.getBusGPSPositions(routeId, directionId, tripId, routeId)
}
