package com.syvonix.lib.applet.service.appkey

import android.content.Context
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.sdk.api.IInitConfigVerifyHandler

/**
 * The runtime's key check before a store's applets start. Without a key every start is refused;
 * the check of a given key (modules/sdkkey) is not in the build, so a key is refused as well.
 */
object AppKeyManager {

    @JvmStatic
    fun verifyApiServer(
        context: Context,
        finStoreConfig: FinStoreConfig,
        verifyHandler: IInitConfigVerifyHandler?,
        finkey: String?
    ): Boolean = false

    @JvmStatic
    fun verifyOfflineAppKey(
        context: Context,
        finStoreConfig: FinStoreConfig,
        verifyHandler: IInitConfigVerifyHandler?,
        finkey: String?
    ): Boolean = false
}
