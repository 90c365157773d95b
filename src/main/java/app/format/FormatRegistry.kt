/*
 * Keeps one shared table from an integer type to its FormatHandler, filled by registerFormat and
 * read by findFormat.
 */
package app.format

import android.util.SparseArray
import app.handler.FormatHandler

object FormatRegistry {

    private val formats = SparseArray<FormatHandler>()

    fun findFormat(type:Int):FormatHandler? {
        return formats[type]
    }

    fun registerFormat(handler:FormatHandler) {
        formats.append(handler.type,handler)
    }

}
