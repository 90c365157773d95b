package com.syvonix.mop.plugins.common.utils.ext

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** Makes this folder path exist; false when it cannot be made or a file stands there. */
fun String.createDirSafely(): Boolean = try {
    File(this).let { it.isDirectory || it.mkdirs() }
} catch (e: SecurityException) {
    false
}

/** The present moment in this format; an empty string when the format fails. */
fun SimpleDateFormat.formatDateTimeSafely(): String = try {
    format(Date())
} catch (e: Exception) {
    ""
}
