/*
 * Offscreen 2D context that inherits all drawing from Canvas2DContext, but reports a failure
 * through onFail whenever export to a temporary file is requested, and writes no file.
 */
package com.syvonix.lib.applet.page.components.canvas.offscreen

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import java.io.File

internal class OffScreenCanvasContext(offscreenCanvas: OffScreenCanvas) :
    Canvas2DContext(offscreenCanvas) {

    companion object {
        private const val TAG = "OffScreenCanvasContext"
    }

    override fun canvasToTempFilePath(
        tempDir: File,
        x: Float,
        y: Float,
        width: Float,
        height: Float,
        destWidth: Int,
        destHeight: Int,
        fileType: String,
        quality: Float,
        onSuccess: (file: File) -> Unit,
        onFail: (error: Throwable) -> Unit
    ) {
        onFail(UnsupportedOperationException("Offscreen canvas do not support this function."))
    }
}
