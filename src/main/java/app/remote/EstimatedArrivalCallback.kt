/*
 * Maps a Retrofit estimated-arrival response to an ApiResult and resumes the coroutine suspended
 * in fetchEstimatedArrivals.
 */
package app.remote

import com.bratevio.sae.model.domain.EstimatedArrival
import com.bratevio.sae.model.domain.EstimatedArrivalResponse
import domain.HttpErrors
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import result.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EstimatedArrivalCallback(private val continuation: CancellableContinuation<ApiResult<List<EstimatedArrival>?>>) : Callback<EstimatedArrivalResponse> {
    override fun onResponse(call: Call<EstimatedArrivalResponse>, response: Response<EstimatedArrivalResponse>) {
        // A 2xx response yields Success with estimatedArrivalTime. An absent body or field yields
        // Success(null) rather than an error.
        if (response.isSuccessful) {
            continuation.resume(ApiResult.Success(response.body()?.estimatedArrivalTime))
        } else {
            // Any non-2xx status, for example 503, becomes the default HTTP error.
            continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
        }
    }

    override fun onFailure(call: Call<EstimatedArrivalResponse>, t: Throwable) {
        // A cancelled coroutine is not resumed, since cancelling the call also lands in onFailure.
        if (continuation.isCancelled) return
        // Transport failures reuse the default HTTP error kind.
        continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
    }
}
