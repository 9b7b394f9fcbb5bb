package app.data.repository

import result.ApiResult
import app.util.CoroutineHelper
import com.bratevio.sae.model.domain.DirectionDomain
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import result.Resource

/**
 * Sends exactly one Resource for the route and then keeps the producer open until the collector
 * cancels or the channel closes.
 */
class GetDirectionsCoroutine(private val repository: RoutesRepository, private val routeId: String) {
    suspend operator fun invoke(flowCollector: ProducerScope<Resource<List<DirectionDomain>?>>) {

        val results = repository.dataSource.fetchDirections(routeId)

        when (results) {
            is ApiResult.Success -> flowCollector.trySend(
                Resource.Success(
                    results.data
                )
            )

            is ApiResult.Error -> flowCollector.trySend(
                Resource.Error(results.error)
            )
        }

        // Suspends here, so invoke does not return before the channel is closed.
        flowCollector.awaitClose { CoroutineHelper.onClose(flowCollector) }
    }
}
