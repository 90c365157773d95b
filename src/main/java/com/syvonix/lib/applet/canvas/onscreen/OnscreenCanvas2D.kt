/*
 * Shows 2D drawing on a SurfaceView. Each frame locks the surface's canvas the first time
 * androidCanvas is read, and flush unwinds the saved state and posts the frame. The physical size
 * follows the view's pixels, and the logical size follows density until resize fixes it. The
 * surface callback opens and sizes the first frame. While the view is attached, a shared manager
 * keeps it registered.
 */
package com.syvonix.lib.applet.canvas.onscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.syvonix.lib.applet.canvas.FinCanvasManager
import com.syvonix.lib.applet.canvas.context.CanvasActions
import com.syvonix.lib.applet.canvas.core.Canvas2
import com.syvonix.lib.applet.modules.ext.castTo
import com.syvonix.lib.applet.modules.ext.pixelsToDp
import com.syvonix.lib.applet.utils.MutableSize
import com.syvonix.lib.applet.utils.MutableSizeF

@SuppressLint("ViewConstructor")
internal class OnscreenCanvas2D constructor(
    context: Context,
    override val canvasId: String
) : SurfaceView(context), Canvas2 {

    override val screenType: Int = 0

    /**
     * This is null between frames: the androidCanvas getter sets it and flush clears it.
     */
    private var canvas: Canvas? = null

    val type: String = "2d"

    override val canvasContext: CanvasActions = CanvasActions(this)

    override val androidContext: Context get() = this@OnscreenCanvas2D.context

    override val androidCanvas: Canvas
        get() {
            // Starting a frame takes these steps in order: lock, white fill, density scale, then a
            // full-size layer, so that flush can return to save level 1.
            if (canvas == null) {
                canvas = holder.lockCanvas()
                canvas?.drawColor(Color.WHITE)
                canvas?.scale(densityX, densityY)
                canvas?.saveLayer(0f, 0f, canvas!!.width.toFloat(), canvas!!.height.toFloat(), Paint(), Canvas.ALL_SAVE_FLAG)
            }
            return canvas!!
        }

    override val logicSize: MutableSizeF get() = logicSizeLazy.value

    override val physicalSize: MutableSize get() = physicalSizeLazy.value

    /**
     * This is read on first access, so it captures the view's width and height at that moment;
     * updateSize overwrites it later.
     */
    private val physicalSizeLazy = lazy {
        MutableSize(
            width,
            height
        )
    }
    /**
     * This starts from the measured size in dp; updateSize replaces it with pixels divided by
     * density while autoScale holds.
     */
    private val logicSizeLazy = lazy {
        MutableSizeF(
            measuredWidth.pixelsToDp(androidContext),
            measuredHeight.pixelsToDp(androidContext)
        )
    }

    /**
     * resize clears this so that updateSize stops overwriting the logical size.
     */
    private var autoScale = true
    /**
     * The view's context is cast to Activity to look up the manager, which is first used on
     * attach.
     */
    private val canvasManagerLazy = lazy { FinCanvasManager.getInstance(castTo<Activity>(context)) }

    init {
        holder.setFormat(PixelFormat.RGBA_8888)
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // Reading the property locks the surface and begins a frame before the context is
                // marked ready.
                androidCanvas
                canvasContext.setReady(true)
                canvasContext.beginDraw()
                // For example, a 1080 by 1920 view at density 3 gets a logical size of 360 by 640.
                updateSize(measuredWidth, measuredHeight)
                canvasContext.endDraw()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {}
        })
    }

    override fun isReady(): Boolean = holder.surface.isValid

    override fun flush() {
        // While the surface is invalid nothing is posted, and the locked canvas is kept for a
        // later flush.
        if (holder.surface.isValid) {
            canvas?.let {
                // This pops the layer and the density scale pushed in androidCanvas.
                it.restoreToCount(1)
                holder.unlockCanvasAndPost(canvas!!)
                canvas = null
            }
        }
    }

    override fun resize(width: Float, height: Float) {
        logicSize.setSize(width, height)
        autoScale = false
    }

    fun isAutoScale(): Boolean = autoScale

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        finCanvasManager.addCanvas(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        finCanvasManager.removeCanvas(this)
    }

    fun updateSize(
        width: Int,
        height: Int
    ) {
        val densityX = densityX
        val densityY = densityY
        physicalSize.setSize(width, height)
        if (isAutoScale()) {
            // This runs only until resize sets a logical size by hand.
            logicSize.setSize(width / densityX, height / densityY)
        }
    }

    private val finCanvasManager by canvasManagerLazy

    companion object
}
