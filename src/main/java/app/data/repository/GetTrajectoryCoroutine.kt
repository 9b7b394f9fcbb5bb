/*
 * Fetches the trajectory for one route and direction and emits a single Success or Error; unlike
 * the channel-based loaders it returns right after emitting.
 */
package app.data.repository

import result.ApiResult
import com.bratevio.sae.model.domain.TrajectoryDomain
import kotlinx.coroutines.flow.FlowCollector
import result.Resource

class GetTrajectoryCoroutine(
    private val repository: RoutesRepository,
    private val routeId: String,
    private val directionId: String
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Resource<TrajectoryDomain?>>) {

        val results = repository.dataSource.fetchTrajectory(routeId, directionId)

        // A null trajectory still arrives wrapped in Success.
        when (results) {
            is ApiResult.Success -> flowCollector.emit(Resource.Success(results.data))
            is ApiResult.Error -> flowCollector.emit(Resource.Error(results.error))
        }
    }
}
