/*
 * Forwards DrawImageParams to the context's drawImage, passing four source values and four
 * destination values.
 */
package com.syvonix.lib.applet.canvas.context

/**
 * 对应action：drawImage
 */
internal object DrawImageAction : (CanvasContext, DrawImageParams) -> Unit {
    override fun invoke(context2D: CanvasContext, params: DrawImageParams) {
        // When the image is null nothing is drawn and no error is raised.
        if (params.image != null) {
            context2D.drawImage(
                params.image, params.sx, params.sy, params.sw, params.sh,
                params.dx, params.dy, params.dw, params.dh
            )
        }
    }
}
