package app.usecase

import app.data.repository.GetDirectionsCoroutine
import app.data.repository.GetRoutesCoroutine
import app.data.repository.RoutesRepository
import kotlinx.coroutines.flow.callbackFlow

/**
 * The routes list and a route's directions, from the transit server.
 */
class RoutesUseCase(val dataSource: RoutesRepository) {

    fun getRoutes() = callbackFlow { GetRoutesCoroutine(dataSource)(this) }

    fun getDirectionCoroutine(routeId: String) = callbackFlow { GetDirectionsCoroutine(dataSource, routeId)(this) }
}
