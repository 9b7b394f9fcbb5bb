package app.data.repository

import result.ApiResult
import com.bratevio.sae.model.domain.EstimatedArrival
import kotlinx.coroutines.flow.FlowCollector
import result.Resource

class GetEstimatedArrivalCoroutine(
    private val repository: RoutesRepository,
    private val stopId: String,
    private val directionId: String
) {
    /**
     * Emits exactly one Resource for the given stop and direction, then returns, so the collecting
     * flow gets a single value.
     */
    suspend operator fun invoke(flowCollector: FlowCollector<Resource<List<EstimatedArrival>?>>) {

        val results = repository.dataSource.fetchEstimatedArrivals(stopId, directionId)

        when (results) {
            is ApiResult.Success -> flowCollector.emit(
                Resource.Success(
                    results.data
                )
            )

            is ApiResult.Error -> flowCollector.emit(Resource.Error(results.error))
        }

    }
}
