package app.ui.favorites

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import app.navigation.FavoritesToStopDetailAction
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.RouteDomain
import com.bratevio.sae.model.domain.Stop

/**
 * Opens a favourite stop's detail, from the favourites screen or the home screen's favourites tab.
 */
class StopClickCallback(private val fragment: Fragment) : (Stop) -> Unit {
    override fun invoke(stop: Stop) {
        val action = FavoritesToStopDetailAction(
            stop.asRoute(), stop.stopId, stop.stopName, stop.stopLat, stop.stopLon, stop.directionId
        )
        val navController = NavHostFragment.findNavController(fragment)
        // From the home tab the favourites action is not the current destination's: the same
        // arguments go to the stop detail through the home screen's own action.
        if (navController.currentDestination?.getAction(action.actionId) != null) {
            navController.navigate(action)
        } else {
            navController.navigate(R.id.action_homeFragment_to_stopDetailFragment, (action as NavDirections).arguments)
        }
    }
}

/**
 * The stop's own route, as the stop detail expects one: its ids, and its name and colours from the
 * stop's routes.
 */
fun Stop.asRoute(): RouteDomain {
    val route = routes?.firstOrNull { it.routeId == routeId } ?: routes?.firstOrNull()
    return RouteDomain(
        routeId = route?.routeId ?: routeId, feedId = feedId, routeShortName = route?.routeShortName.orEmpty(),
        routeLongName = route?.routeLongName.orEmpty(), routeColor = route?.routeColor.orEmpty(),
        routeTextColor = route?.routeTextColor.orEmpty(), connections = connections
    )
}
