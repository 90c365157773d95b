/*
 * Euclidean distance between two points. For example, (0,0) to (3,4) gives 5.
 */
package com.syvonix.lib.applet.page.components.canvas.vector

import android.graphics.PointF
import kotlin.math.pow
import kotlin.math.sqrt

fun PointF.lengthTo(p: PointF): Float {
    return sqrt((x - p.x).toDouble().pow(2) + (y - p.y).toDouble().pow(2)).toFloat()
}
