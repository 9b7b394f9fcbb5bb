package app.util

import kotlinx.coroutines.channels.ProducerScope

object CoroutineHelper {
    /**
     * Called from awaitClose when the collector goes away: the producer's channel is closed.
     */
    fun onClose(scope: ProducerScope<*>) {
        scope.channel.close()
    }
}
