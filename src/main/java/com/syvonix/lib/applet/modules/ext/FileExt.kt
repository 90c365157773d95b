package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.webkit.MimeTypeMap
import com.syvonix.lib.applet.utils.MainHandler
import java.io.File
import java.util.Locale
import org.json.JSONObject

/** The text after the file name's last ".", "" when there is none. */
fun File.getFileExtension(): String = name.fileExtension()

/** The MIME type of an extension without its dot, or null when none is known. */
fun getMimeTypeFromExt(extension: String?): String? =
    if (extension.isNullOrEmpty()) null
    else MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))

/** The file's MIME type by its extension, any type when none is known. */
fun File.getMimeType(): String = getMimeTypeFromExt(getFileExtension()) ?: "*/*"

/** Runs the block on the main thread: at once when called there, else posted. */
@Suppress("UNUSED_PARAMETER")
fun runOnMainThread(context: Context, block: () -> Unit) = MainHandler.runOnMain(block)

/** True when the object has no keys. */
fun JSONObject.isEmpty(): Boolean = length() == 0

/** True when there is no object or it has no keys. */
@JvmName("isEmptyObject")
fun isEmpty(json: JSONObject?): Boolean = json == null || json.isEmpty()

/** The file's suffix with its dot (".png"), "" when its name has none. */
fun File.computeFileSuffix(): String = getFileExtension().let { if (it.isEmpty()) "" else ".$it" }
