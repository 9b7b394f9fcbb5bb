/*
 * Reads the stops from the repository's local data source, sends them as one Success and keeps the
 * producer open until the channel closes.
 */
package app.data.repository

import app.util.CoroutineHelper
import com.bratevio.sae.model.domain.Stop
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import result.Resource

class GetObneNexCoroutine(private val repository: StopRepository) {
    suspend operator fun invoke(flowCollector: ProducerScope<Resource<List<Stop>>>) {

        val results = repository.obneNexLocalDataSource.getObneNex()

        // There is no error branch here.
        flowCollector.trySend(Resource.Success(results))

        flowCollector.awaitClose { CoroutineHelper.onClose(flowCollector) }
    }
}
