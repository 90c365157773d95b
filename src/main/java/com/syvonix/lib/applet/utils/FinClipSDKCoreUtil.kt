package com.syvonix.lib.applet.utils

/** The SDK core that encodes user ids and content for the store; [CryptoUtils2] does that work. */
object FinClipSDKCoreUtil {
    @JvmStatic
    fun getFinClipSDKCore(): CryptoUtils2 = CryptoUtils2.getInstance()

    @JvmStatic
    fun getInstance(): CryptoUtils2 = getFinClipSDKCore()
}
