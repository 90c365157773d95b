package com.syvonix.lib.applet.model

/** An input's update params. */
class UpdateInputParams : UpdateParams() {
    var password: Boolean? = null
    var type: String? = null
}
