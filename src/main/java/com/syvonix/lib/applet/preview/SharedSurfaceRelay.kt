/*
 * Mirrors each frame of a TextureRenderer onto a second Surface from its own thread. startSharing
 * builds an EGL context shared with the renderer's, so the renderer's texture id can be drawn
 * here, and registers as a frame listener; onFrame then queues a draw and swap per frame on this
 * thread. stop unregisters and quits the thread, whose run releases the drawer, window surface and
 * EGL holder.
 */
package com.syvonix.lib.applet.preview

import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.syvonix.lib.applet.camera.gles.EglContextHolder
import com.syvonix.lib.applet.camera.gles.TextureSource
import com.syvonix.lib.applet.camera.render.FrameProcessor
import com.syvonix.lib.applet.camera.gles.WindowSurface
import com.syvonix.lib.applet.utils.Size

/**
 * 共享GL上下文, 提供多Surface绘制能力
 */
class SharedSurfaceRelay(private val surface: Surface) : TextureRenderer.FrameListener {

    private var eglCore: EglContextHolder? = null
    private var windowSurface: WindowSurface? = null
    private var thread: HandlerThread? = null
    private var handler: Handler? = null
    private var renderer: FrameProcessor? = null
    private var glSurface: TextureRenderer? = null

    val isReady: Boolean get() = glSurface != null

    fun startSharing(glSurface: TextureRenderer, size: Size? = null): Handler {
        val glStatus = glSurface
        // 创建并启动独立的线程
        thread = object : HandlerThread("SharedSurfaceThread") {
            override fun run() {
                super.run()
                renderer?.release(true)
                renderer = null
                windowSurface?.release()
                windowSurface = null
                eglCore?.release()
                eglCore = null
            }
        }.apply { start() }
        handler = Handler(thread!!.looper)
        // 切换线程
        handler!!.post {
            // If the target surface is already invalid, nothing is created and isReady stays
            // false, so every frame is ignored.
            if (!surface.isValid) {
                return@post
            }
            // 创建独立的Egl环境, 共享GL的上下文
            eglCore =
                EglContextHolder(
                    glStatus.eglContext,
                    1
                )
            windowSurface =
                WindowSurface(
                    eglCore!!,
                    surface,
                    false
                )
            windowSurface?.makeCurrent()
            // 在共享的EGL环境中创建绘制器
            renderer =
                FrameProcessor("share", TextureSource(TextureSource.TextureType.TEXTURE_EXT))
            glStatus.previewSize.let {
                renderer?.setInputSize(it.width, it.height)
            }
            (size ?: glStatus.viewSize).let {
                renderer?.setOutputSize(it.width, it.height)
            }
            glStatus.addFrameListener(this)
            // Assigned last, so isReady turns true only after every GL object above exists.
            this.glSurface = glStatus
        }
        return handler!!
    }

    fun stop() {
        // Unregistering first stops new posts, and clearing glSurface makes draws already queued
        // return early.
        glSurface?.removeFrameListener(this)
        glSurface = null
        thread?.quit()
        thread = null
        handler = null
    }

    override fun onFrame(textureId: Int, frameMatrix: FloatArray, timestamp: Long) {
        if (!isReady) return
        // onFrame is called on the renderer's GL thread; the draw is moved here, where the shared
        // context is current.
        handler?.post {
            if (!isReady) return@post
            windowSurface?.setPresentationTime(timestamp)
            // 在指定GL环境中绘制
            renderer?.draw(textureId, frameMatrix)
            windowSurface?.swapBuffers()
        }
    }

}
