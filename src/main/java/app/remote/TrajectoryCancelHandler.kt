/*
 * Aborts the in-flight trajectory call when the awaiting coroutine is cancelled.
 */
package app.remote

import com.bratevio.sae.model.domain.TrajectoryResponse
import retrofit2.Call

class TrajectoryCancelHandler(private val call: Call<TrajectoryResponse>) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        call.cancel()
    }
}
