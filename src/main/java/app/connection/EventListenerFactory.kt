/*
 * Hands OkHttp the one given EventListener for every call, so all calls share it.
 */
package app.connection

import okhttp3.Call
import okhttp3.EventListener

class EventListenerFactory(eventListener: EventListener) : EventListener.Factory {
    @JvmField
    val eventListener: EventListener = eventListener

    override fun create(call: Call): EventListener {
        return eventListener
    }
}
