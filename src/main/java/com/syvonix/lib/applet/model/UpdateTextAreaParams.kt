package com.syvonix.lib.applet.model

/** A textarea's update params. */
class UpdateTextAreaParams : UpdateParams() {
    var autoHeight: Boolean? = null
    var showConfirmBar: Boolean? = null
}
