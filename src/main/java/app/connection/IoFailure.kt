/*
 * Wraps an IOException as an unchecked exception, tracking first and latest failures.
 */
package app.connection

import java.io.IOException

class IoFailure(
  val firstException: IOException,
) : RuntimeException(firstException) {
  var lastException: IOException = firstException
}
