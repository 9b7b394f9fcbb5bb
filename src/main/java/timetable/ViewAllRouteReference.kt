/*
 * Click handler that leaves the timetable for the downstream stops screen: it marks the fragment
 * as navigated away, calls cancelTimer on its view model, and passes the trip and route ids as
 * String arguments in a Bundle.
 */
package timetable

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.bratevio.haro.R
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableFragment

class ViewAllRouteReference(private val fragment: TimetableFragment) : (String, String) -> Unit {
    override fun invoke(tripId: String, routeId: String) {
        fragment.navigatedAway = true
        fragment.viewModel.cancelTimer()
        val navController = fragment.findNavController()
        val arguments = HashMap<String, Any?>()
        arguments["tripId"] = tripId
        arguments["routeId"] = routeId
        val bundle = Bundle()
        // Both keys were put in just above, so each check passes and the Bundle always carries
        // tripId and routeId.
        if (arguments.containsKey("tripId")) {
            bundle.putString("tripId", arguments["tripId"] as String?)
        }
        if (arguments.containsKey("routeId")) {
            bundle.putString("routeId", arguments["routeId"] as String?)
        }
        // No NavOptions are given, so the action's own settings decide the transition.
        navController.navigate(R.id.action_stopDetailFragment_to_stopDownstreamFragment, bundle, null)
    }
}
