package com.syvonix.lib.applet.canvas.core

import android.graphics.Bitmap

/** A canvas that draws into a bitmap it holds (the offscreen canvas). */
interface CanvasHost : Canvas2 {
    val bitmap: Bitmap
}
