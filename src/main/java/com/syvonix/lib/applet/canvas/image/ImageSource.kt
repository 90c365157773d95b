package com.syvonix.lib.applet.canvas.image

import android.graphics.Bitmap

/** What a canvas draws an image from; a source not loaded yet has no bitmap. */
interface ImageSource {
    val bitmap: Bitmap?

    val width: Int get() = bitmap?.width ?: 0

    val height: Int get() = bitmap?.height ?: 0
}
