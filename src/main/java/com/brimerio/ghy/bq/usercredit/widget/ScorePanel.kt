/*
 * Draws a half-circle score gauge with one stop per entry in classItems and exposes three text
 * views that a containing layout shows over it. onDraw paints a grey background arc, then an
 * orange arc whose length follows score, then a dot and a label for every stop. setupViews must be
 * called after the text views are laid out, because it stacks them vertically from their measured
 * heights. updateScore is the only way score changes, and it triggers a redraw.
 */
package com.brimerio.ghy.bq.usercredit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.brimerio.ghy.bq.R

import java.io.Serializable

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

import extensions.withAlpha

class ScorePanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {


    /**
     * Index of the reached class, compared against ClassItem.value; it sets both the orange sweep
     * and which dots turn orange.
     */
    private var score: Int = 0
    private var extraScore: Int = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcBounds = RectF()

    /**
     * List order sets each stop's position on the arc; with five items the stops are 45 degrees
     * apart.
     */
    val classItems = listOf(
        ClassItem("较差", 0), ClassItem("中等", 1), ClassItem("良好", 2), ClassItem("优秀", 3), ClassItem("极好", 4)
    )


    private var label = ""


    data class ClassItem(val label: String, val value: Int) : Serializable

    /**
     * Each text view gets a generated id so a parent layout can reference it; scoreView's text is
     * set by callers.
     */
    val scoreView = TextView(context).apply {
        id = generateViewId()
        textAlignment = TEXT_ALIGNMENT_CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize_15sp))
    }

    val hintView = TextView(context).apply {
        id = generateViewId()
        text = "当前信用分数"
        textAlignment = TEXT_ALIGNMENT_CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize_13sp))
    }

    val rangeView = TextView(context).apply {
        id = generateViewId()
        textAlignment = TEXT_ALIGNMENT_CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize_12sp))
        // 设置白色透明背景
        setBackgroundColor(Color.WHITE.withAlpha(20))
        setPadding((resources.getDimension(R.dimen.param_20dp)).toInt(), (resources.getDimension(R.dimen.param_10dp)).toInt(), (resources.getDimension(R.dimen.param_20dp)).toInt(), (resources.getDimension(R.dimen.param_10dp)).toInt())
    }


    /**
     * post defers the work until after layout, when height and the child heights are known; e.g.
     * height 400 and child heights 40, 30, 50 give scoreView.y = 200-40-30-25 = 105, hintView.y =
     * 150, rangeView.y = 190.
     */
    fun setupViews() {
        post {
            val pivotH = height / 2

            scoreView.y = pivotH - scoreView.height - hintView.height - rangeView.height / 2.0f
            hintView.y = scoreView.y + scoreView.height + 5
            rangeView.y = hintView.y + hintView.height + 10
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        // The arc's center sits 36dp above the bottom edge, leaving room for the end labels drawn
        // below it.
        val centerY = (height - resources.getDimension(R.dimen.param_36dp))
        // Example: a 600x600 view on a 1080px-wide screen gives radius 600 - 216 = 384.
        val radius: Int = min(width, height) - (ScreenUtils.getScreenWidth() * 0.2).toInt()

        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = resources.getDimension(R.dimen.param_4dp)
        paint.color = Color.parseColor("#7B8388")
        // A start angle of 180 is the 9 o'clock point, and a 180-degree sweep runs clockwise over
        // the top to 3 o'clock.
        canvas.drawArc(arcBounds, 180f, 180f, false, paint)
        paint.color = Color.parseColor("#FF8629")
        // With five items the sweep is 45 degrees per point; score 2 gives 90 degrees, ending at
        // 12 o'clock; score is not clamped here.
        canvas.drawArc(arcBounds, 180f, (180f * score) / (classItems.size - 1), false, paint)
        paint.style = Paint.Style.FILL
        paint.textSize = resources.getDimension(R.dimen.textSize_12sp)

        classItems.forEachIndexed { index, classItem ->
            val theta: Double =
                (1 - index.toFloat() / (classItems.size - 1)) * Math.PI
            val x = centerX + radius * cos(theta)
            val y = centerY - radius * sin(theta)
            paint.color = if (score >= classItem.value) Color.parseColor("#FF8629") else Color.parseColor("#7A8286")
            canvas.drawCircle(x.toFloat(), y.toFloat(), resources.getDimension(R.dimen.param_5dp), paint)

            var textX: Float
            var textY: Float

            // The end labels sit 20dp below the baseline under their dots, while middle labels are
            // pushed 15dp outward along the radius.
            if (index == 0 || index == classItems.size - 1) {
                textX = centerX + (radius * cos(theta)).toFloat()
                textY = centerY + resources.getDimension(R.dimen.param_20dp)
            } else {
                val spacing = radius + resources.getDimension(R.dimen.param_15dp)
                textX = (centerX + spacing * cos(theta)).toFloat()
                textY = (centerY - spacing * sin(theta)).toFloat()
            }
            // 设置文本颜色为白色
            paint.color = Color.WHITE
            // 测量文本宽度并调整x坐标以居中显示
            val textWidth = paint.measureText(classItem.label)
            // drawText treats x as the text's left edge under the paint's default alignment, so
            // half the width is subtracted to center it.
            textX -= textWidth / 2
            canvas.drawText(classItem.label, textX, textY, paint)
        }
    }

    /**
     * Only EXACTLY uses the parent's size; AT_MOST and UNSPECIFIED both fall back to 200dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int
        val height: Int

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        if (widthMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec)
        } else {
            width = resources.getDimension(R.dimen.param_200dp).toInt()
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec)
        } else {
            height = resources.getDimension(R.dimen.param_200dp).toInt()
        }

        setMeasuredDimension(width, height)
    }


    /**
     * classType is compared with ClassItem.value; postInvalidate may be called off the UI thread.
     */
    fun updateScore(classType: Int) {
        score = classType
        postInvalidate()
    }
}
