/*
 * Provides the stop list as a suspend function by enqueuing a Retrofit call and resuming through
 * StopCallback.
 */
package app.remote

import android.content.Context
import app.api.service.TransitApi
import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.model.domain.StopResponse
import domain.StopDataSource
import kotlinx.coroutines.suspendCancellableCoroutine
import result.ApiResult
import retrofit2.Call

class StopRepository(
    context: Context,
    private val service: TransitApi
): StopDataSource {

    override suspend fun fetchStops(): ApiResult<List<Stop>?> {
        // Suspends the caller until StopCallback resumes it with a success or an error.
        return suspendCancellableCoroutine { continuation ->
            val call: Call<StopResponse> = service.getStops()
            call.enqueue(StopCallback(continuation))
            // Lets coroutine cancellation abort the HTTP request through the call's cancel method.
            continuation.invokeOnCancellation(StopCancelHandler(call))
        }
    }
}
