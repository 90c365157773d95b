package com.syvonix.lib.applet.main

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.model.StartAppletDecryptInfo
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.sdk.model.StartAppletDecryptRequest
import com.syvonix.lib.applet.utils.CryptoUtils2

/**
 * Reads an encrypted start: a QR code is a link of a configured store whose `info` parameter
 * holds the start's details, encrypted with the runtime's own cipher (CryptoUtils2).
 */
class FinAppletInfoDecryptor(private val finAppConfig: FinAppConfig) {

    class Result(
        val startAppletDecryptInfo: StartAppletDecryptInfo?,
        val errorCode: Int? = null,
        @StringRes val errorMsgRes: Int? = null
    ) {
        val isSuccess: Boolean
            get() = startAppletDecryptInfo != null
    }

    fun decrypt(
        context: Context,
        qrCode: String,
        finStoreConfigs: List<FinStoreConfig>?,
        callback: FinCallback<StartAppletDecryptRequest>
    ) {
        val stores = finStoreConfigs ?: finAppConfig.getFinStoreConfigs().orEmpty()
        if (stores.none { it.apiServer.isNotEmpty() && qrCode.startsWith(it.apiServer) }) {
            callback.onError(
                11002, context.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message)
            )
            return
        }
        val info = runCatching { Uri.parse(qrCode).getQueryParameter("info") }.getOrNull()
        if (info.isNullOrEmpty()) {
            callback.onError(
                9000, context.getLocalResString(R.string.fin_applet_error_code_applet_info_decrypt_failed)
            )
            return
        }
        callback.onSuccess(StartAppletDecryptRequest(info))
    }

    /** The start's details from their encrypted text; on failure the message to report. */
    fun decrypt(info: String): Result {
        val decrypted = runCatching {
            gSon.fromJson(CryptoUtils2.getInstance().decodeContentBySM(info), StartAppletDecryptInfo::class.java)
        }.getOrNull()
        return decrypted?.let { Result(it) }
            ?: Result(null, errorMsgRes = R.string.fin_applet_error_code_applet_info_decrypt_failed)
    }
}
