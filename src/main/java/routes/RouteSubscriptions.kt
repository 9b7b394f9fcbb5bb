package routes

import common.ActiveScreen

/**
 * Shows the route on the map screen that is resumed, if it draws routes.
 */
fun subscribeToRoute(routeId: String, directionId: String, routeColor: String) {
    (ActiveScreen.current as? RouteListener)?.onRouteChanged(routeId, directionId, routeColor)
}

fun unsubscribeFromRoute(routeId: String) {
    (ActiveScreen.current as? RouteListener)?.hideRoutePolylines(routeId)
}
