/*
 * Turns a clip command's JSON list of sub-commands into one named group of draw steps that builds
 * a path and clips the canvas to it. Around the parsed steps it adds a scale-only matrix setup
 * when a state step is present, a closing step when none closes the path, and a last step that
 * applies the latest state, clips, and clears that state.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Matrix
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStepGroup
import org.json.JSONArray

internal class ClipPathGroup(
    private val owner: Canvas2DContext,
) : (String, JSONArray) -> DrawStepGroup {

    override fun invoke(method: String, data: JSONArray): DrawStepGroup {
        owner.isClipping = true

        owner.clipPath.reset()

        val steps = ArrayList<DrawStep>(owner.parse(data))

        if (steps.isNotEmpty()) {
            if (owner.hasAction(steps, "state")) {
                // Inserted at index 0 so it runs before every parsed step: it replaces the
                // canvas's current matrix with plain xScale/yScale scaling.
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

            if (!owner.hasAction(steps, "closePath")) {
                if (steps.last().name != "closePath") {
                    steps.add(
                        owner.thePath { _, _, path ->
                            path.close()
                        }
                    )
                }
            }

            steps.add(
                owner.thePath { canvas, _, path ->
                    val saveCount = canvas.save()
                    // Only the first save is kept, while clipSaveCount is still below zero; later
                    // clip groups leave the stored count unchanged.
                    if (owner.clipSaveCount < 0) {
                        owner.clipSaveCount = saveCount
                    }

                    owner.onDrawStates.lastState?.also { state ->
                        val matrix = state.matrix
                        canvas.getMatrix(matrix)
                        matrix.reset()
                        // Scale is the state's scale times the view scale, e.g. scaleX 2 with
                        // xScale 1.5 gives 3. Skew is applied after it and is not scaled, while
                        // translation is scaled, so translateX 10 becomes 15.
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

                    canvas.clipPath(
                        /* path = */ path
                    )
                    // The path is emptied after clipping and lastState is cleared, so neither
                    // carries into the next group.
                    path.reset()

                    owner.onDrawStates.lastState = null
                }
            )
        }

        owner.isClipping = false

        return DrawStepGroup(steps).also {
            it.name = method
        }
    }
}
