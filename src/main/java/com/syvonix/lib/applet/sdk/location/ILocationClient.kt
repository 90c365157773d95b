package com.syvonix.lib.applet.sdk.location

/** A location client as the location API drives it. */
interface ILocationClient {

    fun startLocation()

    fun pause()

    fun resume(): Boolean

    fun isStarted(): Boolean

    fun getAllowBackground(): Boolean

    fun destroy()
}
