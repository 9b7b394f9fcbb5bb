/*
 * Aborts the pending directions call when the awaiting coroutine is cancelled.
 */
package app.remote

import com.bratevio.sae.model.domain.DirectionResponse
import retrofit2.Call

class DirectionCancelHandler(private val call: Call<DirectionResponse>) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        call.cancel()
    }
}
