/*
 * Cancels the pending timetable call when its awaiting coroutine is cancelled.
 */
package app.remote

import com.bratevio.sae.model.domain.TimetableResponse
import retrofit2.Call

class TimetableCancelHandler(private val call: Call<TimetableResponse>) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        call.cancel()
    }
}
