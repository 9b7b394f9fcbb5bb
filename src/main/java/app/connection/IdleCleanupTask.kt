package app.connection

import okhttp3.internal.closeQuietly
import okhttp3.internal.concurrent.Task

/**
 * 清理连接池中空闲连接的任务。
 * 每次运行时，如果空闲最久的连接的空闲时间达到 keepAliveDurationNs，或空闲连接数量大于 maxIdleConnections，就关闭该连接。
 * 返回距下次运行的纳秒数；池中没有连接时返回 -1。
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

    // 统计使用中和空闲的连接，并找出空闲最久的连接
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
      // 连接又被使用或空闲时间已变化时，本次不关闭
      if (connection.calls.isNotEmpty()) return 0L
      // This sum equals now only while idleAtNs is unchanged since the scan.
      if (connection.idleAtNs + longestIdleDurationNs != now) return 0L
      connection.noNewExchanges = true
      pool.connections.remove(connection)
    }
    // The socket is closed after the lock is released, so the lock is not held during the close.
    connection.socket!!.closeQuietly()
    if (pool.connections.isEmpty()) pool.cleanupQueue.cancelAll()
    // 立即再次运行清理
    return 0L
  }
}
