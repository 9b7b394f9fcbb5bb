package timetable

import androidx.navigation.fragment.findNavController
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableFragment

class ViewBusRealTimeReference(private val fragment: TimetableFragment) : (String, String, String, String) -> Unit {
    override fun invoke(
        tripId: String,
        routeId: String,
        directionId: String,
        vehicleId: String
    ) {
        fragment.navigatedAway = true
        fragment.viewModel.cancelTimer()
        val navController = fragment.findNavController()
        // A null fragment stopId is passed as an empty string; the other ids come from the clicked
        // item.
        val currentStopId = fragment.stopId ?: ""
        navController.navigate(BusRealTimeDirections(tripId, routeId, directionId, currentStopId, vehicleId))
    }
}
