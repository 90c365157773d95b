/*
 * Draws 2D canvas content into a private ARGB_8888 bitmap instead of an on-screen view, and
 * exposes it through the ICanvas interface. The canvas owns a single OffScreenCanvasContext, and
 * every getContext(type, options) call hands back that same context. renderer() runs each frame:
 * clear(), then the context's onDraw onto this canvas, then a hand-off to OffScreenDebugger. The
 * Context is held weakly, so calls that need it fail once it has been collected. OffScreenDebugger
 * can overlay the drawing bitmap on the Activity window through a tagged ImageView.
 */
package com.syvonix.lib.applet.page.components.canvas.offscreen

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvonix.lib.applet.modules.ext.density
import com.syvonix.lib.applet.modules.ext.dpToPixels
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import com.syvonix.lib.applet.page.components.canvas._2d.clear
import java.lang.ref.WeakReference
import org.json.JSONObject

internal class OffScreenCanvas(private val canvasId: String, context: Context, width: Int, height: Int) :
    Canvas(), ICanvas {

    companion object {
        private const val TAG = "OffScreenCanvas"
    }

    private val contextRef = WeakReference(context)

    private val canvasContext = OffScreenCanvasContext(this)

    override fun getCanvasId(): String = canvasId

    override fun getCanvasContext(): OffScreenCanvasContext = canvasContext

    /**
     * Throws instead of returning null, so callers find out at once when the weakly held Context
     * has been collected.
     */
    override fun getContext(): Context =
            contextRef.get() ?: throw IllegalStateException("Do not use a destroyed Canvas")

    /**
     * Converts pixel width to dp by dividing by screen density, for example 1080 px at density
     * 2.75 gives about 392.7 dp; this requires the Context to still be reachable.
     */
    override fun getWidthDp(): Float =
        width.toFloat() / contextRef.get()!!.density

    override fun getHeightDp(): Float =
        height.toFloat() / contextRef.get()!!.density

    override fun getPixelRatioX(): Float = super<ICanvas>.getPixelRatioX()

    override fun getPixelRatioY(): Float = super<ICanvas>.getPixelRatioY()

    /**
     * The bitmap is declared before the init block because Kotlin runs property initializers and
     * init blocks in source order, and init binds this bitmap as the canvas target.
     */
    private val drawingBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    init {
        this.setBitmap(drawingBitmap)
        // TODO for DEBUG
        OffScreenDebugger.setDebuggable(false)
        // The cast requires the Context passed to the constructor to be an Activity, otherwise
        // construction throws ClassCastException.
        OffScreenDebugger.install(context as Activity)
    }

    /**
     * Callers get the result of Bitmap.createBitmap on the drawing bitmap, not the field itself.
     */
    override fun getBitmap(): Bitmap =
        Bitmap.createBitmap(drawingBitmap)

    /**
     * The order matters: clear runs before the context replays its drawing, and display comes last
     * so it shows the finished frame.
     */
    override fun renderer() {
        clear()
        canvasContext.onDraw(this)
        // TODO for DEBUG
        OffScreenDebugger.display(canvasContext)
    }

    /**
     * The type and options arguments are ignored, so any requested context type yields the one 2D
     * context.
     */
    override fun getContext(type: String, options: JSONObject?): ICanvasContext {
        return canvasContext
    }

    object OffScreenDebugger {
        private var isDebuggable = false
        private const val DISPLAY_VIEW_TAG = "FIN_OFFSCREEN_CANVAS_DISPLAY_TAG"

        private fun isActive(): Boolean {
            return false
        }

        private fun getDisplayView(activity: Activity): ImageView? {
            return activity.window.decorView.findViewWithTag(DISPLAY_VIEW_TAG)
        }

        private fun isInstalled(activity: Activity): Boolean {
            return getDisplayView(activity) != null
        }

        /**
         * The view is found again later by its tag, so the isInstalled check keeps repeated calls
         * from adding a second overlay; it is centred on the decor view with a dashed light-gray 1
         * dp border made of 4 dp dashes and 2 dp gaps.
         */
        fun install(activity: Activity) {
            if (!isActive()) return
            if (isInstalled(activity)) return

            val displayView = ImageView(activity).apply {
                tag = DISPLAY_VIEW_TAG
                background = GradientDrawable().apply {
                    val strokeWidth = dpToPixels(1, context)
                    val strokeDashWidth = dpToPixels(4, context).toFloat()
                    val strokeDashGap = dpToPixels(2, context).toFloat()
                    setStroke(strokeWidth, Color.LTGRAY, strokeDashWidth, strokeDashGap)
                }
            }
            // Adding the overlay assumes the window's decor view is a FrameLayout.
            val c = activity.window.decorView as FrameLayout
            c.addView(displayView, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }

        fun setDebuggable(debuggable: Boolean) {
            isDebuggable = debuggable
        }

        fun display(context: OffScreenCanvasContext) {
            if (!isActive()) return
            val activity = context.context as Activity
            if (!isInstalled(activity)) return
            // The overlay is given the live drawing bitmap, so it shows whatever was last drawn
            // into it.
            getDisplayView(activity)?.setImageBitmap((context.iCanvas as OffScreenCanvas).drawingBitmap)
        }
    }
}
