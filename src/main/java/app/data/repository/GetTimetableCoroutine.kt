/*
 * Fetches the timetable for a route, stop and date from the routes data source and emits exactly
 * one Success or Error before returning.
 */
package app.data.repository

import result.ApiResult
import com.bratevio.sae.model.domain.Timetable
import kotlinx.coroutines.flow.FlowCollector
import result.Resource

class GetTimetableCoroutine(
    private val repository: RoutesRepository,
    private val routeId: String,
    private val stopId: String,
    private val date: String
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Resource<Timetable?>>) {

        val results = repository.dataSource.fetchTimetable(routeId, stopId, date)

        // Success data may be null, since the emitted type is Resource<Timetable?>.
        when (results) {
            is ApiResult.Success -> flowCollector.emit(Resource.Success(results.data))
            is ApiResult.Error -> flowCollector.emit(Resource.Error(results.error))
        }

    }
}
