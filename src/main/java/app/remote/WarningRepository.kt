/*
 * Exposes service warnings as a suspend function that enqueues a Retrofit call and waits for
 * WarningCallback to resume it.
 */
package app.remote

import app.api.service.TransitApi
import com.bratevio.sae.model.domain.Warning
import domain.WarningDataSource
import kotlinx.coroutines.suspendCancellableCoroutine
import result.ApiResult
import retrofit2.Call

class WarningRepository(
    private val service: TransitApi
) : WarningDataSource {
    override suspend fun fetchWarnings(): ApiResult<List<Warning>> {
        return suspendCancellableCoroutine { continuation ->
            val call: Call<List<Warning>> = service.getAlerts("haro")
            call.enqueue(WarningCallback(continuation))
            // Ties coroutine cancellation to cancelling the HTTP request.
            continuation.invokeOnCancellation(WarningCancelHandler(call))
        }
    }
}
