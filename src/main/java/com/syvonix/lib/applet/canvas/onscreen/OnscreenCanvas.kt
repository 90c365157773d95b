package com.syvonix.lib.applet.canvas.onscreen

/** The on-screen 2D canvas a page inserts when its framework draws through the canvas API. */
internal typealias OnscreenCanvas = OnscreenCanvas2D
