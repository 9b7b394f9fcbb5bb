package helpers

/**
 * Which direction of a route to draw for the stop whose timetable is shown: the direction of that
 * route's trips there, registered as the timetable loads ("0" before that).
 */
object RouteKeyFactory {
    private val directions = HashMap<String, String>()

    fun register(routeId: String, directionId: String) {
        directions[routeId] = directionId
    }

    fun create(routeId: String): String = directions[routeId] ?: "0"
}
