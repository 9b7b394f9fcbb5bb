/*
 * Fetches all routes from the routes data source and sends one Success or Error on a producer
 * channel, then suspends until the collector cancels or the channel closes.
 */
package app.data.repository

import result.ApiResult
import app.util.CoroutineHelper
import com.bratevio.sae.model.domain.RouteDomain
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import result.Resource

class GetRoutesCoroutine(private val repository: RoutesRepository) {
    suspend operator fun invoke(flowCollector: ProducerScope<Resource<List<RouteDomain>?>>) {

        val results = repository.dataSource.fetchRoutes()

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

        // awaitClose keeps the channel open after the single send; CoroutineHelper.onClose runs
        // once it is closed or cancelled.
        flowCollector.awaitClose { CoroutineHelper.onClose(flowCollector) }
    }
}
