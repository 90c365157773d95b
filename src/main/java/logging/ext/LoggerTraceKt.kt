/*
 * Exposes SLF4J's trace-enabled check as a Kotlin property on Logger.
 */
package logging.ext

import org.slf4j.Logger

public inline val Logger.isTraceEnabled: Boolean get() = isTraceEnabled()
