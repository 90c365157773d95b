package com.syvonix.lib.applet.canvas.v8

import com.syvonix.lib.applet.canvas.style.SizeStyle
import com.syvonix.lib.applet.canvas.v8.binding.BindingSource
import com.syvonix.lib.applet.canvas.v8.binding.annotation.BindingField

class CanvasStyle(private val onStyleChange: (CanvasStyle, key: String) -> Unit) : SizeStyle, BindingSource {
    /**
     * Exposed through the V8 binding; empty until a size is assigned. Each assignment is passed to onStyleChange.
     */
    @BindingField(binding = true)
    override var width: String = ""
        set(value) {
            field = value
            onStyleChange(this, "width")
        }

    @BindingField(binding = true)
    override var height: String = ""
        set(value) {
            field = value
            onStyleChange(this, "height")
        }
}
