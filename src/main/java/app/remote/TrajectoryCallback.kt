/*
 * Maps a Retrofit trajectory response into an ApiResult and resumes the coroutine suspended in
 * fetchTrajectory.
 */
package app.remote

import com.bratevio.sae.model.domain.TrajectoryDomain
import com.bratevio.sae.model.domain.TrajectoryResponse
import domain.HttpErrors
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import result.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TrajectoryCallback(private val continuation: CancellableContinuation<ApiResult<TrajectoryDomain?>>) : Callback<TrajectoryResponse> {
    override fun onResponse(call: Call<TrajectoryResponse>, response: Response<TrajectoryResponse>) {
        if (response.isSuccessful) {
            // On a 2xx status the body's trajectories value is returned. A missing body gives
            // Success(null).
            continuation.resume(ApiResult.Success(response.body()?.trajectories))
        } else {
            // Non-2xx statuses become the default HTTP error regardless of code.
            continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
        }
    }

    override fun onFailure(call: Call<TrajectoryResponse>, t: Throwable) {
        // A cancelled coroutine is not resumed; cancelling the call also ends up here.
        if (continuation.isCancelled) return
        // Transport failures reuse the default HTTP error kind.
        continuation.resume(ApiResult.Error(HttpErrors.HttpErrorKind.Default))
    }
}
