package com.syvonix.lib.applet.modules.imageloader

import android.graphics.Bitmap

/** The answer of an image load, on the main thread. */
interface BitmapCallback {
    fun onLoadSuccess(bitmap: Bitmap)

    fun onLoadFailure()
}
