package u9

import okhttp3.Call
import okhttp3.EventListener

class a_2(result: EventListener) : EventListener.Factory {
    @JvmField
    val a: EventListener = result

    /**
     * The argument is ignored; the value given at construction is always returned.
     */
    override fun create(call: Call): EventListener {
        return a
    }
}
