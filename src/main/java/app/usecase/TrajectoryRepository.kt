/*
 * Wraps GetTrajectoryCoroutine in a cold flow: each collection runs it again for the route and
 * direction, and it emits Resource values straight to the collector.
 */
package app.usecase

import app.data.repository.GetTrajectoryCoroutine
import app.data.repository.RoutesRepository
import com.bratevio.sae.model.domain.TrajectoryDomain
import kotlinx.coroutines.flow.flow
import result.Resource

/**
 * A route's trajectory in one direction: its stops and shapes.
 */
class TrajectoryRepository(private val routesRepository: RoutesRepository) {

    fun getTrajectory(routeId: String, directionId: String) =
        flow<Resource<TrajectoryDomain?>> { GetTrajectoryCoroutine(routesRepository, routeId, directionId)(this) }
}
