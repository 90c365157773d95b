/*
 * Maps the paint-setting method names to draw-action factories, with context.factory wrapping each
 * one. Some factories are given this map and others get the context directly, so both routes reach
 * the same Canvas2DContext. Each invoke builds a new map with new factory instances, so callers
 * should keep the result rather than call again per lookup. setLineDashOffset is routed to
 * UnsupportedStepFactory.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionFactory

internal class PaintFactoryMap(
    val context: Canvas2DContext
) : () -> Map<String, OnDrawActionFactory> {

    /**
     * Same object as context, under a second name for factories that hold this map.
     */
    val canvas2DContext get() = context

    /**
     * Keys must match incoming method names exactly. A name that is not listed has no entry, so a
     * Map lookup for it returns null.
     */
    override fun invoke(): Map<String, OnDrawActionFactory> {
        return mapOf(
            "setStrokeStyle" to context.factory(PaintStyleFactory(context)),
            "setFillStyle" to context.factory(FillStyleStepFactory(this)),
            "setLineWidth" to context.factory(LineWidthStepFactory(this)),
            "setFont" to context.factory(FontSizeStep(this)),
            "setFontSize" to context.factory(TextSizeStep(this)),
            "setFontStyle" to context.factory(FontStyleStep(this)),
            "setFontFamily" to context.factory(FontFamilyStep(this)),
            "setFontWeight" to context.factory(FontWeightStep(this)),
            "setLineCap" to context.factory(LineCapStep(this)),
            "setLineDash" to context.factory(PaintDashPathFactory(context)),
            "setLineJoin" to context.factory(PaintLineJoinFactory(context)),
            "setMiterLimit" to context.factory(PaintMiterFactory(context)),
            "setShadow" to context.factory(ExtraStep(this)),
            "setTextAlign" to context.factory(TextAlignStepFactory(this)),
            "setTextBaseline" to context.factory(TextBaselineStepFactory(this)),
            "setGlobalAlpha" to context.factory(GlobalAlphaStepFactory(this)),
            "setGlobalCompositeOperation" to context.factory(CompositeOperationStepFactory(this)),
            "setLineDashOffset" to context.factory(UnsupportedStepFactory(context))
        )
    }
}
