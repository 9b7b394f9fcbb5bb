package data

import app.data.repository.StopRepository
import com.bratevio.sae.model.domain.Stop
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import result.Resource

/**
 * Emits every stop of the network once, or the error the call ended with.
 */
class GetStopsCoroutine(private val repository: StopRepository) : suspend (FlowCollector<Resource<List<Stop>?>>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<Resource<List<Stop>?>>) {
        when (val results = repository.remote.fetchStops()) {
            is ApiResult.Success -> flowCollector.emit(Resource.Success(results.data))
            is ApiResult.Error -> flowCollector.emit(Resource.Error(results.error))
        }
    }
}
