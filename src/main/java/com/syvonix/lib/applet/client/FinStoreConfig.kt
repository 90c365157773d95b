package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.utils.MD5Utils

/**
 * One applet store (server) the host may start applets from: its keys, its address and how it
 * signs. Sent to the store client as JSON. Files of a store live under [storeName], the MD5 of
 * its apiServer.
 */
data class FinStoreConfig @JvmOverloads constructor(
    val sdkKey: String,
    val sdkSecret: String,
    val apiServer: String,
    val apmServer: String,
    val apiPrefix: String,
    val fingerprint: String,
    val cryptType: String,
    val encryptServerData: Boolean = false,
    val encryptUserId: Boolean = false,
    val externalVerify: Boolean = false
) {
    val storeName: String
        get() = MD5Utils.md5(apiServer)

    /** The store of the applets installed from local files rather than a server. */
    val isOffline: Boolean
        get() = storeName == LOCAL_FIN_STORE_NAME_MD5

    /** The largest slice, in bytes, a net-disk upload sends in one request. */
    var netDiskUploadSliceSize: Int = 1024 * 1024

    companion object {
        @JvmField
        val LOCAL_FIN_STORE_NAME_MD5: String = MD5Utils.md5("localApplets")
    }
}
