/*
 * Aborts the pending stops call on coroutine cancellation.
 */
package app.remote

import com.bratevio.sae.model.domain.StopResponse
import retrofit2.Call

class StopCancelHandler(private val call: Call<StopResponse>) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        call.cancel()
    }
}
