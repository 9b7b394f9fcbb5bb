/*
 * Fetches bus GPS positions for one route, direction and trip by wrapping a callback-based
 * Retrofit call in a suspend function.
 */
package app.remote

import android.content.Context
import app.api.service.TransitApi
import com.bratevio.sae.model.domain.BusGPSPositionResponse
import com.bratevio.sae.model.domain.GPSPositions
import domain.BusGpsDataSource
import kotlinx.coroutines.suspendCancellableCoroutine
import result.ApiResult
import retrofit2.Call

class BusGpsRepository(
    context: Context,
    private val service: TransitApi
): BusGpsDataSource {

    override suspend fun fetchBusGpsPositions(
        routeId: String,
        directionId: String,
        tripId: String
    ): ApiResult<List<GPSPositions>?> {
        // Suspends until BusGpsCallback resumes the continuation; enqueue runs the request without
        // blocking the calling thread.
        return suspendCancellableCoroutine { continuation ->
            val call: Call<BusGPSPositionResponse> = service.getGpsPosition(routeId, directionId, tripId)
            call.enqueue(BusGpsCallback(continuation))
            // Registering this handler lets cancelling the coroutine also abort the pending HTTP
            // request.
            continuation.invokeOnCancellation(BusGpsCancelHandler(call))
        }
    }

}
