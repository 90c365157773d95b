/*
 * Returns a new identity Matrix on each call; PathStepFactory gives it to
 * CreateExtraAction.builder.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Matrix

internal object NewMatrix : () -> Matrix {

    override fun invoke(): Matrix {
        return Matrix()
    }
}
