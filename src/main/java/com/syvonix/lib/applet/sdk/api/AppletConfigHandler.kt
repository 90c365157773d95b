/*
 * Base hook for per-applet settings, which are WebView cookies looked up by appId and JS-SDK
 * configuration, and both defaults supply nothing.
 */
package com.syvonix.lib.applet.sdk.api

import org.json.JSONObject

/**
 * 小程序通用配置信息
 */
open class AppletConfigHandler {

    /**
     * 用于获取小程序webview cookies
     */
    open fun getWebViewCookie(appId: String): Map<String, String>? {
        return null
    }

    /**
     * The default never invokes the callback.
     */
    open fun getJSSDKConfig(json: JSONObject, callback: IAppletHandler.IAppletCallback) {

    }

}
