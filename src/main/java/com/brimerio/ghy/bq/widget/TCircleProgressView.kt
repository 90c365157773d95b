package com.brimerio.ghy.bq.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from a start angle as the progress grows towards the total, with a
 * blank gap of blankAngle degrees; the progress can run as an animation that reports each step.
 */
class TCircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 12f; strokeCap = Paint.Cap.ROUND }
    private val bounds = RectF()
    private var progress = 0f
    private var totalProgress = 100f
    private var startAngle = 270f
    private var blankAngle = 0f
    private var duration = 1000L
    private var animator: ValueAnimator? = null
    private var listener: ((Float) -> Unit)? = null

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, totalProgress)
        listener?.invoke(this.progress)
        invalidate()
    }

    fun setStartAngle(startAngle: Float, blankAngle: Float) {
        this.startAngle = startAngle
        this.blankAngle = blankAngle
        invalidate()
    }

    fun setAnimationDuration(duration: Long) {
        this.duration = duration
    }

    fun setTotalProgress(totalProgress: Float) {
        this.totalProgress = totalProgress
        invalidate()
    }

    fun setOnProgressListener(listener: (Float) -> Unit) {
        this.listener = listener
    }

    fun setProgressByAnimation(from: Float, to: Float) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(from, to).setDuration(duration).apply {
            addUpdateListener { setProgress(it.animatedValue as Float) }
            start()
        }
    }

    fun onDestroy() {
        animator?.cancel()
        animator = null
        listener = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = arcPaint.strokeWidth / 2
        bounds.set(half, half, width - half, height - half)
        val sweep = 360f - blankAngle
        arcPaint.color = Color.parseColor("#FFE4E7ED")
        canvas.drawArc(bounds, startAngle + blankAngle / 2, sweep, false, arcPaint)
        arcPaint.color = Color.parseColor("#FF1D39C4")
        canvas.drawArc(bounds, startAngle + blankAngle / 2, sweep * progress / totalProgress, false, arcPaint)
    }
}
