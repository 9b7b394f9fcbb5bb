package routes

/**
 * A map screen that draws routes on demand: the stop detail.
 */
interface RouteListener {
    fun loadRoute(routeId: String, directionId: String, routeColor: String)
    fun hideRoutePolylines(routeId: String)
    fun onRouteChanged(routeId: String, directionId: String, routeColor: String)
}
