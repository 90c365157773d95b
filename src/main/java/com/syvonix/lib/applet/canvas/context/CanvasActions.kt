package com.syvonix.lib.applet.canvas.context

import android.graphics.Color
import com.syvonix.lib.applet.canvas.Painter2D
import com.syvonix.lib.applet.canvas.core.Canvas2
import com.syvonix.lib.applet.canvas.paint.CanvasPaint
import com.syvonix.lib.applet.canvas.paint.PaintStyle
import com.syvonix.lib.applet.modules.ext.getColorChannel
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONArray
import org.json.JSONObject

/**
 * The 2D context of a canvas: draws with [Painter2D] on the canvas's Android canvas, and runs the
 * applet's action lists through the action table, one action at a time, between beginDraw and
 * endDraw (which hands the frame to the canvas).
 */
open class CanvasActions(private val canvas: Canvas2) : CanvasContext by Painter2D(canvas) {

    typealias ParseResult<T> = CanvasPathParser.ParseResult<T>

    typealias PointParams = CanvasPathParser.PointParams

    @Volatile
    private var ready = true

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun beginDraw() = Unit

    fun endDraw() {
        canvas.flush()
    }

    /** Draws the frame again: what is drawn stays in the canvas until the next flush. */
    fun refresh() = endDraw()

    override fun readImageData(x: Int, y: Int, width: Int, height: Int) = getImageData(x, y, width, height)

    @Synchronized
    override fun draw(param: JSONObject): String? {
        if (!ready) return "canvas is not ready"
        beginDraw()
        try {
            if (!param.optBoolean("reserve", false)) {
                setTransform(1f, 0f, 0f, 1f, 0f, 0f)
                clearRect(0f, 0f, canvas.logicSize.width, canvas.logicSize.height)
                reset()
            }
            return draw(this, param)
        } finally {
            endDraw()
        }
    }

    companion object {
        private const val TAG = "CanvasActions"

        /** The canvas API's drawing methods and how each is parsed and run. */
        private val actions: Map<String, ActionFactory> by lazy {
            val rect = { executor: (CanvasContext, android.graphics.RectF) -> Unit -> ParserActionPair(RectParser, executor) }
            val point = { executor: (CanvasContext, PointParams) -> Unit -> ParserActionPair(PointParser, executor) }
            val none = { action: (CanvasContext, Unit) -> Unit -> LazyActionFactory(DrawActionFactory(action)) }
            val string = { executor: (CanvasContext, String) -> Unit -> ParserActionPair(StringParser, executor) }
            val float = { executor: (CanvasContext, Float) -> Unit -> ParserActionPair(FloatParser, executor) }
            mapOf(
                "fillRect" to rect(FillRectAction),
                "strokeRect" to rect(StrokeRectAction),
                "clearRect" to rect(ClearRectAction),
                "rect" to rect(RectFApplier),
                "moveTo" to point(MoveToApplier),
                "lineTo" to point(PointPairApplier),
                "scale" to point(ApplyScale),
                "translate" to point(ApplyTranslate),
                "arc" to ParserActionPair(ArcParser, ArcApplier),
                "arcTo" to ParserActionPair(QuadraticParser, QuadraticApplier),
                "bezierCurveTo" to ParserActionPair(BezierParser, BezierApplier),
                "quadraticCurveTo" to ParserActionPair(::floats) { c, v -> c.quadraticCurveTo(v[0], v[1], v[2], v[3]) },
                "beginPath" to none(BeginPathAction),
                "closePath" to none(ClosePathAction),
                "fill" to none { c, _ -> c.fill() },
                "stroke" to none(StrokeApplier),
                "clip" to none { c, _ -> c.clip() },
                "save" to none(SaveApplier),
                "restore" to none(RestoreApplier),
                "rotate" to float { c, angle -> c.rotate(angle) },
                "transform" to ParserActionPair(ParseTransform, ApplyTransform),
                "setTransform" to ParserActionPair(ParseSetTransform, SetTransform),
                "fillText" to ParserActionPair(TextParser, FillTextAction),
                "strokeText" to ParserActionPair(TextParser, StrokeTextAction),
                "setFillStyle" to ParserActionPair(::paintStyle, FillStyleApplier),
                "setStrokeStyle" to ParserActionPair(::paintStyle, StrokeStyleApplier),
                "setLineWidth" to float(SetLineWidthAction),
                "lineWidth" to float(LineWidthApplier),
                "setLineCap" to string(SetLineCapAction),
                "setLineJoin" to string { c, join -> c.setLineJoin(join) },
                "setMiterLimit" to float(SetScalarValue),
                "setLineDash" to ParserActionPair(::lineDash, LineDashApplier),
                "setFontSize" to float { c, size -> SetTransformAction(c, c.font.withTextSize(size)) },
                "font" to string(SetFontAction),
                "setTextAlign" to string(SetTextAlignAction),
                "setTextBaseline" to string(TextStringApplier),
                "setGlobalAlpha" to LazyActionFactory(AlphaParserFactory),
                "globalCompositeOperation" to string(CompositeStringApplier),
                "setShadow" to ParserActionPair(::floats) { c, v ->
                    c.setShadowOffsetX(v[0])
                    c.setShadowOffsetY(v[1])
                    c.setShadowBlur(v[2])
                },
                "putImageData" to LazyActionFactory(ImageDataParserFactory)
            )
        }

        private fun floats(data: JSONArray): ParseResult<FloatArray> =
            ParseResult.of(FloatArray(data.length()) { data.optDouble(it, 0.0).toFloat() })

        /** ["normal", [r, g, b, a]] or a CSS colour string. */
        private fun paintStyle(data: JSONArray): ParseResult<PaintStyle> {
            val rgba = data.optJSONArray(1)
            val color = if (data.optString(0) == "normal" && rgba != null) {
                Color.argb(rgba.getColorChannel(3), rgba.getColorChannel(0), rgba.getColorChannel(1), rgba.getColorChannel(2))
            } else {
                try {
                    Color.parseColor(data.optString(0))
                } catch (e: IllegalArgumentException) {
                    return ParseResult.empty()
                }
            }
            return ParseResult.of(PaintStyle.ColorStyle(color))
        }

        /** [[intervals..], phase] */
        private fun lineDash(data: JSONArray): ParseResult<CanvasPaint.LineDash> {
            val intervals = data.optJSONArray(0) ?: return ParseResult.empty()
            return ParseResult.of(CanvasPaint.LineDash(FloatArray(intervals.length()) { intervals.optDouble(it, 0.0).toFloat() },
                data.optDouble(1, 0.0).toFloat()))
        }

        /**
         * Runs each action of param's "actions" on context; an action whose data holds nothing to
         * draw is skipped. Returns null when all ran, else the first failure.
         */
        fun draw(context: CanvasContext, param: JSONObject): String? {
            val list = param.optJSONArray("actions") ?: return "actions is null"
            for (i in 0 until list.length()) {
                val action = list.optJSONObject(i) ?: continue
                val method = action.optString("method")
                val factory = actions[method] ?: return "$method is not supported"
                @Suppress("UNCHECKED_CAST")
                val parser = factory.create() as ActionParser<Any?>
                try {
                    val result = parser.parse(action.optJSONArray("data") ?: JSONArray())
                    if (!result.isEmpty) parser.execute(context, result.get())
                } catch (e: Exception) {
                    FLog.w(TAG, "$method failed", e)
                    return "$method: ${e.message}"
                }
            }
            return null
        }
    }
}
