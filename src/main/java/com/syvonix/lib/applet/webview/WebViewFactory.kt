/*
 * Builds the IWebView for an applet, picking one of two implementations by the useTbs flag and
 * logging the new view's id.
 */
package com.syvonix.lib.applet.webview

import android.content.Context
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.log.FLog

internal class WebViewFactory {
    companion object {
        private const val TAG = "WebViewFactory"
        /**
         * Returns the context unchanged, so both branches get the caller's context as is.
         */
        private fun wrapContext(context: Context): Context {
            return context
        }

        /**
         * finAppConfig and info reach only the SystemWebView branch; the TbsWebView branch ignores
         * them.
         */
        fun createWebView(context: Context, useTbs: Boolean, finAppConfig: FinAppConfig, enableFeature: Boolean, info: FinAppInfo?): IWebView {
            return if (useTbs) {
                TbsWebView(wrapContext(context), enableFeature).also {
                    FLog.d(TAG, "create TbsWebView:${it.viewId}")
                }
            } else {
                SystemWebView(wrapContext(context), finAppConfig, enableFeature, info).also {
                    FLog.d(TAG, "create WebKitWebView:${it.viewId}")
                }
            }
        }
    }
}
