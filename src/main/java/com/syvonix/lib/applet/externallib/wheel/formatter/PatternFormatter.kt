/*
 * Formats a non-null value by passing the result of transform into a printf-style pattern using
 * the default locale; a null value yields an empty string.
 */
package com.syvonix.lib.applet.externallib.wheel.formatter

import java.util.Locale

open class PatternFormatter<in T> @JvmOverloads constructor(private val format: String = "%s") :
    Formatter {

    // Supplies the value inserted into the format; subclasses override it.
    open fun transform(data: T): Any {
        // The base transform always throws, so format works on non-null input only when a subclass
        // overrides it.
        throw NullPointerException()
    }

    override fun format(data: Any?): String {
        return if (data != null) {
            String.format(Locale.getDefault(), format, transform(data as T))
        } else {
            "";
        }
    }
}
