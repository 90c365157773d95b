/*
 * Adapts an image-loader result to a (bitmap, origin) callback. Successful loads are posted to the
 * main thread tagged "poster"; failures never reach the callback.
 */
package com.syvonix.lib.applet.media.video.context

import android.graphics.Bitmap

import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.utils.MainHandler

internal class FrameLoadCallback(private val callback: (Bitmap?, String) -> Unit): BitmapCallback {

    override fun onLoadSuccess(bitmap: Bitmap) {
        MainHandler.get().post {
            callback(bitmap, "poster")
        }
    }

    override fun onLoadFailure() {
        // do nothing
    }
}
