/*
 * Joins a standalone parsing function and an execution function into one ActionFactory. This lets
 * an object such as RectParser pair with an action such as FillRectAction.
 */
package com.syvonix.lib.applet.canvas.context

import org.json.JSONArray

class ParserActionPair<T>(
    private val parser: (JSONArray) -> ParseResult<T>,
    private val executor: (CanvasContext, T) -> Unit
) : ActionFactory {
    /**
     * Each call returns a new parser object that delegates to the same two functions.
     */
    override fun create(): ActionParser<T> {
        return object : ActionParser<T> {
            override fun parse(data: JSONArray): ParseResult<T> {
                return parser.invoke(data)
            }

            override fun execute(context2D: CanvasContext, params: T) {
                executor.invoke(context2D, params)
            }
        }
    }
}
