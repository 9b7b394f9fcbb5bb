/*
 * Fetches info for one trip id from the routes data source and emits it once, as Success or Error,
 * into the flow collector.
 */
package app.data.repository

import result.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import result.Resource

class GetInfoTripsCoroutine(private val repository: RoutesRepository, private val tripId: String) {
    suspend operator fun invoke(flowCollector: FlowCollector<Resource<Any>>) {

        val results = repository.dataSource.fetchInfoTrip(tripId)

        when (results) {
            is ApiResult.Success -> flowCollector.emit(Resource.Success(results.data))
            is ApiResult.Error -> flowCollector.emit(Resource.Error(results.error))
        }

    }
}
