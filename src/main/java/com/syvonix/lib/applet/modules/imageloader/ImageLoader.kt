package com.syvonix.lib.applet.modules.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.URLUtil
import com.syvonix.lib.applet.modules.ext.TaskExecutor
import com.syvonix.lib.applet.utils.MainHandler
import java.net.URL

/** Loads images (an http(s) URL or a local file path) into bitmaps off the main thread. */
class ImageLoader private constructor() {

    fun load(source: String, callback: BitmapCallback) {
        TaskExecutor.submit {
            val bitmap: Bitmap? = try {
                if (URLUtil.isNetworkUrl(source)) {
                    URL(source).openStream().use { BitmapFactory.decodeStream(it) }
                } else {
                    BitmapFactory.decodeFile(source)
                }
            } catch (e: Exception) {
                null
            }
            MainHandler.runOnMain {
                if (bitmap != null) callback.onLoadSuccess(bitmap) else callback.onLoadFailure()
            }
        }
    }

    companion object {
        private val instance = ImageLoader()

        @JvmStatic
        fun get(context: Context): ImageLoader = instance
    }
}
