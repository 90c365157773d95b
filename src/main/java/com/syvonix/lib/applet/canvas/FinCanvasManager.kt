package com.syvonix.lib.applet.canvas

/** The canvases of an activity by id: the manager in canvas2. */
typealias FinCanvasManager = com.syvonix.lib.applet.canvas2.CanvasManager2
