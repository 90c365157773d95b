package com.syvonix.lib.applet.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File

/** Saves files into the device's shared media collections (gallery, videos, music). */
object MediaStoreUtils {

    /**
     * Copies [src] into the collection of [type] as [fileName] under [dir]/[subDir]; the new entry's
     * Uri, or null when the entry can't be made or written.
     */
    @JvmStatic
    fun saveFile(src: File, context: Context, type: MediaType, fileName: String, dir: String, subDir: String): Uri? {
        val resolver = context.contentResolver
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(src.extension.lowercase())
            ?: type.mimePrefix + "*"
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "$dir/$subDir")
        }
        val uri = resolver.insert(type.collection(), values) ?: return null
        return try {
            val out = resolver.openOutputStream(uri) ?: throw IllegalStateException("no stream for $uri")
            out.use { o -> src.inputStream().use { it.copyTo(o) } }
            uri
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            null
        }
    }
}
