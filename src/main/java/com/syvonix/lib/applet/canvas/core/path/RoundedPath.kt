/*
 * Extends Path to remember the current pen point, which plain Path does not expose, so addArc can
 * round a corner from wherever the last segment ended. Each drawing override records its endpoint,
 * and addArc derives the arc's end from ArcCalculator's angles.
 */
package com.syvonix.lib.applet.canvas.core.path

import android.graphics.Path
import android.graphics.PointF

class RoundedPath : Path() {
    /**
     * Index into DIRECTIONS for the next alternating rectangle; close and reset return it to
     * clockwise.
     */
    private var directionIndex: Int = 0
    private val lastPoint = PointF()
    private val arc = ArcCalculator()

    companion object {
        private val DIRECTIONS = arrayOf(Direction.CW, Direction.CCW)
    }

    fun addArc(cornerX: Float, cornerY: Float, endX: Float, endY: Float, radius: Float) {
        // Arguments that are all zero add a plain line to the origin instead of an arc.
        if (cornerX == 0f && cornerY == 0f && endX == 0f && endY == 0f && radius == 0f) {
            lineTo(0f, 0f)
            return
        }
        arc.calculate(
            lastPoint.x,
            lastPoint.y,
            cornerX,
            cornerY,
            endX,
            endY,
            radius
        )
        lineTo(arc.tangentPoint.x, arc.tangentPoint.y)
        arcTo(
            arc.arcBounds,
            arc.startAngle,
            arc.sweepAngle,
            false
        )
        // arcTo is not overridden, so the current point is set here to the end of the arc.
        val endAngle = Math.toRadians((arc.startAngle + arc.sweepAngle).toDouble())
        // This is the point at angle start+sweep on the arc's circle; for example, start -90 and
        // sweep 90 end at the circle's rightmost point.
        lastPoint.set(
            arc.arcBounds.centerX() + arc.arcBounds.width() / 2f * Math.cos(endAngle).toFloat(),
            arc.arcBounds.centerY() + arc.arcBounds.height() / 2f * Math.sin(endAngle).toFloat()
        )
    }

    override fun close() {
        super.close()
        directionIndex = 0
    }

    override fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        super.cubicTo(x1, y1, x2, y2, x3, y3)
        lastPoint.set(x3, y3)
    }

    override fun lineTo(x: Float, y: Float) {
        super.lineTo(x, y)
        lastPoint.set(x, y)
    }

    override fun moveTo(x: Float, y: Float) {
        super.moveTo(x, y)
        lastPoint.set(x, y)
    }

    override fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        super.quadTo(x1, y1, x2, y2)
        lastPoint.set(x2, y2)
    }

    override fun reset() {
        super.reset()
        directionIndex = 0
    }

    /**
     * 添加一个方向交替（顺时针/逆时针）的矩形。
     * 每添加一个矩形，方向索引自加 1 并对方向列表长度取余（长度为 2）
     */
    fun addRectAlternating(left: Float, top: Float, width: Float, height: Float) {
        val directions = DIRECTIONS
        super.addRect(left, top, left + width, top + height, directions[directionIndex])
        // Under the default winding fill, a rectangle drawn in the opposite direction inside
        // another one cancels it, which leaves a hole.
        directionIndex = (directionIndex + 1) % directions.size
    }
}
