/*
 * Function object that frees a bitmap's pixels by recycling it.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Bitmap

object BitmapRecycler : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        bitmap.recycle()
    }
}
