/*
 * Cancels the in-flight estimated-arrival call once the coroutine awaiting it is cancelled.
 */
package app.remote

import com.bratevio.sae.model.domain.EstimatedArrivalResponse
import retrofit2.Call

class EstimatedArrivalCancelHandler(private val call: Call<EstimatedArrivalResponse>) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        call.cancel()
    }
}
