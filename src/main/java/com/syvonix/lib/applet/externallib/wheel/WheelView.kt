package com.syvonix.lib.applet.externallib.wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.syvonix.lib.applet.externallib.wheel.adapter.WheelAdapter
import com.syvonix.lib.applet.externallib.wheel.formatter.Formatter
import com.syvonix.lib.applet.externallib.wheel.listener.OnItemSelectedListener
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt

/**
 * A wheel of items: the selected item sits in the middle between two dividers, the others above
 * and below it; dragging turns the wheel by whole items. A range set with [a] keeps the selection
 * inside it.
 */
class WheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** What a range does to the wheel: CANT_SCROLL keeps the selection inside it, CAN_SCROLL only marks it. */
    enum class e_2 { CANT_SCROLL, CAN_SCROLL }

    private val adapter = WheelAdapter<Any?>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var selected = 0
    private var rangeMin = -1
    private var rangeMax = -1
    private var rangeMode = e_2.CAN_SCROLL
    private var listener: OnItemSelectedListener? = null
    private var autoFitTextSize = false
    private var textSizePx = sp(16f)
    private var curved = false
    @ColorInt private var selectedTextColor = 0xFF000000.toInt()
    @ColorInt private var normalTextColor = 0xFF999999.toInt()
    private var visibleItems = 5
    private var showDivider = false
    @ColorInt private var dividerColor = 0xFFDDDDDD.toInt()
    private var dividerHeightPx = dp(1f)
    private var lineSpacingPx = dp(8f)
    private var downY = 0f
    private var dragOffset = 0f

    private val lineHeight get() = textSizePx + lineSpacingPx

    fun setData(data: List<*>) {
        @Suppress("UNCHECKED_CAST")
        adapter.setData(data as List<Any?>)
        select(selected, true)
        requestLayout()
        invalidate()
    }

    fun getAdapter(): WheelAdapter<Any?> = adapter

    fun getItemCount() = adapter.getSize()

    fun setTextFormatter(formatter: Formatter?) {
        adapter.setFormatter(formatter)
        invalidate()
    }

    @JvmOverloads
    fun setCurrentItem(position: Int, smoothScroll: Boolean = false) {
        select(position, true)
    }

    fun getSelectedPosition() = selected

    fun <T> getSelectedItem(): T? = adapter.getItemAt(selected)

    val selectedItem: Any?
        @JvmName("getSelectedItemValue") get() = adapter.getItemAt(selected)

    /** Limits the wheel to the items [min]..[max]; with CANT_SCROLL the selection moves inside them. */
    fun a(min: Int, max: Int, mode: e_2) {
        rangeMin = min
        rangeMax = max
        rangeMode = mode
        select(selected, true)
        invalidate()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    fun getOnItemSelectedListener() = listener

    fun setAutoFitTextSize(autoFit: Boolean) { autoFitTextSize = autoFit; invalidate() }
    fun setTextSize(size: Float) { textSizePx = sp(size); requestLayout(); invalidate() }
    fun setCurved(curved: Boolean) { this.curved = curved; invalidate() }
    fun setSelectedTextColor(@ColorInt color: Int) { selectedTextColor = color; invalidate() }
    fun setSelectedTextColorRes(@ColorRes res: Int) = setSelectedTextColor(ContextCompat.getColor(context, res))
    fun setNormalTextColor(@ColorInt color: Int) { normalTextColor = color; invalidate() }
    fun setNormalTextColorRes(@ColorRes res: Int) = setNormalTextColor(ContextCompat.getColor(context, res))
    fun setVisibleItems(count: Int) { visibleItems = if (count % 2 == 0) count + 1 else count; requestLayout() }
    fun setShowDivider(show: Boolean) { showDivider = show; invalidate() }
    fun setDividerColorRes(@ColorRes res: Int) { dividerColor = ContextCompat.getColor(context, res); invalidate() }
    fun setDividerHeight(height: Float) { dividerHeightPx = dp(height); invalidate() }
    fun setLineSpacing(spacing: Float) { lineSpacingPx = dp(spacing); requestLayout() }

    private fun select(position: Int, notify: Boolean) {
        val size = adapter.getSize()
        var low = 0
        var high = size - 1
        if (rangeMode == e_2.CANT_SCROLL && rangeMin >= 0 && rangeMax >= rangeMin) {
            low = rangeMin.coerceAtMost(high)
            high = rangeMax.coerceAtMost(high)
        }
        val target = if (size == 0) 0 else position.coerceIn(low.coerceAtLeast(0), high.coerceAtLeast(0))
        adapter.setCurrentIndex(target)
        if (target == selected) return
        selected = target
        invalidate()
        if (notify) listener?.onItemSelected(this, adapter, target)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (lineHeight * visibleItems).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = height / 2f
        val half = visibleItems / 2
        for (i in -half..half) {
            var text = adapter.getItemText(selected + i)
            if (text.isEmpty()) continue
            val y = centerY + i * lineHeight + dragOffset
            val scale = if (curved) cos(abs(i) / (half + 1.0) * Math.PI / 2).toFloat().coerceAtLeast(0.3f) else 1f
            paint.textSize = textSizePx * scale
            if (autoFitTextSize) {
                while (paint.textSize > 8f && paint.measureText(text) > width - paddingLeft - paddingRight) {
                    paint.textSize -= 1f
                }
            }
            if (text.length > 64) text = text.substring(0, 64)
            paint.color = if (i == 0) selectedTextColor else normalTextColor
            canvas.drawText(text, width / 2f, y - (paint.descent() + paint.ascent()) / 2, paint)
        }
        if (showDivider) {
            paint.color = dividerColor
            val top = centerY - lineHeight / 2
            val bottom = centerY + lineHeight / 2
            canvas.drawRect(0f, top, width.toFloat(), top + dividerHeightPx, paint)
            canvas.drawRect(0f, bottom - dividerHeightPx, width.toFloat(), bottom, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                dragOffset = event.y - downY
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val steps = ((event.y - downY) / lineHeight).roundToInt()
                dragOffset = 0f
                select(selected - steps, true)
                invalidate()
            }
        }
        return true
    }

    private fun sp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
