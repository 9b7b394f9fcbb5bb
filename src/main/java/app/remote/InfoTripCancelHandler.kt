/*
 * Aborts the pending trip-info call when the awaiting coroutine is cancelled.
 */
package app.remote

import com.bratevio.sae.model.domain.InfoTripResponse
import retrofit2.Call

class InfoTripCancelHandler(private val call: Call<InfoTripResponse>) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        call.cancel()
    }

}
