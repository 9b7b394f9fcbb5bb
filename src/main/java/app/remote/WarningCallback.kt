/*
 * Converts a Retrofit warnings response into an ApiResult and resumes the coroutine suspended in
 * fetchWarnings.
 */
package app.remote

import com.bratevio.sae.model.domain.Warning
import domain.HttpErrors
import domain.NetworkErrors
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import result.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WarningCallback(private val continuation: CancellableContinuation<ApiResult<List<Warning>>>) : Callback<List<Warning>> {
    override fun onResponse(call: Call<List<Warning>>, response: Response<List<Warning>>) {
        // Unlike most callbacks here, the result type is non-nullable, so a 2xx status with a body
        // gives Success(list), for example an empty list for no warnings.
        if (response.isSuccessful) {
            // A missing body resumes with the generic HTTP error.
            response.body()?.let { body ->
                continuation.resume(ApiResult.Success(body))
            } ?: continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
        } else {
            // Non-2xx statuses map to the default HTTP error.
            continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
        }
    }

    override fun onFailure(call: Call<List<Warning>>, t: Throwable) {
        // Skips resuming a cancelled coroutine, whose call cancellation also reports here.
        if (continuation.isCancelled) return
        // Transport failures use the default network error, distinct from the HTTP error used for
        // bad statuses.
        continuation.resume(ApiResult.Error(NetworkErrors.NetworkErrorKind.Default))
    }
}
