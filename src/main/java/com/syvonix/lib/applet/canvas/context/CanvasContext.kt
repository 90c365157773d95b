package com.syvonix.lib.applet.canvas.context

import com.syvonix.lib.applet.canvas.image.BitmapImage
import com.syvonix.lib.applet.canvas.image.ImageSource
import com.syvonix.lib.applet.canvas.paint.CanvasPaint
import com.syvonix.lib.applet.canvas.paint.PaintStyle
import com.syvonix.lib.applet.canvas.paint.TextMetrics
import org.json.JSONObject

/**
 * A canvas's 2D context: the canvas API's drawing calls, and [draw], which runs a list of them
 * sent by the applet ({"actions": [{"method": .., "data": [..]}], "reserve": ..}).
 */
interface CanvasContext {

    var font: CanvasPaint.Font

    fun setLineJoin(join: String)
    fun setGlobalAlpha(alpha: Float)
    fun setStrokeStyle(style: PaintStyle)
    fun setMiterLimit(limit: Float)
    fun setLineWidth(width: Float)
    fun setFontKerning(kerning: String)
    fun setFillStyle(style: PaintStyle)
    fun measureText(text: String): TextMetrics
    fun setTextAlign(align: String)
    fun setTextBaseline(baseline: String)
    fun setShadowOffsetY(offsetY: Float)
    fun setLineCap(cap: String)
    fun setShadowBlur(blur: Float)
    fun setLineDash(lineDash: CanvasPaint.LineDash?)
    fun setShadowOffsetX(offsetX: Float)
    fun setAlpha(alpha: Int)

    fun save()
    fun restore()
    fun reset()
    fun beginPath()
    fun closePath()
    fun moveTo(x: Float, y: Float)
    fun lineTo(x: Float, y: Float)
    fun bezierCurveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float)
    fun quadraticCurveTo(x1: Float, y1: Float, x2: Float, y2: Float)
    fun arc(x: Float, y: Float, radius: Float, startAngle: Float, endAngle: Float, anticlockwise: Boolean)
    fun arcTo(x: Float, y: Float, width: Float, height: Float, startAngle: Float)

    /** Adds a rectangle to the current path. */
    fun arcRect(x: Float, y: Float, width: Float, height: Float)
    fun fill()
    fun stroke()
    fun clip()
    fun fillRect(x: Float, y: Float, width: Float, height: Float)
    fun strokeRect(x: Float, y: Float, width: Float, height: Float)
    fun clearRect(x: Float, y: Float, width: Float, height: Float)
    fun fillText(text: String, x: Float, y: Float)
    fun strokeText(text: String, x: Float, y: Float)

    /** Moves the origin to (x, y). */
    fun drawRectAt(x: Float, y: Float)
    fun rotate(angle: Float)
    fun scale(x: Float, y: Float)
    fun transform(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float)
    fun setTransform(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float)

    fun drawImage(image: ImageSource, sx: Int, sy: Int, sw: Int, sh: Int, dx: Int, dy: Int, dw: Int, dh: Int)
    fun drawImageFromJson(params: JSONObject): String?
    fun createImageData(x: Int, y: Int, width: Int, height: Int): BitmapImage
    fun putImageData(imageData: BitmapImage, dx: Int, dy: Int, dirtyX: Int, dirtyY: Int, dirtyWidth: Int, dirtyHeight: Int)

    fun translate(x: Float, y: Float) = drawRectAt(x, y)

    fun drawRect(x: Float, y: Float, width: Float, height: Float) = arcRect(x, y, width, height)

    fun drawImage(image: BitmapImage, dx: Int, dy: Int, dirtyX: Int, dirtyY: Int, dirtyWidth: Int, dirtyHeight: Int) =
        putImageData(image, dx, dy, dirtyX, dirtyY, dirtyWidth, dirtyHeight)

    fun setFont(font: String)

    fun setCompositeOperation(operation: String)

    /** The miter limit, as the scalar the action table hands on. */
    fun setScalarValue(value: Float) = setMiterLimit(value)

    /** The text baseline, as the string the action table hands on. */
    fun setTextValue(value: String) = setTextBaseline(value)

    fun currentScale(): CanvasPathParser.Vector

    fun applyScale(scale: CanvasPathParser.Vector) = scale(scale.x, scale.y)

    fun applySkew(skew: CanvasPathParser.Vector) = transform(1f, skew.y, skew.x, 1f, 0f, 0f)

    fun applyRotation(rotation: Float) = rotate(rotation)

    fun applyTranslation(translation: CanvasPathParser.Vector) = translate(translation.x, translation.y)

    /** Runs the actions of [param] on this context; null when all ran, else what failed. */
    fun draw(param: JSONObject): String? = CanvasActions.draw(this, param)

    /** The pixels of a region, in logical units; only a canvas that draws into a bitmap has them. */
    fun getImageData(sx: Int, sy: Int, sw: Int, sh: Int): BitmapImage =
        throw UnsupportedOperationException("this canvas keeps no pixels to read")

    fun readImageData(x: Int, y: Int, width: Int, height: Int): BitmapImage = getImageData(x, y, width, height)
}

/** Sets a parsed font. */
fun CanvasContext.setFont(font: CanvasPaint.Font) {
    this.font = font
}
