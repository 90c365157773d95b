package com.syvonix.lib.applet.external.io

import okio.ByteString
import okio.ByteString.Companion.toByteString

/** Bytes of a socket message. */
class ByteData(private val bytes: ByteString) {

    constructor(bytes: ByteArray) : this(bytes.toByteString())

    fun toByteArray(): ByteArray = bytes.toByteArray()

    internal fun toByteString(): ByteString = bytes
}
