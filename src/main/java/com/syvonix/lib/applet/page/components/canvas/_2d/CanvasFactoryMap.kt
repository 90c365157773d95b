/*
 * Builds the table from each 2D canvas command name to the factory that turns that command's
 * arguments into a draw step. Several entries hand off to a dedicated step factory class. The rest
 * build a step inline: arguments are read from data once when the step is created, and the draw
 * callback applies them to the Canvas and paint. save and restore share two stacks on the context,
 * savedPaints and onDrawStates.saveCountStack, which are pushed and popped together so each
 * restore undoes its matching save.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import com.syvonix.lib.applet.modules.ext.nanOr
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.CreateExtraAction
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionFactory

/**
 * @param context Canvas2DContext for the current canvas component
 */
internal class CanvasFactoryMap(
    private val context: Canvas2DContext
) : (() -> Map<String, OnDrawActionFactory>) {

    /**
     * mapOf runs on every call, so each invocation returns a new map with new factory instances,
     * including separate ImageStepFactory objects for drawImage and preloadImage.
     */
    override fun invoke(): Map<String, OnDrawActionFactory> {
        return mapOf(
            // setSize
            "setSize" to context.factory(SizeChangeStepFactory(context)),
            // clearRect
            "clearRect" to context.factory(ClearRectStepFactory(context)),

            // fillText
            "fillText" to context.factory(FillTextStepFactory(context)),

            // strokeText
            "strokeText" to context.factory { method, data ->
                CreateExtraAction.builder(StrokeTextProvider(data))
                    .onDraw(StrokeTextDraw)
                    .createStep(context)
            },

            // save
            "save" to context.factory { method, data ->
                CreateExtraAction.builder { MyPaint() }
                    .onDraw { canvas, paint, myPaint ->
                        myPaint.set(paint)
                        // The paint snapshot and the canvas save count are pushed in the same
                        // draw, and restore pops both, so the two stacks always have the same
                        // depth.
                        context.savedPaints.push(myPaint)
                        context.onDrawStates.saveCountStack.push(canvas.save())
                    }
                    .createStep(context)
            },

            // restore
            "restore" to context.factory { method, data ->
                context.onDrawOnly { canvas, paint ->
                    if (context.savedPaints.isEmpty()) return@onDrawOnly
                    // A restore with no pending save returns early without touching either stack.
                    // Only savedPaints is checked, which relies on both stacks having the same
                    // depth.
                    paint.set(context.savedPaints.pop())
                    val saveCount = context.onDrawStates.saveCountStack.pop()
                    // restoreToCount also undoes any canvas.save calls made after the matching
                    // save without a restore of their own.
                    canvas.restoreToCount(saveCount)
                }
            },

            // rotate
            "rotate" to context.factory { method, data ->
                context.newStep(object : CreateExtraAction<Float>() {
                    override fun onCreateExtra(): Float {
                        // The angle arrives in radians while Canvas.rotate takes degrees, so it is
                        // converted once here; for example, an argument of 1.5708 becomes about 90
                        // degrees.
                        val rad = data.optDouble(0).nanOr(0)
                        return Math.toDegrees(rad).toFloat()
                    }

                    override fun onDraw(canvas: Canvas, paint: MyPaint, extra: Float) {
                        canvas.rotate(extra)
                    }
                })
            },

            // scale
            "scale" to context.factory { method, data ->
                CreateExtraAction.builder {
                    val x = data.optDouble(0).toFloat()
                    val y = data.optDouble(1).toFloat()
                    // Only the scale fields carry values. The Matrix is reused as scratch space on
                    // every draw, and getMatrix overwrites it before it is changed.
                    Canvas2DContext.Transform(
                        x, y,
                        0f, 0f, 0f, 0f, Matrix()
                    )
                }
                    .onDraw { canvas, _, extra ->
                        canvas.getMatrix(extra.matrix)
                        // Only scale is nonzero in this Transform, so the skew and translate posts
                        // add nothing. The scale is pre-concatenated onto the canvas's current
                        // matrix, so an earlier translate is not scaled.
                        extra.matrix.run {
                            preScale(extra.scaleX, extra.scaleY)
                            postSkew(extra.skewX, extra.skewY)
                            postTranslate(
                                /*x = */extra.translateX * context.xScale,
                                /*y = */extra.translateY * context.yScale
                            )
                        }
                        // setMatrix replaces the whole canvas matrix with the combined one rather
                        // than concatenating onto it again.
                        canvas.setMatrix(extra.matrix)
                    }
                    .createStep(context)
            },

            // translate
            "translate" to context.factory { method, data ->
                context.newStep(object : CreateExtraAction<PointF>() {
                    // Both offsets are read once when the step is created, so later draws of this
                    // step reuse the same PointF.
                    override fun onCreateExtra(): PointF {
                        return data.run {
                            PointF(
                                optDouble(0).toFloat(),
                                optDouble(1).toFloat()
                            )
                        }
                    }

                    override fun onDraw(canvas: Canvas, paint: MyPaint, extra: PointF) {
                        // Canvas.translate is relative to the current matrix, so any earlier
                        // rotate or scale also applies to these offsets.
                        canvas.translate(extra.x, extra.y)
                    }

                })
            },

            // setTransform
            "setTransform" to context.factory(SetTransformStepFactory(context)),

            // transform
            "transform" to context.factory(TransformStepFactory(context)),

            // drawImage
            "drawImage" to context.factory(ImageStepFactory(context)),

            // preloadImage
            "preloadImage" to context.factory(ImageStepFactory(context))
        )
    }

}
