package com.syvonix.lib.applet.model

import com.syvonix.lib.applet.page.components.coverview.model.Position

/** Data of insertCanvas / updateCanvas / removeCanvas: the canvas, its kind and where it sits (dp). */
data class CanvasParams(
    var canvasId: String? = null,
    var type: String? = null,
    var isNewCanvasSupported: Boolean = false,
    var position: Position = Position()
)
