/*
 * Deletes one favorite stop through the repository's local data source and sends the outcome on a
 * producer channel, then stays suspended until that channel closes.
 */
package app.data.repository

import result.ApiResult
import app.util.CoroutineHelper
import com.bratevio.sae.model.domain.Stop
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import result.Resource

class DeleteFavoriteStopCoroutine(
    private val repository: StopRepository,
    private val stop: Stop
) {
    suspend operator fun invoke(flowCollector: ProducerScope<Resource<Boolean>>) {

        val results = repository.obneNexLocalDataSource.deleteFavoriteStop(stop)

        // Every non-Success result, errors included, is sent as Success(false), so the collector
        // never receives Resource.Error.
        when (results) {
            is ApiResult.Success -> flowCollector.trySend(Resource.Success(true))
            else -> flowCollector.trySend(Resource.Success(false))
        }

        flowCollector.awaitClose { CoroutineHelper.onClose(flowCollector) }
    }
}
