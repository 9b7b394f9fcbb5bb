/*
 * Maps the Retrofit stops response to an ApiResult and resumes the coroutine suspended in
 * fetchStops.
 */
package app.remote

import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.model.domain.StopResponse
import domain.HttpErrors
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import result.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StopCallback(private val continuation: CancellableContinuation<ApiResult<List<Stop>?>>) : Callback<StopResponse> {
    override fun onResponse(call: Call<StopResponse>, response: Response<StopResponse>) {
        if (response.isSuccessful) {
            // A 2xx status yields Success with the stops list, or Success(null) for a missing
            // body.
            continuation.resume(ApiResult.Success(response.body()?.stops))
        } else {
            // Non-2xx statuses all become the default HTTP error.
            continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
        }
    }

    override fun onFailure(call: Call<StopResponse>, t: Throwable) {
        // A cancelled coroutine is left alone, since call cancellation also triggers this
        // callback.
        if (continuation.isCancelled) return
        // Transport failures map to the default HTTP error.
        continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
    }
}
