package timetable

import androidx.navigation.fragment.findNavController
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableFragment

class ViewBusRealTimeReference(private val fragment: TimetableFragment) : (String, String, String, String) -> Unit {
    override fun invoke(
        tripId: String,
        routeId: String,
        stopId: String,
        vehicleId: String
    ) {
        fragment.navigatedAway = true
        fragment.viewModel.cancelTimer()
        val navController = fragment.findNavController()
        // A null fragment stopId is passed as an empty string. stopId comes from the clicked item.
        val currentStopId = fragment.stopId ?: ""
        navController.navigate(BusRealTimeDirections(tripId, routeId, stopId, currentStopId, vehicleId))
    }
}
