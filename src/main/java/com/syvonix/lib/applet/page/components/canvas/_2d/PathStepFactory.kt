/*
 * Builds the step group for a path-drawing call. The context parses the call's JSON into steps and
 * this factory wraps them with setup and drawing steps. A path reset is added first unless the
 * group already starts with beginPath. A canvas-matrix reset goes at the very front when the
 * context reports a "state" step. A last step applies the most recent recorded state and strokes
 * the path.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStepGroup
import org.json.JSONArray

internal class PathStepFactory(private val owner: PathFactoryMap) : (String, JSONArray) -> DrawStepGroup {

    override fun invoke(method: String, data: JSONArray): DrawStepGroup {
        val steps = ArrayList(owner.context.parse(data))
        // Empty input yields an empty named group with no stroke step.
        if (steps.isNotEmpty()) {
            if (steps[0].name != "beginPath") {
                steps.add(0, owner.context.thePath(ResetPath))
            }
            // This is inserted at index 0 after ResetPath, so the matrix reset runs before the
            // path reset.
            if (owner.context.hasAction(steps, "state")) {
                steps.add(0, Canvas2DContext.CreateExtraAction.builder(NewMatrix).onDraw { canvas, _, matrix ->
                    canvas.getMatrix(matrix)
                    matrix.reset()
                    matrix.postScale(owner.context.xScale, owner.context.yScale)
                    canvas.setMatrix(matrix)
                }.createStep(owner.context))
            }
            steps.add(owner.context.thePath { canvas, paint, path ->
                val state = owner.context.onDrawStates.lastState
                if (state != null) {
                    val matrix = state.matrix
                    canvas.getMatrix(matrix)
                    matrix.reset()
                    // Example: a state scaleX of 2 with xScale 3 gives 6, and translateX 10 moves
                    // by 30. Skew is not multiplied by the context scale.
                    matrix.postScale(
                        state.scaleX * owner.context.xScale,
                        state.scaleY * owner.context.yScale
                    )
                    matrix.postSkew(state.skewX, state.skewY)
                    matrix.postTranslate(
                        state.translateX * owner.context.xScale,
                        state.translateY * owner.context.yScale
                    )
                    canvas.setMatrix(matrix)
                }
                canvas.drawPath(path, paint.toStrokePaint())
                // Clearing lastState stops this path's transform from being reapplied by a later
                // path step that has no state of its own.
                owner.context.onDrawStates.lastState = null
            })
        }
        return DrawStepGroup(steps).also { it.name = method }
    }
}
