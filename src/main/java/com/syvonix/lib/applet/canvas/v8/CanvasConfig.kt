/*
 * Private string-keyed map holder; V8WebCanvasView binds one as the script's console.
 */
package com.syvonix.lib.applet.canvas.v8

import java.util.HashMap

internal class CanvasConfig {
    private val values = HashMap<String, Any>()
}
