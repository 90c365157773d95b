package com.syvonix.lib.applet.camera.preview.model

/** A size that changes as the preview or the view does. */
class SizeProvider(var width: Int, var height: Int) {
    fun isEmpty(): Boolean = width <= 0 || height <= 0
}
