package com.syvonix.lib.applet.model

/** The keyboard accessory of an input: its id, whether it is hidden and its style. */
data class KeyboardAccessoryParams(
    var id: String? = null,
    var hide: Boolean = false,
    var style: KeyboardAccessoryStyle? = null
)
