/*
 * Click handler for a timetable route: it flips the route's activated flag in the cached routes of
 * the fragment's stop, refreshes the fragment's list and filters, then subscribes to or
 * unsubscribes from that route in a coroutine on the main dispatcher.
 */
package timetable

import app.focus.RouteCache
import com.bratevio.sae.model.domain.TimetableRoute
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableFragment
import helpers.RouteKeyFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import routes.subscribeToRoute
import routes.unsubscribeFromRoute

class ItemClickedReference(private val fragment: TimetableFragment): (TimetableRoute) -> Unit {
    override fun invoke(item: TimetableRoute) {
        // Toggles whether the clicked route is shown
        val newActivatedValue = !item.isActivated
        // map is used only for its side effect: every cached route with the same routeId gets the
        // new value, and the returned list is discarded.
        RouteCache.getRoutesFor(fragment.stopId).map {
            if(it.routeId == item.routeId){
                it.isActivated = newActivatedValue
            }
        }
        fragment.refreshAdapter()
        fragment.updateFilters()
        // Example: a clicked item with isActivated false yields true here, so its route is
        // subscribed with a key built from its routeId and with its color.
        if (newActivatedValue) {
            val routeId = item.routeId
            val routeKey = RouteKeyFactory.create(item.routeId)
            val routeColor = item.routeColor
            // GlobalScope is not tied to the fragment's lifecycle, so the launched call still runs
            // if the fragment is destroyed meanwhile.
            GlobalScope.launch(Dispatchers.Main) {
                subscribeToRoute(routeId, routeKey, routeColor)
            }
        } else {
            val routeId = item.routeId
            GlobalScope.launch(Dispatchers.Main) {
                unsubscribeFromRoute(routeId)
            }
        }

    }
}
