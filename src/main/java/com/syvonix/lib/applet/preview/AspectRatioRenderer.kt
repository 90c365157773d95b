/*
 * Renders frames through FrameProcessor inside a GL viewport that scales the preview to cover the
 * whole view and centres it, cropping the overflow. Either size setter recomputes the viewport,
 * and onDraw applies it before delegating.
 */
package com.syvonix.lib.applet.preview

import android.graphics.Rect
import android.opengl.GLES20
import com.syvonix.lib.applet.camera.preview.model.SizeProvider
import com.syvonix.lib.applet.camera.render.FrameProcessor
import com.syvonix.lib.applet.camera.render.TextureSource
import kotlin.math.max

class AspectRatioRenderer(name: String, program: TextureSource) : FrameProcessor(program) {

    val previewSize = SizeProvider(0, 0)
    val viewSize = SizeProvider(0, 0)

    private val viewport = Rect()

    private fun updateViewport() {
        // While either size is empty the viewport stays as it was, and an empty viewport leaves
        // the GL viewport untouched.
        if (!previewSize.isEmpty() && !viewSize.isEmpty()) {
            // Scale the preview so that it covers the whole view
            val scale = max(viewSize.width.toFloat() / previewSize.width, viewSize.height.toFloat() / previewSize.height)
            // Calculate the new width and height of the drawn surface
            val newWidth = (previewSize.width * scale).toInt()
            val newHeight = (previewSize.height * scale).toInt()
            // Calculate the offset to keep the drawn surface in the centre
            val left = (viewSize.width - newWidth) / 2
            // For example, a 1280x720 preview in a 1080x1920 view scales by 2.667 to 3413x1920,
            // giving left -1166 and top 0.
            val top = (viewSize.height - newHeight) / 2
            viewport.set(left, top, left + newWidth, top + newHeight)
        }
    }

    fun setPreviewSize(width: Int, height: Int) {
        this.previewSize.width = width
        this.previewSize.height = height
        updateViewport()
    }

    fun setViewSize(width: Int, height: Int) {
        this.viewSize.width = width
        this.viewSize.height = height
        updateViewport()
    }

    override fun onDraw(textureIn: Int, modelViewProjectionMatrix: FloatArray?) {
        if (!viewport.isEmpty) {
            GLES20.glViewport(viewport.left, viewport.top, viewport.width(), viewport.height())
        }
        super.onDraw(textureIn, modelViewProjectionMatrix)
    }

}
