/*
 * Produces uppercased digests for request signing, using the SM digest when the crypt type is "SM"
 * and MD5 otherwise.
 */
package com.syvonix.lib.applet.net.tls

import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.utils.CryptoUtils2
import com.syvonix.lib.applet.utils.MD5Utils
import java.util.Locale

/**
 * Reads the secret and the crypt type from a store config JSON string and delegates to signParams.
 */
internal fun signJsonParams(finAppStoreConfigJson: String, vararg params: String): String {
    val finAppStoreConfig = getGSon().fromJson(finAppStoreConfigJson, FinStoreConfig::class.java)
    val sdkSecret = finAppStoreConfig.sdkSecret
    val cryptType = finAppStoreConfig.cryptType
    return signParams(sdkSecret, cryptType, *params)
}

internal fun signParams(sdkSecret: String, encryptionType: String, vararg params: String): String {
    // For example, params a=1 and b=2 give "a=1&b=2&secret=" followed by the secret. The secret is
    // appended only when the joined text lacks "&secret=".
    var content = params.joinToString(separator = "&")
    if (!content.contains("&secret=")) {
        content += "&secret=$sdkSecret"
    }
    return when (encryptionType) {
        "SM" -> {
            CryptoUtils2.getInstance().messageDigestBySM(content)
        }
        else -> MD5Utils.md5(content)
    }.uppercase(Locale.getDefault())
}

/**
 * Unlike signParams, this hashes the content as given, with no secret added.
 */
internal fun digestContent(finAppStoreConfigJson: String, content: String): String {
    val finAppStoreConfig = getGSon().fromJson(finAppStoreConfigJson, FinStoreConfig::class.java)
    return when (finAppStoreConfig.cryptType) {
        "SM" -> {
            CryptoUtils2.getInstance().messageDigestBySM(content)
        }
        else -> MD5Utils.md5(content)
    }.uppercase(Locale.getDefault())
}
