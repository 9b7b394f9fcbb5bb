/*
 * Converts a Retrofit route-directions response into an ApiResult and resumes the coroutine
 * waiting in fetchDirections.
 */
package app.remote

import com.bratevio.sae.model.domain.DirectionDomain
import com.bratevio.sae.model.domain.DirectionResponse
import domain.HttpErrors
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import result.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DirectionCallback(private val continuation: CancellableContinuation<ApiResult<List<DirectionDomain>?>>) : Callback<DirectionResponse> {
    override fun onResponse(call: Call<DirectionResponse>, response: Response<DirectionResponse>) {
        // A 2xx status gives Success with the body's routeDirections, or Success(null) when the
        // body is absent.
        if (response.isSuccessful) {
            continuation.resume(ApiResult.Success(response.body()?.routeDirections))
        } else {
            // Any other status maps to the default HTTP error.
            continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
        }
    }

    override fun onFailure(call: Call<DirectionResponse>, t: Throwable) {
        // Skips resuming once the coroutine is cancelled, because cancelling the call also reports
        // here as a failure.
        if (continuation.isCancelled) return
        // Network failures also use the default HTTP error, so callers cannot tell them apart from
        // bad statuses.
        continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
    }
}
