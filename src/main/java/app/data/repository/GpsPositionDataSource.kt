package app.data.repository

import android.content.Context
import app.remote.BusGpsRepository
import com.bratevio.sae.model.domain.GPSPositions
import kotlinx.coroutines.flow.flow
import result.ApiResult
import result.Resource

class GpsPositionDataSource(context: Context, private val repository: BusGpsRepository) {

    /**
     * Emits the positions once (none when the body has none), or the error the call ended with.
     */
    fun getGpsPositions(routeId: String, directionId: String, tripId: String) = flow<Resource<List<GPSPositions>>> {
        when (val results = repository.fetchBusGpsPositions(routeId, directionId, tripId)) {
            is ApiResult.Success -> emit(Resource.Success(results.data ?: emptyList()))
            is ApiResult.Error -> emit(Resource.Error(results.error))
        }
    }
}
