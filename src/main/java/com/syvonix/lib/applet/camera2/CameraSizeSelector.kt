/*
 * Picks the smallest camera size covering the minimum dimensions, with width and height swapped
 * when the display orientation is 90 or 270.
 */
package com.syvonix.lib.applet.camera2

import android.hardware.Camera
import android.view.Display

fun chooseOptimalSize(
    display: Display,
    cameraId: Int,
    sizes: List<Camera.Size>,
    minWidth: Int,
    minHeight: Int
): Camera.Size {
    // The sort key is mostly width, since height/10 uses integer division. For example, 1280x720
    // sorts as 1352.
    val sortedSizes = sizes.sortedBy { it.width + it.height / 10 }
    val orientation = getCameraDisplayOrientation(display, cameraId)
    val expectSurface = sortedSizes.firstOrNull {
        val isExpectSize = if (orientation == 90 || orientation == 270) {
            it.height >= minWidth && it.width >= minHeight
        } else {
            it.width >= minWidth && it.height >= minHeight
        }
        isExpectSize
    }
    // If no size fits, the size with the largest key is returned. An empty list throws here.
    return expectSurface ?: sortedSizes.last()
}
