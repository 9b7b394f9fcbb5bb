/*
 * Turns the outcome of an asynchronous Retrofit bus GPS request into an ApiResult and resumes the
 * suspended coroutine that awaits it.
 */
package app.remote

import com.bratevio.sae.model.domain.BusGPSPositionResponse
import com.bratevio.sae.model.domain.GPSPositions
import domain.HttpErrors
import domain.ServerErrors
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import result.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BusGpsCallback(private val continuation: CancellableContinuation<ApiResult<List<GPSPositions>?>>) : Callback<BusGPSPositionResponse> {
    override fun onResponse(call: Call<BusGPSPositionResponse>, response: Response<BusGPSPositionResponse>) {
        // Any 2xx status is a success. A missing body or field still gives Success(null); for
        // example, a 200 with an empty body yields Success(null).
        if (response.isSuccessful) {
            continuation.resume(ApiResult.Success(response.body()?.gpsPositions))
        } else {
            // Every non-2xx status, such as 404 or 500, maps to the same default HTTP error.
            continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
        }
    }

    override fun onFailure(call: Call<BusGPSPositionResponse>, t: Throwable) {
        // If the coroutine is already cancelled, its caller has already received the cancellation,
        // so resuming is skipped.
        if (continuation.isCancelled) return
        // Other transport failures map to the default server error, not the HTTP error used for
        // bad status codes.
        continuation.resume(ApiResult.Error(ServerErrors.ServerErrorKind.Default))
    }
}
