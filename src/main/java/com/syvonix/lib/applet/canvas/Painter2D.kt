/*
 * Implements a 2D drawing context on top of the Android Canvas supplied by a Canvas2 provider,
 * sending every style setter to a Paint2D and building geometry in a RoundedPath. Path calls such
 * as moveTo, lineTo, arc and the curves only change the current path. fill, stroke and clip then
 * render that path through draw, which runs only while the provider reports ready and logs any
 * thrown error instead of passing it on. save and restore keep three things in step: the Android
 * canvas save stack, the paint's saved state and pathStack. setTransform and currentScale convert
 * between logical units and device pixels using the provider's densities.
 */
package com.syvonix.lib.applet.canvas

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF

import com.syvonix.lib.applet.canvas.context.CanvasContext
import com.syvonix.lib.applet.canvas.core.Canvas2
import com.syvonix.lib.applet.canvas.context.CanvasPathParser
import com.syvonix.lib.applet.canvas.paint.CanvasPaint
import com.syvonix.lib.applet.canvas.paint.FontDelegate
import com.syvonix.lib.applet.canvas.paint.Paint2D
import com.syvonix.lib.applet.canvas.paint.PaintStyle
import com.syvonix.lib.applet.canvas.paint.TextMetrics
import com.syvonix.lib.applet.canvas.core.path.RoundedPath
import com.syvonix.lib.applet.canvas.image.BitmapImage
import com.syvonix.lib.applet.canvas.image.ImageSource
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

import java.util.Stack

internal class Painter2D(private val provider: Canvas2, private val paint: Paint2D = Paint2D()) : CanvasContext {
    companion object {
        private const val TAG = "Painter2D"
    }

    /**
     * The path that fill, stroke and clip render. save swaps in a fresh instance, so drawing after
     * save starts from an empty path, and restore brings back the saved one from pathStack.
     */
    private var path: RoundedPath = RoundedPath()
    private var pathStack = Stack<RoundedPath>()
    /**
     * Scratch path reused by pathOp, so each shape built there is added to path without a new
     * allocation.
     */
    private val tmpPath = RoundedPath()
    private val rectF = RectF()
    private val srcRect = Rect()
    private val dstRect = Rect()
    /**
     * Shared by currentScale, setTransform and transform, each of which overwrites it before use.
     */
    private val matrix = Matrix()

    override var font: CanvasPaint.Font
        get() = paint.font
        set(value) {
            paint.font = value
        }

    override fun setLineJoin(join: String) = paint.setLineJoin(join)

    override fun setGlobalAlpha(alpha: Float) = paint.setGlobalAlpha(alpha)

    override fun setStrokeStyle(style: PaintStyle) = paint.setStrokeStyle(style)

    override fun setMiterLimit(limit: Float) = paint.setMiterLimit(limit)

    override fun setLineWidth(width: Float) = paint.setLineWidth(width)

    override fun setFontKerning(kerning: String) = paint.setFontKerning(kerning)

    override fun setFillStyle(style: PaintStyle) = paint.setFillStyle(style)

    override fun measureText(text: String): TextMetrics = paint.measureText(text)

    override fun setTextAlign(align: String) = paint.setTextAlign(align)

    override fun setTextBaseline(baseline: String) = paint.setTextBaseline(baseline)

    override fun setShadowOffsetY(offsetY: Float) = paint.setShadowOffsetY(offsetY)

    override fun setLineCap(cap: String) = paint.setLineCap(cap)

    override fun setShadowBlur(blur: Float) = paint.setShadowBlur(blur)

    override fun setLineDash(lineDash: CanvasPaint.LineDash?) = paint.setLineDash(lineDash)

    override fun setShadowOffsetX(offsetX: Float) = paint.setShadowOffsetX(offsetX)

    override fun setAlpha(alpha: Int) = paint.setAlpha(alpha)

    override fun setFont(font: String) {
        // The font string is parsed by FontDelegate and resolved against the provider's Android
        // context before it is put on the paint.
        paint.font = FontDelegate.parse(font).toFont(provider.androidContext)
    }

    override fun setCompositeOperation(operation: String) = paint.setCompositeOperation(operation)

    /** The scale of the canvas matrix, in logical units. */
    override fun currentScale(): CanvasPathParser.Vector {
        val values = FloatArray(9)
        // If the provider is not ready, draw skips this block and matrix keeps whatever it last
        // held. With densityX 2 and MSCALE_X 4, the result is x = 2.
        draw { it.getMatrix(matrix) }
        matrix.getValues(values)
        return CanvasPathParser.Vector(values[Matrix.MSCALE_X] / provider.densityX, values[Matrix.MSCALE_Y] / provider.densityY)
    }

    private val canvas: android.graphics.Canvas
        get() = provider.androidCanvas

    override fun save() {
        draw {
            it.save()
            paint.save()
            // The current path is stacked so restore can return it, and a new empty path takes its
            // place.
            pathStack.push(path)
            path = RoundedPath()
        }
    }

    override fun restore() {
        draw {
            // Saves beyond the base level are required, so an unmatched restore is ignored rather
            // than popping the canvas, paint and path stacks.
            if (it.saveCount > 1) {
                it.restore()
                paint.restore()
                path = pathStack.pop()
            }
        }
    }

    override fun fill() {
        draw {
            // The path is not cleared afterwards, so calling fill again redraws the same path
            // until beginPath.
            it.drawPath(path, paint.fillPaint())
        }
    }

    override fun beginPath() {
        // Clears the current instance in place. Paths already pushed by save are separate objects
        // and are not affected.
        path.reset()
    }

    @Synchronized
    private fun draw(block: (android.graphics.Canvas) -> Unit) {
        if (!provider.isReady()) return
        try {
            block(canvas)
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.w(TAG, null, e)
        }
    }

    override fun stroke() {
        draw {
            it.drawPath(path, paint.strokePaint())
        }
    }

    override fun lineTo(x: Float, y: Float) {
        path.lineTo(x, y)
    }

    override fun strokeRect(x: Float, y: Float, width: Float, height: Float) {
        draw {
            it.drawRect(x, y, x + width, y + height, paint.strokePaint())
        }
    }

    private fun pathOp(block: (p: RoundedPath) -> Unit) {
        // The shape is built in the cleared scratch path and then appended to path with addPath.
        tmpPath.reset()
        val p = path
        val tmp = tmpPath
        block(tmp)
        p.addPath(tmp)
    }

    override fun bezierCurveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        path.cubicTo(x1, y1, x2, y2, x3, y3)
    }

    override fun quadraticCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        path.quadTo(x1, y1, x2, y2)
    }

    override fun clip() {
        draw {
            // The clip is part of the canvas save state, so a later restore undoes it.
            it.clipPath(this@Painter2D.path)
        }
    }

    override fun drawRectAt(x: Float, y: Float) {
        draw {
            it.translate(x, y)
        }
    }

    override fun strokeText(text: String, x: Float, y: Float) {
        draw {
            // y goes through paint.baselineY instead of being passed straight to drawText.
            it.drawText(text, x, paint.baselineY(y), paint.strokePaint())
        }
    }

    override fun reset() {
        draw {
            // All canvas saves are unwound, pathStack is emptied and the paint is reset, but the
            // current path is kept.
            it.restoreToCount(1)
            pathStack.clear()
            paint.reset()
        }
    }

    override fun moveTo(x: Float, y: Float) {
        path.moveTo(x, y)
    }

    override fun arcRect(x: Float, y: Float, width: Float, height: Float) {
        pathOp {
            it.addRectAlternating(x, y, width, height)
        }
    }

    override fun setTransform(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float) {
        matrix.reset()
        // Scale factors are multiplied by density, so logical units map to pixels. For example, a
        // = 1 with densityX 3 gives a scale of 3, and e = 10 translates by 30. The skew values c
        // and b are not scaled.
        matrix.postScale(a * provider.densityX, d * provider.densityY)
        matrix.postSkew(c, b)
        matrix.postTranslate(e * provider.densityX, f * provider.densityY)
        draw { it.setMatrix(matrix) }
    }

    override fun drawImageFromJson(params: JSONObject): String? {
        /**
         * this is a web-only canvas api
         */
        throw UnsupportedOperationException("Do not call this method. This method only available in WebCanvasContext2D")
    }

    override fun fillRect(x: Float, y: Float, width: Float, height: Float) {
        draw {
            it.drawRect(x, y, x + width, y + height, paint.fillPaint())
        }
    }

    override fun fillText(text: String, x: Float, y: Float) {
        draw {
            it.drawText(text, x, paint.baselineY(y), paint.fillPaint())
        }
    }

    override fun arc(x: Float, y: Float, radius: Float, startAngle: Float, endAngle: Float, anticlockwise: Boolean) {
        // Radians are converted to degrees, as Android arcs expect. For example, PI / 2 becomes
        // 90.
        val s = (startAngle / Math.PI * 180f).toFloat()
        val e = (endAngle / Math.PI * 180f).toFloat()
        rectF.set(x - radius, y - radius, x + radius, y + radius)
        var sweepAngle = e - s
        // Android's arcTo treats the sweep modulo 360, so a full turn is drawn as two 180-degree
        // halves. For example, 0 to 2 PI gives s = 0 and e = 360, which is drawn as arcs from 0
        // and from 180.
        if (sweepAngle != 0f && sweepAngle % 360 == 0f) {
            val step = if (sweepAngle < 0) -180f else 180f
            path.arcTo(rectF, s, step)
            path.arcTo(rectF, s + step, step)
        } else {
            // For an anticlockwise arc from 0 to 90 degrees, the sweep becomes 90 - 360 = -270.
            if (anticlockwise) {
                if (e > s) {
                    sweepAngle -= 360f
                }
            } else {
                if (e < s) {
                    // For a clockwise arc from 270 to 90 degrees, the sweep becomes 90 + 360 - 270
                    // = 180.
                    sweepAngle = e + 360 - s
                }
            }
            path.arcTo(rectF, s, sweepAngle)
        }
    }

    override fun arcTo(x: Float, y: Float, width: Float, height: Float, startAngle: Float) {
        path.addArc(x, y, width, height, startAngle)
    }

    override fun closePath() {
        path.close()
    }

    override fun rotate(angle: Float) {
        draw {
            // The angle arrives in radians and Canvas.rotate takes degrees.
            it.rotate((angle / Math.PI * 180f).toFloat())
        }
    }

    override fun scale(x: Float, y: Float) {
        draw {
            it.scale(x, y)
        }
    }

    override fun transform(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float) {
        // The live canvas matrix is read first so the new values are combined with the current
        // transform.
        draw { it.getMatrix(matrix) }
        // Pre-concatenate scale, skew and translation onto the canvas matrix
        matrix.preScale(a, d)
        matrix.preSkew(c / a, b / d)
        val translateX = if (c == 0f) e else e * c
        val translateY = if (b == 0f) f else f * b
        matrix.preTranslate(translateX, translateY)
        draw { it.setMatrix(matrix) }
    }

    override fun drawImage(image: ImageSource, sx: Int, sy: Int, sw: Int, sh: Int, dx: Int, dy: Int, dw: Int, dh: Int) {
        draw {
            // Without a bitmap, nothing is drawn.
            val bitmap = image.bitmap ?: return@draw
            // The source edges are clamped to the image size. For example, sx = 50 and sw = 100 on
            // a 120-wide image gives a right edge of 120. The destination is not clamped, so the
            // smaller source is stretched to fill dw.
            srcRect.set(sx, sy, (sx + sw).coerceAtMost(image.width), (sy + sh).coerceAtMost(image.height))
            dstRect.set(dx, dy, dx + dw, dy + dh)
            it.drawBitmap(bitmap, srcRect, dstRect, paint.imagePaint())
        }
    }

    override fun createImageData(x: Int, y: Int, width: Int, height: Int): BitmapImage {
        TODO("Not yet implemented")
    }

    override fun putImageData(imageData: BitmapImage, dx: Int, dy: Int, dirtyX: Int, dirtyY: Int, dirtyWidth: Int, dirtyHeight: Int) {
        srcRect.set(dirtyX, dirtyY, dirtyX + dirtyWidth, dirtyY + dirtyHeight)
        // The dirty rectangle is the source, and the destination is that same rectangle moved by
        // dx, dy. For example, dx = 10, dirtyX = 5 and dirtyWidth = 20 give a source of 5 to 25
        // and a destination of 15 to 35.
        dstRect.set(dx + dirtyX, dy + dirtyY, dx + dirtyWidth + dirtyX, dy + dirtyHeight + dirtyY)
        draw {
            it.drawBitmap(imageData.bitmap, srcRect, dstRect, paint.imagePaint())
        }
    }

    override fun clearRect(x: Float, y: Float, width: Float, height: Float) {
        draw {
            it.save()
            // Clipping to the rectangle and drawing with CLEAR mode erases those pixels to
            // transparent, whatever the paint settings are. The surrounding save and restore keep
            // this clip from outlasting the call.
            it.clipRect(x, y, x + width, y + height)
            it.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            it.restore()
        }
    }
}
