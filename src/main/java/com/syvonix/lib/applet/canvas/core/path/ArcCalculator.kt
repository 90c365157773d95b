/*
 * Finds the circular arc that rounds a corner between two segments, given a point on each segment,
 * the corner and a radius. The bisector of the two edge directions locates the circle's center,
 * and the two tangent points fix where the arc starts and how far it sweeps. All results stay in
 * reused fields, so repeated calls allocate nothing new.
 */
package com.syvonix.lib.applet.canvas.core.path

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.sin
import kotlin.math.tan

class ArcCalculator {
    private val startPoint = PointF()
    private val corner = PointF()
    private val endPoint = PointF()
    private val startVector = Vector2D()
    private val endVector = Vector2D()
    private val arcCenter = PointF()
    private val bisector = Vector2D() // 角平分线向量（非单位向量）
    private val toTangentStart = Vector2D()
    private val toTangentEnd = Vector2D()
    private val xAxis = Vector2D(1f, 0f)

    val arcBounds = RectF()
    val tangentPoint = PointF()
    private val tangentEnd = PointF()
    var startAngle = 0f
        private set
    var sweepAngle = 0f
        private set

    companion object

    /**
     * [calculate] 根据直线上一点一、角顶点二、直线上另一点三和半径，计算弧心、切点、开始角度和扫过角度，
     * 结果通过 [arcBounds]、[startAngle]、[sweepAngle] 可直接用于 [android.graphics.Path.arcTo]。
     */
    fun calculate(
        startX: Float,
        startY: Float,
        cornerX: Float,
        cornerY: Float,
        endX: Float,
        endY: Float,
        radius: Float
    ) {
        startPoint.set(startX, startY)
        corner.set(cornerX, cornerY)
        endPoint.set(endX, endY)

        startVector.setFromTo(corner, startPoint)
        endVector.setFromTo(corner, endPoint)

        val angle = startVector.angleRadians(endVector) / 2
        // This is the distance from the corner to the arc center along the bisector: radius 10 at
        // a right-angle corner gives 10 / sin(π/4) ≈ 14.14.
        val halfDistance = radius / sin(angle)

        // addInto sums the unit directions, so the result points along the bisector whatever the
        // edge lengths are.
        startVector.addInto(endVector, bisector)
        arcCenter.set(
            corner.x + bisector.unit.x * halfDistance,
            corner.y + bisector.unit.y * halfDistance
        )

        val arcCenterX = arcCenter.x
        val arcCenterY = arcCenter.y
        arcBounds.set(arcCenterX - radius, arcCenterY - radius, arcCenterX + radius, arcCenterY + radius)

        val tangentDistance = radius / tan(angle)
        tangentPoint.set(
            corner.x + startVector.unit.x * tangentDistance,
            corner.y + startVector.unit.y * tangentDistance
        )
        tangentEnd.set(
            corner.x + endVector.unit.x * tangentDistance,
            corner.y + endVector.unit.y * tangentDistance
        )

        toTangentStart.setFromTo(arcCenter, tangentPoint)
        toTangentEnd.setFromTo(arcCenter, tangentEnd)

        val cross = toTangentStart.cross(toTangentEnd)
        // The sign of the z cross component picks the sweep direction, and the magnitude is the
        // angle between the two center-to-tangent rays.
        sweepAngle = cross[2] / abs(cross[2]) * toTangentStart.angleDegrees(toTangentEnd)
        // angleDegrees returns only 0 to 180, so it is negated when the tangent point lies above
        // the center; a tangent point straight above gives -90.
        startAngle = if (toTangentStart.unit.y < 0) -toTangentStart.angleDegrees(xAxis) else toTangentStart.angleDegrees(xAxis)
    }
}
