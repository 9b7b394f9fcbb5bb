/*
 * Converts a Retrofit timetable response into an ApiResult and resumes the coroutine suspended in
 * fetchTimetable.
 */
package app.remote

import com.bratevio.sae.model.domain.Timetable
import com.bratevio.sae.model.domain.TimetableResponse
import domain.HttpErrors
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import result.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TimetableCallback(
    private val continuation: CancellableContinuation<ApiResult<Timetable?>>
) : Callback<TimetableResponse> {
    override fun onResponse(call: Call<TimetableResponse>, response: Response<TimetableResponse>) {
        if (response.isSuccessful) {
            // A 2xx status gives Success with the body's timetable, which is null if the body is
            // missing.
            continuation.resume(ApiResult.Success(response.body()?.timetable))
        } else {
            // Any other status maps to the default HTTP error.
            continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
        }
    }

    override fun onFailure(call: Call<TimetableResponse>, t: Throwable) {
        // Skips resuming after cancellation, because cancelling the call is reported here as well.
        if (continuation.isCancelled) return
        // Network failures are reported as the same default HTTP error.
        continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
    }
}
