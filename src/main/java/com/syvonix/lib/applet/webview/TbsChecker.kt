package com.syvonix.lib.applet.webview

import android.content.Context
import com.syvonix.lib.applet.modules.log.FLog
import com.tencent.smtt.sdk.QbSdk

object TbsChecker {
    // Whether the Tencent X5 WebView SDK is on the classpath.
    fun isTbsWebViewAvailable(): Boolean {
        // Only Exceptions are caught; an Error thrown while loading the class propagates.
        return try {
            Class.forName("com.tencent.smtt.sdk.WebView")
            true
        } catch (e: Exception) {
            false
        }
    }

    fun canUseTbsWithX5(
        context: Context,
        x5NotAvailable: Boolean?,
        disableX5Browser: Boolean?,
    ): Boolean {
        // Null flags count as not set.
        if (x5NotAvailable == true) {
            return false
        }
        if (disableX5Browser == true) {
            return false
        }
        if (!isTbsWebViewAvailable()) {
            return false
        }

        // Runs only after the class check, so QbSdk is never touched when the SDK is absent.
        val tbsVersion = QbSdk.getTbsVersion(context)
        if (tbsVersion <= 0) {
            FLog.d("TbsChecker", "canUseTbsWithX5:false tbsVersion:$tbsVersion")
            return false
        }
        return true
    }

    /** Whether the X5 environment was set up in this process, so its views can render. */
    fun isTbsEnabled(): Boolean {
        return isTbsWebViewAvailable() && QbSdk.getIsInitX5Environment()
    }

    /**
     * X5 renders a web view when neither the runtime's config nor the applet turns it off, it is
     * set up, and its core can load.
     */
    fun shouldUseTbs(context: Context, disableTbs: Boolean, appDisableTbs: Boolean?): Boolean {
        return !disableTbs && isTbsEnabled() && canUseTbsWithX5(context, false, appDisableTbs)
    }

}
