/*
 * Builds the table that maps each path command name to the draw-action factory that handles it,
 * and registers every entry through the context's factory method. Stroke, fill, clip, state, arc
 * and curve commands go to dedicated step classes, some given this map and some given the context.
 * The other commands are inline lambdas built on context.thePath. beginPath and closePath act on
 * the path directly. moveTo, lineTo and rect first turn their data arguments into a To or Rect in
 * preprocess, then apply it to the path in onDraw.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.Rect
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.To
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionFactory

/**
 * The class is itself a no-argument function, so it can be passed wherever a supplier of this map
 * is expected.
 */
internal class PathFactoryMap(val context: Canvas2DContext) :
    () -> Map<String, OnDrawActionFactory> {
    override fun invoke(): Map<String, OnDrawActionFactory> {
        // mapOf creates a new map and new factories on every call. Example: moveTo with data [10,
        // 20] gives To(10f, 20f) and then path.moveTo(10f, 20f), and a missing y falls back to 0.
        // rect reads its values with optDouble and no explicit default.
        return mapOf(
            "strokePath" to context.factory(PathStepFactory(this)),
            "fillPath" to context.factory(PathStepGroup(context)),
            "clip" to context.factory(ClipPathGroup(context)),
            "state" to context.factory(StateStep(context)),
            "beginPath" to context.factory { method, data ->
                context.thePath { canvas, paint, path ->
                    path.reset()
                }
            },
            "closePath" to context.factory { method, data ->
                context.thePath { canvas, paint, path ->
                    path.close()
                }
            },
            "moveTo" to context.factory { method, data ->
                context.thePath(
                    preprocess = {
                        val x = data.optDouble(0, 0.0).toFloat()
                        val y = data.optDouble(1, 0.0).toFloat()
                        To(x, y)
                    },
                    onDraw = { canvas, paint, path, params ->
                        path.moveTo(params.x, params.y)
                    })
            },
            "lineTo" to context.factory { method, data ->
                context.thePath(
                    preprocess = {
                        val x = data.optDouble(0, 0.0).toFloat()
                        val y = data.optDouble(1, 0.0).toFloat()
                        To(x, y)
                    },
                    onDraw = { canvas, paint, path, params ->
                        path.lineTo(params.x, params.y)
                    })
            },
            "rect" to context.factory { method, data ->
                context.thePath(
                    preprocess = {
                        val x = data.optDouble(0).toFloat()
                        val y = data.optDouble(1).toFloat()
                        val width = data.optDouble(2).toFloat()
                        val height = data.optDouble(3).toFloat()
                        Rect(x, y, width, height)
                    },
                    onDraw = { canvas, paint, path, params ->
                        path.addRectCycled(params.rect)
                    })
            },
            "arc" to context.factory(ArcStep(this)),
            "arcTo" to context.factory(ArcToStep(this)),
            "bezierCurveTo" to context.factory(BezierStep(this)),
            "quadraticCurveTo" to context.factory(QuadraticCurveToStep(context))
        )
    }
}
