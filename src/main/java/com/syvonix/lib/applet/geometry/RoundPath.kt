/*
 * Builds Android paths whose corners are rounded by tangent arcs, and adds rectangle contours
 * whose winding direction alternates. The overridden moveTo, lineTo, quadTo and cubicTo record
 * each segment's end in lastPoint. addRoundCorner hands that point, the corner and the next point
 * to the nested ArcCalculator, then draws a line to the computed arc start and an arc to its end.
 * ArcCalculator keeps every intermediate and result in reused fields, so its outputs hold only
 * until the next calculate call. reset and close restart the direction alternation.
 */
package com.syvonix.lib.applet.geometry

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.sin
import kotlin.math.tan

/**
 * 自带圆角的Path，用于确保如图如下的View的4个角时完美的圆角：
 *
 *     0****1
 *     *    *
 *     *    *
 *     *    *
 *     3****2
 *
 *     点0、1、2、3分别代表View的左上、右上、右下、左下角
 */
class RoundPath : Path() {

    /**
     * End of the last segment added through the overridden drawing methods or addRoundCorner.
     * ArcCalculator reads it as the start of the incoming segment, so a moveTo or line call must
     * come before addRoundCorner.
     */
    private val lastPoint = PointF()

    // 下一次调用addRect时使用的Direction下标，让CW与CCW交替
    private var directionIndex = 0
    /**
     * Given this path so calculate can read lastPoint; it keeps no state beyond the latest
     * calculation.
     */
    private val calculator = ArcCalculator(this)

    companion object {
        // 顺时针与逆时针两种绘制顺序
        private val DIRECTIONS = arrayOf(Direction.CW, Direction.CCW)
    }

    override fun close() {
        super.close()

        // After a close or reset, the next rectangle from addRectCycled is added clockwise again.
        directionIndex = 0
    }

    override fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        super.cubicTo(x1, y1, x2, y2, x3, y3)

        this.lastPoint.set(x3, y3)
    }

    override fun lineTo(x: Float, y: Float) {
        super.lineTo(x, y)

        this.lastPoint.set(x, y)
    }

    override fun moveTo(x: Float, y: Float) {
        super.moveTo(x, y)

        this.lastPoint.set(x, y)
    }

    override fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        super.quadTo(x1, y1, x2, y2)

        this.lastPoint.set(x2, y2)
    }

    override fun reset() {
        super.reset()

        directionIndex = 0
    }

    /**
     * 添加一段圆角的线到Path：从当前点连线到(x1, y1)，在该拐角处以radius为半径画弧，
     * 弧线朝向(x2, y2)
     *
     * @param x1 拐角点的X坐标
     *
     * @param y1 拐角点的Y坐标
     *
     * @param x2 拐角后线段另一端点的X坐标
     *
     * @param y2 拐角后线段另一端点的Y坐标
     *
     * @param radius 圆角半径
     */
    fun addRoundCorner(x1: Float, y1: Float, x2: Float, y2: Float, radius: Float) {
        // Example: from (0,10), with corner (0,0), next point (10,0) and radius 4, the arc starts
        // at (0,4) and ends at (4,0) around centre (4,4), with start angle 180 and sweep 90.
        calculator.calculate(
            x1,
            y1,
            x2,
            y2,
            radius
        )
        // The straight part stops at the tangent point, so the arc that follows joins the line
        // without a kink.
        lineTo(calculator.arcStart.x, calculator.arcStart.y)
        // forceMoveTo is false, so the arc joins the current point instead of starting a new
        // contour.
        arcTo(
            calculator.bounds,
            calculator.startAngle,
            calculator.sweepAngle,
            false
        )

        // arcTo is not overridden, so lastPoint is advanced here; the next corner then starts from
        // the arc end.
        this.lastPoint.set(calculator.arcEnd)
    }

    /**
     * Add a closed rectangle contour to the path
     */
    fun addRectCycled(rectF: RectF) {
        // Under the default winding fill, a rectangle nested inside one of the opposite direction
        // cancels out and leaves a hole.
        super.addRect(rectF, DIRECTIONS[directionIndex])
        directionIndex = (directionIndex + 1) % DIRECTIONS.size
    }

    /**
     * 计算两条相交线段在交点处圆角弧线的辅助类
     */
    class ArcCalculator(
        private val path: RoundPath
    ) {
        /**
         * 当前点，即第一条线段的起点
         */
        private val current = PointF()

        /**
         * current所在线段与下一条线段的交点
         */
        private val corner = PointF()

        /**
         * 下一条线段的另一个端点
         */
        private val anchor = PointF()

        /**
         * 圆心
         */
        private val arcCenter = PointF()

        /**
         * 画弧起点
         */
        val arcStart = PointF()

        /**
         * 画弧终点
         */
        val arcEnd = PointF()

        /**
         * 从corner指向current的向量
         */
        private val dirToStart = VectorLine()

        /**
         * 从corner指向anchor的向量
         */
        private val dirToEnd = VectorLine()

        /**
         * 角平分线方向的向量，从corner指向圆心一侧
         */
        private val bisector = VectorLine()

        /**
         * 从corner指向圆心的向量
         */
        private val centerOffset = VectorLine()

        /**
         * Vectors from the corner to the arc start and arc end, each running along its own segment
         * with the tangent length.
         */
        private val startOffset = VectorLine()
        private val endOffset = VectorLine()

        /**
         * 圆弧的外切矩形
         */
        val bounds = RectF()

        // Arc的起始角度
        var startAngle: Float = 0f
            private set
        // Arc的扫略角度
        var sweepAngle: Float = 0f
            private set

        /**
         * 计算某个向量与X轴正方向的夹角以角度为单位
         */
        fun angleBetween(point: PointF, center: PointF, radius: Float): Float {
            // Returns the angle from center to point in degrees. angleToDegrees gives an unsigned
            // 0 to 180 value, and the sign of y picks the side. With Android's y-down axis,
            // positive angles turn clockwise, as arcTo expects. radius only sets the reference
            // axis length. Example: point (4,0) with center (4,4) gives vector (0,-4), which is 90
            // unsigned; y is negative, so the result is -90.
            var degrees = 0f
            val axisX = tmpA.apply { set(radius, 0f) } // X轴，与center同高
            val lineTo = tmpB.apply {
                setFromPoints(
                    center,
                    point
                )
            }
            val angle = axisX.angleToDegrees(lineTo)

            val xSign = lineTo.xSign // X轴的符号，正、负、0
            val ySign = lineTo.ySign // Y轴的符号，正、负、0

            if (ySign < 0) { // Y为负，角度取负
                degrees = -angle
            } else if (ySign > 0) { // Y为正
                degrees = angle
            } else if (xSign > 0) { // Y为0且X为正，角度为零度

            } else if (xSign < 0) { // Y为0且X为负，角度为180度
                degrees = 180f
            }

            return degrees
        }

        private val tmpA = VectorLine()
        private val tmpB = VectorLine()

        fun calculate(
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float,
            radius: Float
        ) {
            // The incoming segment starts at the path's last recorded point, not at any argument.
            current.set(path.lastPoint.x, path.lastPoint.y)
            corner.set(x1, y1)
            anchor.set(x2, y2)

            dirToStart.setFromPoints(
                corner,
                current
            )
            dirToEnd.setFromPoints(
                corner,
                anchor
            )

            // The sum of the two unit vectors points midway between the segments, into the corner
            // where the arc's center lies.
            bisector.set(
                dirToStart.unitVector.x + dirToEnd.unitVector.x,
                dirToStart.unitVector.y + dirToEnd.unitVector.y
            )
            // angleTo returns radians in [0, π], so halfAngle lies in [0, π/2]. sin and tan of it
            // are divisors below, so the segments need a real turn between them. For a right
            // angle, halfAngle is π/4.
            val halfAngle = dirToStart.angleTo(dirToEnd) / 2

            // The center is radius away from both segments, which puts it radius/sin(halfAngle)
            // along the bisector. For a right angle and radius 4, that is about 5.66.
            val radius2Center =
                radius / sin(halfAngle)

            // Distance from the corner to each tangent point. For a right angle it equals the
            // radius.
            val tangents = radius / tan(halfAngle)

            centerOffset.set(
                bisector.unitVector.x * radius2Center,
                bisector.unitVector.y * radius2Center
            )
            arcCenter.set(
                corner.x + centerOffset.x,
                corner.y + centerOffset.y
            )

            startOffset.set(
                dirToStart.unitVector.x * tangents,
                dirToStart.unitVector.y * tangents
            )
            arcStart.set(
                corner.x + startOffset.x,
                corner.y + startOffset.y
            )

            endOffset.set(
                dirToEnd.unitVector.x * tangents,
                dirToEnd.unitVector.y * tangents
            )
            arcEnd.set(
                corner.x + endOffset.x,
                corner.y + endOffset.y
            )

            var sa = angleBetween(
                arcStart,
                arcCenter,
                radius
            ) // 起始角度，与X轴正方向的夹角
            var sw = angleBetween(
                arcEnd,
                arcCenter,
                radius
            ) - sa // 计算需要绘制的角度

            // Wrapping into (-180, 180) makes the arc take the short way round. In the example,
            // -90 - 180 = -270 becomes 90.
            if (sw < -180) {
                sw += 360
            } else if (sw > 180) {
                sw -= 360
            } else if (sw == 180f) {
                sw = 0f
            }

            sweepAngle = sw

            // The oval given to arcTo is the square of side 2·radius around the center, so the arc
            // is circular.
            bounds.set(
                arcCenter.x - radius,
                arcCenter.y - radius,
                arcCenter.x + radius,
                arcCenter.y + radius
            )
            startAngle = sa
        }

    }
}
