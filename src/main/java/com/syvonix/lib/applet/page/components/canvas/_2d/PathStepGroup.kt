/*
 * Turns a path-fill command's JSON sub-commands into one named group of draw steps that ends by
 * filling the built path. It makes the group start from an empty path and end with a close. As in
 * clipping, it applies the latest state's scale, skew and translation before drawing, then clears
 * that state.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Matrix
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStepGroup
import org.json.JSONArray

internal class PathStepGroup(
    private val owner: Canvas2DContext,
) : (String, JSONArray) -> DrawStepGroup {

    override fun invoke(method: String, data: JSONArray): DrawStepGroup {
        val steps = ArrayList<DrawStep>(owner.parse(data))
        if (steps.isNotEmpty()) {
            // When the first step isn't beginPath, a reset is prepended so that path contents left
            // by an earlier group are not filled again.
            if (steps[0].name != "beginPath") {
                steps.add(0, owner.thePath { _, _, path ->
                    path.reset()
                })
            }
            if (owner.hasAction(steps, "state")) {
                // This is inserted at index 0 after the reset, so the scale-only matrix setup runs
                // first, then the reset, then the parsed steps.
                steps.add(0, Canvas2DContext.CreateExtraAction.builder { Matrix() }
                    .onDraw { canvas, _, t ->
                        canvas.getMatrix(t)
                        t.reset()
                        t.postScale(
                            /* sx = */ owner.xScale,
                            /* sy = */ owner.yScale
                        )
                        canvas.setMatrix(t)
                    }
                    .createStep(owner)
                )
            }
            // Only the final step is checked here, so a closePath that appears earlier in the list
            // still gets a trailing close.
            if (steps.last().name != "closePath") {
                steps.add(
                    owner.thePath { _, _, path ->
                        path.close()
                    }
                )
            }

            steps.add(
                owner.thePath { canvas, paint, path ->
                    owner.onDrawStates.lastState?.also { state ->
                        val matrix = state.matrix
                        canvas.getMatrix(matrix)
                        matrix.reset()
                        matrix.postScale(
                            /* sx = */ state.scaleX * owner.xScale,
                            /* sy = */ state.scaleY * owner.yScale
                        )
                        matrix.postSkew(
                            /* kx = */ state.skewX,
                            /* ky = */ state.skewY
                        )
                        matrix.postTranslate(
                            /* dx = */ state.translateX * owner.xScale,
                            /* dy = */ state.translateY * owner.yScale
                        )
                        canvas.setMatrix(matrix)
                    }

                    canvas.drawPath(
                        /* path = */ path,
                        /* paint = */ paint.toFillPaint()
                    )

                    // The matrix stays on the canvas after the fill; clearing lastState means a
                    // later group without its own state step skips the matrix setup.
                    owner.onDrawStates.lastState = null
                }
            )
        }

        return DrawStepGroup(steps).also {
            it.name = method
        }
    }
}
