package app.connection

import okhttp3.internal.closeQuietly
import okhttp3.internal.concurrent.Task

/**
 * Cleans idle connections out of the pool.
 * On each run it closes the connection idle longest if its idle time reached keepAliveDurationNs, or if more than
 * maxIdleConnections connections are idle.
 * Returns the nanoseconds until the next run; -1 when the pool holds no connection.
 */
class IdleCleanupTask(
  val pool: ConnectionPool,
  name: String
) : Task(name, cancelable = true) {
  override fun runOnce(): Long {
    val now = System.nanoTime()
    var idleConnectionCount = 0
    // Starts at Long.MIN_VALUE so the first idle connection always replaces it.
    var longestIdleDurationNs = Long.MIN_VALUE
    var longestIdleConnection: RealConnection? = null
    var inUseConnectionCount = 0

    // Count the connections in use and the idle ones, and find the one idle longest
    for (connection in pool.connections) {
      synchronized(connection) {
        if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
          inUseConnectionCount++
        } else {
          idleConnectionCount++
          val idleDurationNs = now - connection.idleAtNs
          if (idleDurationNs > longestIdleDurationNs) {
            longestIdleConnection = connection
            longestIdleDurationNs = idleDurationNs
          }
        }
      }
    }

    val keepAliveDurationNs = pool.keepAliveDurationNs
    if (longestIdleDurationNs < keepAliveDurationNs && idleConnectionCount <= pool.maxIdleConnections) {
      return when {
        // If keep-alive is 5 min and the oldest idle connection is 3 min, the next run is in 2
        // min.
        idleConnectionCount > 0 -> keepAliveDurationNs - longestIdleDurationNs
        inUseConnectionCount > 0 -> keepAliveDurationNs
        else -> -1L
      }
    }

    // Either early-return condition failing means an idle connection was counted, so this
    // candidate is set.
    val connection = longestIdleConnection!!
    synchronized(connection) {
      // Not closed this time if the connection was taken again or its idle time changed
      if (connection.calls.isNotEmpty()) return 0L
      // This sum equals now only while idleAtNs is unchanged since the scan.
      if (connection.idleAtNs + longestIdleDurationNs != now) return 0L
      connection.noNewExchanges = true
      pool.connections.remove(connection)
    }
    // The socket is closed after the lock is released, so the lock is not held during the close.
    connection.socket!!.closeQuietly()
    if (pool.connections.isEmpty()) pool.cleanupQueue.cancelAll()
    // Run the cleanup again at once
    return 0L
  }
}
