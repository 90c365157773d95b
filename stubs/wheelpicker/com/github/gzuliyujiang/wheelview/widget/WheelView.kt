// Stand-in for AndroidPicker WheelView (com.github.gzuliyujiang, served only by JitPack): a
// plain wheel that holds its items and the selected index, draws the selected item with its
// neighbours, and moves the selection by a tap above or below the middle (or by
// setDefaultPosition), telling its listener.
package com.github.gzuliyujiang.wheelview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener

open class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var items: List<*> = emptyList<Any>()
    private var listener: OnWheelChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 16 * resources.displayMetrics.density }
    private var textColor = Color.GRAY
    private var selectedTextColor = Color.BLACK
    var currentPosition = 0
        private set

    fun setData(data: List<*>?) {
        items = data ?: emptyList<Any>()
        currentPosition = currentPosition.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        invalidate()
    }

    fun getData(): List<*> = items

    fun <T> getCurrentItem(): T? = @Suppress("UNCHECKED_CAST") (items.getOrNull(currentPosition) as T?)

    fun setDefaultPosition(position: Int) {
        if (items.isEmpty()) return
        val p = position.coerceIn(0, items.size - 1)
        val changed = p != currentPosition
        currentPosition = p
        invalidate()
        if (changed) listener?.onWheelSelected(this, p)
    }

    fun setDefaultValue(value: Any?) {
        val i = items.indexOf(value)
        if (i >= 0) setDefaultPosition(i)
    }

    fun setOnWheelChangedListener(listener: OnWheelChangedListener?) { this.listener = listener }
    fun setTextColor(color: Int) { textColor = color; invalidate() }
    fun setSelectedTextColor(color: Int) { selectedTextColor = color; invalidate() }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && items.isNotEmpty()) {
            setDefaultPosition(currentPosition + if (event.y < height / 2f) -1 else 1)
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = (paint.textSize * 5 * 1.6f).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val line = paint.textSize * 1.6f
        for (d in -2..2) {
            val item = items.getOrNull(currentPosition + d) ?: continue
            paint.color = if (d == 0) selectedTextColor else textColor
            canvas.drawText(item.toString(), width / 2f, height / 2f + d * line + paint.textSize / 3, paint)
        }
    }
}
