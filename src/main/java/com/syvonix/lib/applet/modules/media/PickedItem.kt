package com.syvonix.lib.applet.modules.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import com.syvonix.lib.applet.modules.ext.fileExtension
import com.syvonix.lib.applet.modules.ext.getMimeTypeFromExt

/**
 * One file the user picked, by its content uri.
 */
class PickedItem(private val uri: Uri) {

    fun getUri(): Uri = uri

    /** The resolver's type, else the one of the name's extension, else any type. */
    fun getMimeType(context: Context): String =
        context.contentResolver.getType(uri) ?: getMimeTypeFromExt(getName(context)?.fileExtension()) ?: "*/*"

    /** The display name the provider gives, else the uri's last segment. */
    fun getName(context: Context): String? {
        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
            }
        } catch (e: Exception) {
        }
        return uri.lastPathSegment
    }

    companion object {
        /** The picked uris of a result: its clip data, else its data. */
        @JvmStatic
        fun fromIntent(data: Intent?): List<PickedItem>? {
            val clip = data?.clipData
            if (clip != null) return (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri?.let(::PickedItem) }
            return data?.data?.let { listOf(PickedItem(it)) }
        }

        /** The uris a result hands on as EXTRA_STREAM. */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(extras: Bundle?): List<PickedItem> {
            val stream = extras?.get(Intent.EXTRA_STREAM)
            return when (stream) {
                is Uri -> listOf(PickedItem(stream))
                is List<*> -> stream.filterIsInstance<Uri>().map(::PickedItem)
                else -> emptyList()
            }
        }

        /** Each uri once, in the order picked. */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun resolve(context: Context, items: List<PickedItem>?): List<PickedItem> =
            items.orEmpty().distinctBy { it.uri }
    }
}
