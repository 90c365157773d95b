/*
 * Checks an sdkKey against the running app, either through a verification handler supplied by the
 * host or by comparing the decoded key's bundleID with the app's package name. verifyBundleID and
 * verifySdkKey use the handler only when a handler exists, the original key's offline flag is set
 * and the store config enables external verification. Otherwise they read SDKKeyInfo for the store
 * config's key. verify runs a challenge: it hashes a nonce, encrypts the nonce, passes the
 * ciphertext to the handler and compares the returned sign with the hash.
 */
package com.syvonix.lib.applet.modules.sdkkey

import android.content.Context
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.sdk.api.IInitConfigVerifyHandler
import com.syvonix.lib.applet.utils.CryptoUtils2
import java.util.UUID

object SdkKeyVerifier {

    @JvmStatic
    fun isSdkKeyExternalVerify(sdkKey: String?): Boolean {
        return if (sdkKey.isNullOrBlank()) {
            false
        } else {
            // A key that cannot be decoded, or one without an offline field, counts as false.
            SDKKeyInfo.getSdkKeyInfo(sdkKey)?.offline ?: false
        }
    }

    /**
     * 对BundleID校验
     */
    fun verifyBundleID(
        context: Context,
        finStoreConfig: FinStoreConfig,
        iInitConfigVerifyHandler: IInitConfigVerifyHandler?,
        oriSdkKey: String?
    ): Boolean {
        return if (iInitConfigVerifyHandler != null && isSdkKeyExternalVerify(oriSdkKey) && finStoreConfig.externalVerify) {
            verify(
                context, finStoreConfig, iInitConfigVerifyHandler
            )
        } else {
            // This fallback decodes finStoreConfig.sdkKey, not oriSdkKey, even though oriSdkKey
            // chose the path.
            SDKKeyInfo.getSdkKeyInfo(finStoreConfig.sdkKey)?.bundleID == context.packageName
        }
    }

    fun verifySdkKey(
        context: Context,
        finStoreConfig: FinStoreConfig,
        iInitConfigVerifyHandler: IInitConfigVerifyHandler?,
        oriSdkKey: String?
    ): Boolean {
        return if (iInitConfigVerifyHandler != null && isSdkKeyExternalVerify(oriSdkKey) && finStoreConfig.externalVerify) {
            verify(
                context, finStoreConfig, iInitConfigVerifyHandler
            )
        } else {
            // Beyond a matching bundleID, this also requires the offline field to be true; missing
            // key info or a missing offline value gives false.
            SDKKeyInfo.getSdkKeyInfo(finStoreConfig.sdkKey)?.let {
                if (it.bundleID != context.packageName) {
                    return false
                }
                it.offline ?: false
            } ?: false
        }
    }


    /**
     * 调用外部自定义的方法获取密文；校验密文。
     */
    fun verify(
        context: Context,
        finStoreConfig: FinStoreConfig,
        verifyHandler: IInitConfigVerifyHandler,
        nonce: String? = null,
        msgDigEst: String? = null,
        encodedNonce: String? = null
    ): Boolean {
        // Callers may pass in the nonce, digest and ciphertext; any left null is made here, with
        // the nonce as a random UUID.
        val finalNonce = nonce ?: UUID.randomUUID().toString()
        val manager = CryptoUtils2.manager
        val finalMsgDigEst = msgDigEst ?: manager.messageDigestBySHA(finalNonce)
        val finalEncodedNonce: String = encodedNonce ?: manager.encodeBySM2(
            finalNonce,
            "kjkZvo/R3I9omyCP5lur9PabLDyj8flP7rcqHhEtpae6B/GjrnQZzluW7ptu3RxnpJf1If/JwIntygPYJNcIDQ=="
        )
        val reply = verifyHandler.verify(context, finStoreConfig, finalEncodedNonce)
        // The comparison ignores case, and a null reply or a sign that is not a String gives
        // false.
        return finalMsgDigEst.equals(reply?.get("sign") as? String, true)
    }

}
