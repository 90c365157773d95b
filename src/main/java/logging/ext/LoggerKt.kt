package logging.ext

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Returns the SLF4J [Logger] with the given [name].
 */
public fun KtorSimpleLogger(name: String): Logger = LoggerFactory.getLogger(name)
