package app.remote

import com.bratevio.sae.model.domain.InfoTripResponse
import domain.HttpErrors
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import result.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Passes the whole response body through as the success value rather than unwrapping a field.
 */
class InfoTripCallback(private val continuation: CancellableContinuation<ApiResult<InfoTripResponse>>) : Callback<InfoTripResponse> {
    override fun onResponse(call: Call<InfoTripResponse>, response: Response<InfoTripResponse>) {
        if (response.isSuccessful) {
            // Only a body that is present resumes the coroutine as a success.
            // A missing one resumes it with the generic HTTP error.
            response.body()?.let { body ->
                continuation.resume(ApiResult.Success(body))
            } ?: continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
        } else {
            // Every non-2xx status maps to the same generic HTTP error.
            continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
        }
    }

    override fun onFailure(call: Call<InfoTripResponse>, t: Throwable) {
        // Cancelling the call is reported as a failure, so skip resuming a cancelled coroutine.
        if (continuation.isCancelled) return
        continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
    }
}
