package com.syvonix.mop.plugins.common.utils.file

import com.syvonix.mop.plugins.common.utils.ext.createDirSafely
import com.syvonix.mop.plugins.common.utils.ext.formatDateTimeSafely
import java.text.SimpleDateFormat

/** The plugins' file helpers. */
object FileUtils {

    @JvmStatic
    fun createDir(path: String): Boolean = path.createDirSafely()

    @JvmStatic
    fun formatTime(format: SimpleDateFormat): String = format.formatDateTimeSafely()
}
