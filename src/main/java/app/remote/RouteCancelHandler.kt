/*
 * Cancels the pending routes call when its coroutine is cancelled.
 */
package app.remote

import com.bratevio.sae.model.domain.RouteResponse
import retrofit2.Call

class RouteCancelHandler(private val call: Call<RouteResponse>) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        call.cancel()
    }
}
