package com.syvonix.lib.applet.utils

import android.content.Context
import android.net.Uri
import java.io.InputStream

/**
 * What the runtime reads of a picked content uri.
 */
object UriUtils {

    /** A picked file's content, open for reading. */
    class FileInfo(val source: InputStream?)

    /** The uri's content, or null when there is no uri or it cannot be opened. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun getFileInfo(context: Context, uri: Uri?, mimeType: String?): FileInfo? = try {
        uri?.let { FileInfo(context.contentResolver.openInputStream(it)) }
    } catch (e: Exception) {
        null
    }
}
