/*
 * Wraps an action that takes Unit in an ActionParser, and builds a new parser object on each
 * invoke.
 */
package com.syvonix.lib.applet.canvas.context

import org.json.JSONArray

internal class DrawActionFactory(private val action: (CanvasContext, Unit) -> Unit) : () -> ActionParser<Unit> {
    override fun invoke(): ActionParser<Unit> {
        return object : ActionParser<Unit> {
            /**
             * The JSON arguments are ignored, so parsing always succeeds and the wrapped action
             * always runs.
             */
            override fun parse(data: JSONArray): ParseResult<Unit> {
                return ParseResult.of(Unit)
            }

            override fun execute(context2D: CanvasContext, params: Unit) {
                action(context2D, params)
            }
        }
    }
}
