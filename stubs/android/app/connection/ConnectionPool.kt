package app.connection

import java.lang.ref.Reference
import java.net.Socket
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealCall

/**
 * Stand-in for OkHttp's RealConnectionPool, whose members IdleCleanupTask reads are private: the
 * pooled connections, how long one may idle, how many may idle, and the queue its cleanup runs on.
 */
class ConnectionPool(val maxIdleConnections: Int, val keepAliveDurationNs: Long) {
    val connections = java.util.concurrent.ConcurrentLinkedQueue<RealConnection>()
    val cleanupQueue: TaskQueue = TaskRunner.INSTANCE.newQueue()

    /**
     * Drops the calls on the connection that were garbage-collected without being released, and
     * returns how many remain; a connection that only leaked calls counts as idle a keep-alive ago.
     */
    fun pruneAndGetAllocationCount(connection: RealConnection, now: Long): Int {
        val leaked = connection.calls.removeAll { it.get() == null }
        if (leaked && connection.calls.isEmpty()) connection.idleAtNs = now - keepAliveDurationNs
        return connection.calls.size
    }
}

/** Stand-in for OkHttp's RealConnection, whose idle time and socket are internal or private. */
class RealConnection(var socket: Socket?) {
    val calls = mutableListOf<Reference<RealCall>>()
    var idleAtNs = Long.MAX_VALUE
    var noNewExchanges = false
}
