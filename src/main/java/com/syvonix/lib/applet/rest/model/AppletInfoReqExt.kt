package com.syvonix.lib.applet.rest.model

/** One extra key and value a store request carries (the user id, the api server, ...). */
data class AppletInfoReqExt(
    var key: String,
    var value: Any?
)
