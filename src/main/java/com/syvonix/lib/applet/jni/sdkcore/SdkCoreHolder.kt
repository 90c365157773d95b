package com.syvonix.lib.applet.jni.sdkcore

import com.syvonix.finclip.sdkcore.manager.FinClipSDKCoreManager

/** The one SDK core (package decompression, signing) the runtime shares. */
object SdkCoreHolder {

    @get:JvmName("managerValue")
    private val manager: FinClipSDKCoreManager by lazy { FinClipSDKCoreManager.Builder().build() }

    @JvmStatic
    fun getManager(): FinClipSDKCoreManager = manager
}
