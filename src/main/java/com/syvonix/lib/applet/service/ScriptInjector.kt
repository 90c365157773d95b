/*
 * Produces startup globals in three forms. One is a script tag spliced into page HTML, another is
 * a set of values added directly to a J2V8 runtime, and the third is a javascript: string for H5
 * pages. The HTML and V8 paths share buildLaunchOptions. They also use the same JSON builders for
 * user and account info.
 */
package com.syvonix.lib.applet.service

import android.content.Context
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.canvas2.CanvasManager2
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.debug.settings.DebugModeResolver
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.getNetworkType
import com.syvonix.lib.applet.modules.common.getWeakNetworkInfo
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.ifNullOrEmpty
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

/** Builds the globals an applet's pages and JS service start with. */
object ScriptInjector {

/**
 * Only the first literal "<head>" is replaced, and it is matched as text, not as a regex. A head
 * tag with attributes is not matched, so the HTML comes back unchanged.
 */
fun buildInjectScript(
    context: Context,
    html: String,
    liveComponetUseNative: Boolean,
    finclipTongceng: String?,
    pageCountLimit: Int,
    enableDebug: Boolean,
    startParams: FinAppInfo.StartParams?,
    appConfig: AppConfig,
    menuButtonBoundingClientRect: JSONObject?,
    extInfo: JSONObject?,
    accountInfo: JSONObject?,
    isSupportTextAreaLineHeight: Boolean?
): String {
    val windowScript = buildWindowScript(
        context,
        liveComponetUseNative,
        finclipTongceng,
        pageCountLimit,
        enableDebug,
        startParams,
        appConfig,
        menuButtonBoundingClientRect,
        extInfo,
        accountInfo,
        isSupportTextAreaLineHeight
    )
    val scriptHTML = "<script>$windowScript</script>"
    // Placing the script first inside head lets the globals exist before any later script in the
    // page runs.
    return html.replaceFirst("<head>", "<head>\n  $scriptHTML")
}

// 为 window 注入脚本
private fun buildWindowScript(
    context: Context,
    liveComponetUseNative: Boolean,
    finclipTongceng: String?,
    pageCountLimit: Int,
    enableDebug: Boolean,
    startParams: FinAppInfo.StartParams?,
    appConfig: AppConfig,
    menuButtonBoundingClientRect: JSONObject?,
    extInfo: JSONObject?,
    accountInfo: JSONObject?,
    isSupportTextAreaLineHeight: Boolean?
): String {
    // Every fragment ends with a semicolon, so the optional pieces can be concatenated in any
    // combination.
    val sb = StringBuilder()
    if (liveComponetUseNative) {
        sb.append("window.__fcjs_liveComponetUseNative = true; ")
    }
    if (!finclipTongceng.isNullOrBlank()) {
        // The value is inserted raw as a JavaScript expression, not quoted.
        sb.append("window.isSupportFinclipTongceng = $finclipTongceng; ")
    }

    val networkType = getNetworkType(context)
    val networkStatus = getWeakNetworkInfo(networkType).toString()

    sb.append("window.__fcjs_user_data_path ='finfile://usr'; ")
    sb.append("window.isSupportFinclipWebsocket='true'; ")
    sb.append("window.__enableDebug = $enableDebug; ")
    sb.append("window.__fcjs_environment = 'miniprogram'; ")
    val launchOptions =
        buildLaunchOptions(startParams, appConfig)
    sb.append("window._launchOption = $launchOptions; ")
    sb.append("window.__pageCountLimit = $pageCountLimit; ")
    // The network status string is inserted unquoted, so the page parses it as a JavaScript
    // expression.
    sb.append("window.__networkStatus = $networkStatus; ")
    // The canvas flag is added only for a live FinAppHomeActivity, and it is written as a quoted
    // string.
    if (context is FinAppHomeActivity && !context.isDestroyed) {
        val isNewCanvasSupported = CanvasManager2.obtain(context).isEnabled()
        sb.append("window.isNewCanvasSupported = '$isNewCanvasSupported';")
    }

    if (menuButtonBoundingClientRect != null) {
        sb.append("__fcjs_menuButtonBoundingClientRect = $menuButtonBoundingClientRect; ")
    }

    // JSONObject.toString is inlined as an object literal.
    extInfo?.let {
        sb.append("window.__ext_user_info = $it; ")
    }

    accountInfo?.let {
        sb.append("window.__accountInfo = $it; ")
    }

    if (isSupportTextAreaLineHeight == true) {
        sb.append("window.isSupportTextAreaLineHeight = true; ")
    }

    val script = sb.toString()
    FLog.d("InjectJSToWindow", "script:$script")
    return script
}

/**
 * Example: launchParams "a=1&b=&c&=x&a=2=3" gives query {"a":"2","b":""}. "c" has no '=', so it is
 * skipped. "=x" has '=' at index 0, so it is skipped. For "a=2=3" only the first two pieces are
 * used, and this later a overwrites the earlier one; values stay strings.
 */
fun buildLaunchOptions(
    startParams: FinAppInfo.StartParams?,
    appConfig: AppConfig
): String {
    val obj = JSONObject()
    if (startParams == null) {
        // Example: rootPath "pages/index.html" gives {"path":"pages/index"}, and only a trailing
        // ".html" is removed.
        obj.put("path", appConfig.rootPath.removeSuffix(".html"))
    } else {
        // 目标页面 URL
        obj.put(
            "path",
            ifNullOrEmpty(startParams.pageURL) {
                // A null or empty pageURL falls back to rootPath.
                appConfig.rootPath
            }.removeSuffix(".html")
        )
        // 启动参数
        val queryStrings = startParams.launchParams
        if (!queryStrings.isNullOrBlank()) {
            // 目标页面传参
            val query = JSONObject()
            // query 字段需转换一下类型
            queryStrings.split(Regex("&"))
                .forEach {
                    if (it.indexOf("=") > 0) {
                        val kV = it.split(Regex("="))
                        query.put(kV[0], kV[1])
                    }
                }
            obj.put("query", query)
        }
        // 来源参数
        startParams.referrerInfo?.let {
            obj.put("referrerInfo", it)
        }
    }
    return obj.toString()
}

/**
 * Adds the same globals as named values on the V8 runtime. Objects such as launch options, user
 * info and account info are passed as JSON strings, not objects. Unlike the HTML path, user and
 * account info are always added.
 */
fun injectIntoV8(host: Host, v8: V8) {
    val activity = host.activity
    v8.add("__fcjs_user_data_path", "finfile://usr")
    v8.add("isSupportFinclipWebsocket", "true")
    v8.add("__pageCountLimit", host.finAppConfig.pageCountLimit)
    v8.add(
        "__enableDebug",
        DebugModeResolver.shouldEnableDebug(activity, host.finAppConfig, host.finAppInfo)
    )
    v8.add("_launchOption", buildLaunchOptions(host.appRuntime().startParams, host.appConfig))

    val networkType = getNetworkType(activity)
    val networkStatus = getWeakNetworkInfo(networkType).toString()
    v8.add("__networkStatus", networkStatus)

    // The canvas flag is skipped once the activity is destroyed; here it is added as a boolean.
    if (!activity.isDestroyed) {
        val isNewCanvasSupported = CanvasManager2.obtain(activity).isEnabled()
        v8.add("isNewCanvasSupported", isNewCanvasSupported)
    }

    // The menu button rectangle is added only for an AppHost whose navigation bar exists and
    // returns a rectangle.
    if (host is AppHost) {
        val boundingClientRect = host.navigationBar?.menuButtonBoundingClientRect()
        if (boundingClientRect != null) {
            v8.add("__fcjs_menuButtonBoundingClientRect", boundingClientRect.toString())
        }
    }

    v8.add("__ext_user_info", buildUserInfo(host).toString())

    v8.add("__accountInfo", buildAccountInfo(host.finAppInfo).toString())
}

/**
 * Lets Java call this as a static method of ScriptInjector.
 */
@JvmStatic
fun buildH5Script(isExternalLink: Boolean, pageCountLimit: Int?): String {
    val script = StringBuilder().also {
        // Each "javascript:" after the first parses in JavaScript as a statement label, so the
        // concatenated string still runs as one script.
        it.append("javascript:window.__fcjs_environment = 'miniprogram'; ")
        // A stub bridge with a no-op subscribeHandler is defined only when the page has none.
        it.append("javascript:if(!window.FinChatJSBridge) { window.FinChatJSBridge = {subscribeHandler: function() {}}}; ")
        if (isExternalLink) {
            it.append("javascript:window.__fcjs_user_data_path = 'finfile://usr'; ")
            // A null pageCountLimit is written as the JavaScript literal null.
            it.append("javascript:window.__pageCountLimit = $pageCountLimit; ")
        }
    }.toString()
    FLog.d(
        "InjectJSToWindow",
        "script(${if (isExternalLink) "external " else ""}h5):$script"
    )
    return script
}

// WebView 注入 __ext_user_info 字段
fun buildUserInfo(host: Host): JSONObject {
    // apiServer and appId are always present, while userId and phone are added only when they have
    // text.
    val userInfo = JSONObject()
    val userId = host.finAppConfig.userId
    val phone = host.finAppConfig.phone
    val apiServer = host.storeConfig().apiServer
    val channel = host.finAppConfig.channel

    userInfo.put("apiServer", apiServer)
    userInfo.put("appId", host.appId)

    if (userId.hasText()) {
        userInfo.put("userId", userId)
    }
    if (phone.hasText()) {
        userInfo.put("phone", phone)
    }
    if (channel.hasText()) {
        userInfo.put("channel", channel)
    } else {
        // An empty channel falls back to the host app's package name.
        userInfo.put("channel", host.activity.packageName)
    }
    return userInfo
}

/**
 * The app title maps to nickname and the avatar maps to icon; with org.json, putting a null value
 * removes that key.
 */
fun buildAccountInfo(finAppInfo: FinAppInfo): JSONObject {
    val result = JSONObject()
    result.put("appId", finAppInfo.appId)
    result.put("nickname", finAppInfo.appTitle)
    result.put("icon", finAppInfo.appAvatar)
    return result
}

/** The globals a game frame starts with: the user's and the applet's account information. */
fun buildAppData(host: Host): JSONObject = JSONObject()
    .put("__ext_user_info", buildUserInfo(host))
    .put("__accountInfo", buildAccountInfo(host.finAppInfo))
}
