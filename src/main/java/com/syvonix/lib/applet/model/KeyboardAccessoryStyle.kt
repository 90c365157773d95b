package com.syvonix.lib.applet.model

/** Height of a keyboard accessory, in dp. */
data class KeyboardAccessoryStyle(var height: Int? = null)
