/*
 * Shows a bitmap fitted and centred in the view and lets the user pinch-zoom and drag it. All
 * geometry lives in imageRect: fitImageToView derives it and initialRect from the view and bitmap
 * sizes, the scale listener and ACTION_MOVE change it, and ACTION_UP clamps it to the view edges
 * and recentres it vertically. onDraw stretches the whole bitmap into imageRect. Each size change
 * and each new bitmap refits, dropping zoom and pan.
 */
package com.syvonix.lib.applet.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas._2d.clear
import com.syvonix.lib.applet.utils.MatrixUtils

import kotlin.math.min

/**
 * 图片裁剪预览
 *
 */
class PictureClipPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画布宽高
    private var viewWidth = 0
    private var viewHeight = 0

    // 图片的宽高
    private var bitmapWidth = 0
    private var bitmapHeight = 0

    // 原始图片资源
    private var originalBitmap: Bitmap? = null

    // 绘制的图片资源
    private var bitmap: Bitmap? = null

    // 是否正在缩放
    private var isScaling = false

    // 最后触摸点的坐标
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    private val TAG = "PictureClipPreview"

    private val matrix = Matrix()

    // 图片绘制坐标区域
    private val imageRect = RectF()

    // 画布可视区域
    private val viewRect = RectF()

    // 初始图片区域
    private val initialRect = RectF()

    /**
     * The limits keep the current scale times this step's factor within 0.1 to 2. For example, with
     * current scale 1.5 and factor 2, the factor becomes 2 / 1.5 ≈ 1.33.
     */
    private val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            isScaling = true
            var scaleFactor = detector.scaleFactor
            val scaleValue = imageRect.width() / initialRect.width()
            // 限制最小缩放尺寸
            if (scaleValue * scaleFactor <= 0.1f) {
                scaleFactor = 0.1f / scaleValue
            }
            // 限制最大缩放尺寸
            if (scaleValue * scaleFactor >= 2f) {
                scaleFactor = 2f / scaleValue
            }
            // scale around the focus point
            matrix.setScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
            // update scale rect to imageRect
            matrix.mapRect(imageRect)
            return true
        }
    }

    private val scaleDetector = ScaleGestureDetector(context, scaleListener)

    // Fit to view and center
    private fun fitImageToView() {
        // 画布区域
        viewRect.set(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // 计算缩放比例适应屏幕
        val scaleFactor = min(
            viewRect.width() / bitmapWidth,
            viewRect.height() / bitmapHeight
        )
        FLog.d(TAG, "scaleFactor=$scaleFactor")
        // 计算居中偏移
        val translateX = (viewWidth - bitmapWidth * scaleFactor) * 0.5f
        val translateY = (viewHeight - bitmapHeight * scaleFactor) * 0.5f
        // 初始化imageRect尺寸和偏移
        imageRect.set(translateX, translateY, viewWidth - translateX, viewHeight - translateY)
        // initialRect keeps this fitted rect as the zoom-1 reference for the scale limits, the
        // shrink check and vertical centring. Example: view 1000x800, bitmap 500x500 gives min(2,
        // 1.6) = 1.6, offsets 100 and 0, so both rects become (100, 0, 900, 800).
        initialRect.set(imageRect)
    }

    /**
     * Runs on finger up. Any zoom below the fitted size in width or height snaps back to the
     * initial fit first, so the 0.1 lower limit holds only during the pinch.
     */
    private fun clampImageRect() {
        // width or height smaller than the initialRect, refit
        if (imageRect.width() < initialRect.width() || imageRect.height() < initialRect.height()) {
            fitImageToView()
        }
        // left edge
        if (imageRect.left > viewRect.left) {
            imageRect.offset(viewRect.left - imageRect.left, 0f)
        }
        // top edge
        if (imageRect.top > viewRect.top) {
            imageRect.offset(0f, viewRect.top - imageRect.top)
        }
        // right edge
        if (imageRect.right < viewRect.right) {
            imageRect.offset(viewRect.right - imageRect.right, 0f)
        }
        // bottom edge
        if (imageRect.bottom < viewRect.bottom) {
            imageRect.offset(0f, viewRect.bottom - imageRect.bottom)
        }
    }

    private fun endScaling() {
        isScaling = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until a bitmap is set; the whole bitmap is stretched into imageRect, so
        // zoom and pan come only from that rect.
        bitmap?.let { bitmap ->
            canvas.clear()
            canvas.save()
            canvas.drawBitmap(bitmap, null, imageRect, null)
            canvas.restore()
        }
    }

    /**
     * Each resize refits and drops zoom and pan; it also supplies the real size when a bitmap was
     * set before layout, while the sizes were still 0.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 更新画布尺寸
        viewWidth = w
        viewHeight = h
        // 初始化目标尺寸
        fitImageToView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event first, so isScaling is already set when the ACTION_MOVE
        // branch checks it.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                lastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Drags apply only outside a pinch and only while the finger is over both the view
                // and the image; the offset is the distance since the last applied point.
                if (!isScaling && viewRect.contains(event.x, event.y)) {
                    if (imageRect.contains(event.x, event.y)) {
                        imageRect.offset(event.x - lastTouchX, event.y - lastTouchY)
                        lastTouchX = event.x
                        lastTouchY = event.y
                    }
                }
            }
            // isScaling clears only here, on the last finger up, so the finger left after a pinch
            // cannot drag until a new gesture starts.
            MotionEvent.ACTION_UP -> {
                lastTouchX = 0f
                lastTouchY = 0f
                // clamp to edges
                clampImageRect()
                // align vertical center
                centerImageVertically()
                endScaling()
            }
        }
        postInvalidate()
        return true
    }

    fun setBitmapResource(bitmap: Bitmap) {
        val needsRefreshBitmap = this.bitmap != null
        originalBitmap = bitmap
        this.bitmap = bitmap
        bitmapWidth = bitmap.width
        bitmapHeight = bitmap.height
        // The first bitmap is fitted to the view. Any later bitmap clears zoom and pan and refits.
        if (needsRefreshBitmap) {
            refreshBitmap()
            return
        }
        fitImageToView()
        postInvalidate()
    }

    private fun centerImageVertically() {
        // Moves only vertically, to initialRect's centre; for example, centres at 400 and 500 give
        // a shift of -100. The horizontal position stays as clamped.
        imageRect.offset(0f, initialRect.centerY() - imageRect.centerY())
    }

    fun refreshBitmap() {
        // Does nothing until a bitmap has been set; otherwise it restores the original bitmap and
        // refits, dropping zoom and pan.
        if (originalBitmap == null || bitmap == null) return
        bitmap = originalBitmap
        bitmapWidth = bitmap?.width.orZero()
        bitmapHeight = bitmap?.height.orZero()
        matrix.reset()
        fitImageToView()
        centerImageVertically()
        postInvalidate()
    }
}
