/*
 * Logs a throwable at error level, with its class as the message when it has none.
 */
package logging.ext

import org.slf4j.Logger

public inline fun Logger.error(exception: Throwable): Unit =
    error(exception.message ?: "Exception of type ${exception::class}", exception)
