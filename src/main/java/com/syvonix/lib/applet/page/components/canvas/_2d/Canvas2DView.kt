/*
 * Canvas2DView is an Android View that serves as the drawing surface for a 2D canvas component,
 * and hands all real drawing to one Canvas2DContext that it creates and owns. Each constructor
 * puts the view on a hardware layer. onDraw and onSizeChanged forward the platform canvas and the
 * new pixel size to that context. The context asks for a repaint through renderer(), which may be
 * called from any thread. getBitmap replays the whole draw path into an offscreen bitmap, and
 * drawDebugLines can overlay a dashed frame, crosshair and position labels.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.syvonix.lib.applet.modules.ext.isMainThread
import com.syvonix.lib.applet.modules.ext.dp2pixels
import com.syvonix.lib.applet.modules.ext.dp2pixelsF
import com.syvonix.lib.applet.modules.ext.getDensity
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import org.json.JSONObject
import kotlin.math.max

class Canvas2DView : View, ICanvas {

    companion object {
        private const val TAG = "Canvas2DView"
    }

    constructor(context: Context?) : super(context) {
        // Each constructor repeats this call, so the view gets a hardware layer whichever
        // construction path the inflater or caller uses.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * A single context per view; getCanvasContext and getContext both return this same instance.
     */
    private val canvas2DContext = Canvas2DContext(this)

    override fun getCanvasContext(): Canvas2DContext = canvas2DContext

    /**
     * The dashed light-gray style: 1dp lines, 8dp text, and dashes of 4dp drawn then 4dp skipped.
     */
    private val debugPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.LTGRAY
        isAntiAlias = true
        strokeWidth = context.dp2pixelsF(1)

        textSize = context.dp2pixelsF(8)
        pathEffect = DashPathEffect(floatArrayOf(context.dp2pixelsF(4), context.dp2pixelsF(4)), 0f)
    }
    private val debugRectF: RectF = RectF()
    private val debugPadding = context.dp2pixels(8)

    /**
     * These labels are drawn at the four corners and the four edge midpoints of debugRectF. They
     * start empty, so nothing shows until they are assigned.
     */
    private var textLT: String = ""
    private var textRT: String = ""
    private var textRB: String = ""
    private var textLB: String = ""
    private var textLC: String = ""
    private var textTC: String = ""
    private var textRC: String = ""
    private var textBC: String = ""

    private fun drawDebugLines(canvas: Canvas) {
        // The style is set back to STROKE because the text below leaves debugPaint in
        // FILL_AND_STROKE from the previous call.
        debugPaint.style = Paint.Style.STROKE
        canvas.drawRect(debugRectF, debugPaint)
        canvas.drawLine(
            debugRectF.centerX(),
            debugRectF.top,
            debugRectF.centerX(),
            debugRectF.bottom,
            debugPaint
        )
        canvas.drawLine(
            debugRectF.left,
            debugRectF.centerY(),
            debugRectF.right,
            debugRectF.centerY(),
            debugPaint
        )

        debugPaint.apply {
            style = Paint.Style.FILL_AND_STROKE
        }
        // Top-row labels add textSize to the top edge because drawText takes a baseline y, which
        // keeps the glyphs inside the frame. Right-side labels subtract their measured width so
        // they end at the padding.
        canvas.drawText(
            textLT,
            debugRectF.left + debugPadding,
            debugRectF.top + debugPaint.textSize + debugPadding,
            debugPaint
        )
        canvas.drawText(
            textRT,
            debugRectF.right - debugPaint.measureText(textRT) - debugPadding,
            debugRectF.top + debugPaint.textSize + debugPadding,
            debugPaint
        )
        canvas.drawText(
            textLB,
            debugRectF.left + debugPadding,
            debugRectF.bottom - debugPadding,
            debugPaint
        )
        canvas.drawText(
            textRB,
            debugRectF.right - debugPaint.measureText(textRB) - debugPadding,
            debugRectF.bottom - debugPadding,
            debugPaint
        )

        canvas.drawText(
            textLC,
            debugRectF.left + debugPadding,
            debugRectF.centerY() + debugPaint.textSize + debugPadding,
            debugPaint
        )
        canvas.drawText(
            textTC,
            debugRectF.centerX() + debugPadding,
            debugRectF.top + debugPaint.textSize + debugPadding,
            debugPaint
        )
        canvas.drawText(
            textRC,
            debugRectF.right - debugPaint.measureText(textRC) - debugPadding,
            debugRectF.centerY() + debugPaint.textSize + debugPadding,
            debugPaint
        )
        canvas.drawText(
            textBC,
            debugRectF.centerX() + debugPadding,
            debugRectF.bottom - debugPadding,
            debugPaint
        )

        // This draws at most the last 10 characters of the id. For example, "canvas-main-01" (14
        // chars) gives substring(4) = "as-main-01", and shorter ids are drawn whole because of
        // max(..., 0).
        canvas.drawText(canvasId.substring(max(canvasId.length - 10, 0)), 0f, 20f, debugPaint)
    }

    /**
     * The type and options arguments are ignored; the 2D context is returned for every request.
     */
    override fun getContext(type: String, options: JSONObject?): ICanvasContext {
        return canvas2DContext
    }

    override fun onDraw(canvas: Canvas?) {
        // If the platform passes a null canvas, nothing is drawn.
        canvas2DContext.onDraw(canvas ?: return)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The context gets the new size in pixels, after View has recorded it.
        canvas2DContext.onSizeChanged(w, h)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun getWidthDp(): Float {
        // Converts pixel width to dp; for example, 1080 px at density 3.0 gives 360 dp.
        return width / context.getDensity()
    }

    override fun getHeightDp(): Float {
        return height / context.getDensity()
    }

    /**
     * invalidate() may only be called on the main thread, so other threads use postInvalidate(),
     * which queues the redraw onto the UI loop.
     */
    override fun renderer() {
        if (isMainThread()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    override fun getCanvasId(): String {
        // The id comes from the view's tag, and an untagged view reports "default".
        return tag?.toString() ?: "default"
    }

    override fun getBitmap(): Bitmap {
        // The size is taken from the current layout, and Bitmap.createBitmap throws while width or
        // height is still 0. draw() runs the full View draw path, including onDraw, so the bitmap
        // matches what is shown on screen.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }

}
