package com.syvonix.lib.applet.canvas.v8

import android.graphics.Bitmap

/** The drawing context of a V8 canvas: the bitmap it has drawn into. */
interface CanvasContext {

    val bitmap: Bitmap
}
