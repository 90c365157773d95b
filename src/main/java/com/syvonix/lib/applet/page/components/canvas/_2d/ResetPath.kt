/*
 * Empties the shared RoundPath; PathStepFactory puts it first when a call does not open with
 * beginPath.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import com.syvonix.lib.applet.geometry.RoundPath

internal object ResetPath : (Canvas, MyPaint, RoundPath) -> Unit {

    override fun invoke(canvas: Canvas, paint: MyPaint, path: RoundPath) {
        path.reset()
    }
}
