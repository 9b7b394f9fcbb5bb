/*
 * Aborts the pending warnings call when the coroutine is cancelled.
 */
package app.remote

import com.bratevio.sae.model.domain.Warning
import retrofit2.Call

class WarningCancelHandler(private val call: Call<List<Warning>>) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        call.cancel()
    }
}
