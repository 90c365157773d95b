/*
 * A function object that returns a new, empty Rect on every call.
 */
package com.brimerio.ghy.bq.widget

import android.graphics.Rect

object RectFactory : () -> Rect {
    override fun invoke(): Rect = Rect()
}
