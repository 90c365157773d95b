/*
 * Turns frames written into a SurfaceTexture into draws on the worker's window surface. start
 * queues creation of an external texture, its SurfaceTexture and a drawer on the GL thread; each
 * new frame posts runDrawFrame, which latches the frame, draws and swaps, then hands the same
 * texture id, matrix and timestamp to registered listeners.
 */
package com.syvonix.lib.applet.preview

import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.view.Surface
import com.syvonix.lib.applet.camera.gles.TextureSource
import com.syvonix.lib.applet.camera.render.FrameProcessor
import com.syvonix.lib.applet.utils.Size
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 创建独立OPENGL环境并提供SurfaceTexture
 */
class TextureRenderer(surface: Surface) : EglWorker(surface) {

    private var decoder: FrameProcessor? = null
    var surfaceTexture: SurfaceTexture? = null
        private set
    private var textureId = -1
    private val transformMatrix: FloatArray = FloatArray(16)
    private val frameListeners = CopyOnWriteArrayList<FrameListener>()
    /**
     * Both sizes read 0x0 until the drawer exists, and calls to the two setters above do nothing
     * before then.
     */
    val previewSize: Size get() = decoder?.inputTarget?.size ?: Size(0, 0)
    val viewSize: Size get() = decoder?.outputTarget?.size ?: Size(0, 0)

    fun setOutputSize(width: Int, height: Int) {
        decoder?.setOutputSize(width, height)
    }

    fun setPreviewSize(width: Int, height: Int) {
        decoder?.setInputSize(width, height)
    }

    override fun start() {
        super.start()
        // Queued after super.start's EGL setup, so the texture is created while the context is
        // current.
        post {
            decoder = FrameProcessor("preview", TextureSource(TextureSource.TextureType.TEXTURE_EXT))
            textureId = decoder!!.createTexture()
            // 创建并设置SurfaceTexture, 要求在指定的EGL环境中调用
            surfaceTexture = SurfaceTexture(textureId).apply {
                setOnFrameAvailableListener(object : SurfaceTexture.OnFrameAvailableListener {
                    override fun onFrameAvailable(st: SurfaceTexture?) {
                        if (!isRunning) return
                        // The callback may arrive off the GL thread, so the draw is posted to the
                        // GL thread.
                        post { runDrawFrame() }
                    }
                })
            }
        }
    }

    override fun stop() {
        // Detaching the callback and listeners before quitting stops new frames being queued or
        // delivered.
        surfaceTexture?.setOnFrameAvailableListener(null)
        frameListeners.clear()
        super.stop()
    }

    override fun onQuit() {
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        surfaceTexture?.release()
        surfaceTexture = null
        decoder?.release(true)
        decoder = null
    }

    fun addFrameListener(callback: FrameListener) {
        // Duplicates are ignored, so a listener gets each frame once; the copy-on-write list lets
        // listeners be added or removed from other threads during delivery.
        if (frameListeners.contains(callback)) return
        frameListeners.add(callback)
    }

    fun removeFrameListener(callback: FrameListener) {
        frameListeners.remove(callback)
    }

    private fun runDrawFrame() {
        if (!isRunning) return
        // Runs only through post, so updateTexImage is called on the thread whose context owns the
        // texture.
        surfaceTexture?.updateTexImage()
        surfaceTexture?.getTransformMatrix(transformMatrix)
        decoder?.draw(textureId, transformMatrix)
        swapBuffers()

        if (frameListeners.isNotEmpty()) {
            frameListeners.forEach {
                it.onFrame(
                    textureId,
                    transformMatrix,
                    surfaceTexture?.timestamp ?: throw NullPointerException()
                )
            }
        }
    }

    interface FrameListener {
        fun onFrame(textureId: Int, transformMatrix: FloatArray, timestamp: Long)
    }
}
