package com.syvonix.lib.applet.rest.model

import java.util.UUID

/** A signed request to the store: its time, a one-off id and the sign over its fields. */
abstract class BaseReq {

    var timestamp: Long = System.currentTimeMillis()

    var uuid: String = UUID.randomUUID().toString()

    var sign: String = ""

    abstract fun generateSign(sdkSecret: String, encryptionType: String)
}
