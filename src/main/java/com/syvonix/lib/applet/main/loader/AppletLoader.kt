package com.syvonix.lib.applet.main.loader

/**
 * How an applet's package is found for each way it can be started; exitApplet leaves it.
 */
internal interface AppletLoader {

    fun onStartNormal()

    fun onStartEncrypted()

    fun onStartOffline()

    fun onStartWithoutLoad()

    fun onStartQrCode()

    fun onStartDirectDownload()

    fun onStartRemoteDebug()

    fun onStartLocalAssets()

    fun exitApplet()
}
