package com.syvonix.lib.applet.page.view.refreshlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import kotlin.math.min

/**
 * The spinner of the pull-down refresh header: twelve petals, drawn from the start colour to the
 * end colour; it turns one petal a frame while it is shown.
 */
class ChrysanthemumView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    private var startColor = Color.parseColor("#1a888888")
    private var endColor = Color.parseColor("#cc888888")
    private var step = 0

    fun setColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val size = min(width, height).toFloat()
        if (size <= 0f) return
        paint.strokeWidth = size / 12f
        canvas.save()
        canvas.translate(width / 2f, height / 2f)
        for (i in 0 until PETALS) {
            val fraction = ((i + step) % PETALS) / (PETALS - 1f)
            paint.color = blend(startColor, endColor, fraction)
            canvas.drawLine(0f, -size / 4f, 0f, -size / 2f + paint.strokeWidth, paint)
            canvas.rotate(360f / PETALS)
        }
        canvas.restore()
        if (isShown) {
            step = (step + 1) % PETALS
            postInvalidateDelayed(80)
        }
    }

    private fun blend(from: Int, to: Int, fraction: Float): Int {
        fun part(shift: Int) = ((from shr shift and 0xff) + ((to shr shift and 0xff) - (from shr shift and 0xff)) * fraction).toInt()
        return (part(24) shl 24) or (part(16) shl 16) or (part(8) shl 8) or part(0)
    }

    companion object {
        private const val PETALS = 12
    }
}
