/*
 * A cancellation handler that aborts the in-flight bus GPS Retrofit call when the awaiting
 * coroutine is cancelled.
 */
package app.remote

import com.bratevio.sae.model.domain.BusGPSPositionResponse
import retrofit2.Call

class BusGpsCancelHandler(private val call: Call<BusGPSPositionResponse>) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        call.cancel()
    }
}
