/*
 * Shows an animated GIF in an ImageView and reports quick taps on it. setGif hands the raw GIF
 * bytes to a GifAdapter, and startAnimation and stopAnimation drive that adapter. Every frame the
 * adapter reports is set as the view's bitmap, and the adapter is recycled when the view leaves
 * the window. When a tap listener is set, onTap fires for a press that stays within the touch slop
 * and lifts in under 200 ms.
 */
package com.syvonix.lib.applet.externallib.felipecsl.gifimageview.library

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ImageView

@SuppressLint("AppCompatCustomView")
class GifImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ImageView(context, attrs), GifPlayer {

    /**
     * Lazy, but first read in init, so the adapter is created when the view is constructed.
     */
    private val gifAdapter by lazy { GifAdapter() }
    /**
     * Device-scaled distance in pixels that a finger may drift before the press no longer counts
     * as a tap.
     */
    private val scaledTouchSlop by lazy { ViewConfiguration.get(getContext()).scaledTouchSlop.toFloat() }
    private var tapListener: OnTapListener? = null
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Set on ACTION_DOWN and cleared once the pointer drifts past the slop; checked on ACTION_UP.
     */
    private var tapPending = false

    init {
        // Each decoded frame replaces the displayed bitmap.
        gifAdapter.setFrameListener(object : GifAdapter.FrameListener {
            override fun onFrame(bitmap: Bitmap) {
                setImageBitmap(bitmap)
            }
        })
    }

    override fun startAnimation() {
        gifAdapter.start()
    }

    override fun stopAnimation() {
        gifAdapter.stop()
    }

    override fun getGifHeight(): Int {
        return gifAdapter.height
    }

    override fun getGifWidth(): Int {
        return gifAdapter.width
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs after the base detach, so the adapter's resources are released once the view is off
        // screen.
        gifAdapter.recycle()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (tapListener == null) return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                tapPending = true
                touchDownX = event.x
                touchDownY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // For example, with a slop of 24 px, a move of 30 px on either axis cancels the
                // tap.
                if (Math.abs(event.x - touchDownX) > scaledTouchSlop ||
                        Math.abs(event.y - touchDownY) > scaledTouchSlop)
                    tapPending = false
            }
            MotionEvent.ACTION_UP -> {
                // 按下到抬起不足200毫秒且未移动超出阈值时视为点击
                val clickLength = event.eventTime - event.downTime
                if (clickLength < 200L && tapPending) {
                    tapListener?.onTap()
                }
            }
        }

        // The tap check never consumes the event, so ImageView's own touch handling still runs.
        return super.onTouchEvent(event)
    }

    override fun setGif(data: ByteArray) {
        gifAdapter.setData(data)
    }

    fun setOnTapListener(onTapListener: OnTapListener) {
        tapListener = onTapListener
    }

    interface OnTapListener {
        fun onTap()
    }
}
