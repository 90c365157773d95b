/*
 * A function object that returns a new, empty RectF on every call.
 */
package com.brimerio.ghy.bq.widget

import android.graphics.RectF

object RectFFactory : () -> RectF {
    override fun invoke(): RectF = RectF()
}
