package com.syvonix.lib.applet.utils

import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry

object ZipUtils {

    /** Where an entry unpacks under destDir; an entry whose name leads outside it throws. */
    @JvmStatic
    fun getEntryFile(destDir: File, entry: ZipEntry): File {
        val file = File(destDir, entry.name)
        if (!file.canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
            throw IOException("zip entry outside the target folder: ${entry.name}")
        }
        return file
    }
}
