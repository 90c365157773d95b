/*
 * Parses a global-alpha action from a JSON array and applies it to the canvas context. Each invoke
 * of the factory object returns a new, stateless AlphaParser.
 */
package com.syvonix.lib.applet.canvas.context

import org.json.JSONArray

internal object AlphaParserFactory : () -> AlphaParserFactory.AlphaParser {

    override fun invoke(): AlphaParser {
        return AlphaParser()
    }

    internal class AlphaParser : ActionParser<Float> {
        /**
         * The value is divided by 255, so 51 becomes 0.2 and 255 becomes 1.0. A missing or
         * non-numeric first element makes optDouble return NaN, and NaN is passed on to
         * setGlobalAlpha.
         */
        override fun parse(data: JSONArray): ParseResult<Float> {
            // 将0-255的透明度转换为0-1
            return ParseResult.of(data.optDouble(0).toFloat() / 255)
        }

        override fun execute(context2D: CanvasContext, params: Float) {
            context2D.setGlobalAlpha(params)
        }
    }

}
