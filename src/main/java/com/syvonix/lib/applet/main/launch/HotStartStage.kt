/*
 * Decides how an applet shows its page, depending on isHotStart. When isHotStart is false, it
 * sends appLaunch with the start params, navigates and tells the main process onActive. When it is
 * true, it keeps the current page and relaunches only if there is no page container or
 * reLaunchMode calls for it, then reports the hot start or the page's error. buildParams serves
 * both paths: it normalizes the path, sends the launch event and returns the path, query and
 * referrerInfo JSON. finContext.startParams keeps a copy of the last start params for
 * ONLY_PARAMS_DIFF to compare against.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmptyJsonElement
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.google.gson.JsonObject
import org.json.JSONObject

internal class HotStartStage(host: Host, private val isHotStart: Boolean) : LaunchStage(host) {

    override fun onCreate2() {
        super.onCreate2()
        dispatchLaunch()
    }

    private fun dispatchLaunch() {
        if (isHotStart) {
            launchWhenReady()
        } else {
            launchWithParams()

            host.callMainProcess("onActive") {
                it.onActive(finAppInfo.appId)
            }
        }
    }

    /**
     * With no start params, the root path is launched and navigateTo gets null. Otherwise a deep
     * copy is stored, and buildParams both sends the launch event and returns the params passed to
     * navigateTo as a string.
     */
    private fun launchWithParams() {
        val runParams: JsonObject?

        val startParams = finAppInfo.startParams
        if (startParams == null) {
            finContext.startParams = null
            launchPage("appLaunch", appConfig.rootPath)
            runParams = null
        } else {
            finContext.startParams = startParams.deepCopy()
            runParams = buildParams(false)
        }

        appletManager.navigateTo(runParams?.toString(), false)
    }

    /**
     * The hot start is reported in every case; it is preceded by a relaunch only when there is no
     * page container or shouldReLaunch returns true.
     */
    private fun launchWhenReady() {

        when (container?.pageContainer) {
            null -> {
                relaunchPage()
                reportHotStart(null)
                return
            }
            else -> Unit
        }

        if (shouldReLaunch()) {
            relaunchPage()
            reportHotStart(null)
            return
        }

        reportHotStart(null)
    }

    /**
     * Stores a fresh copy of the start params, which the next ONLY_PARAMS_DIFF check compares
     * against, then sends reLaunch. onServiceReadyDone is sent only if buildParams added a path,
     * query or referrerInfo, so a plain root launch sends none.
     */
    private fun relaunchPage() {
        finContext.startParams = finAppInfo.startParams?.deepCopy()
        val params = buildParams(true)
        if (params.entrySet().size > 0) {
            host.sendToServiceJSBridge("onServiceReadyDone", params.toString(), 0)
        }
    }

    private fun shouldReLaunch(): Boolean {
        val reLaunchMode = finAppInfo.reLaunchMode
        return when (IFinAppletRequest.ReLaunchMode.valueOf(reLaunchMode)) {
            IFinAppletRequest.ReLaunchMode.ALWAYS -> true
            // Relaunches when any of pageURL, launchParams or referrerInfo is present; the return
            // leaves shouldReLaunch directly. Null start params mean no relaunch.
            IFinAppletRequest.ReLaunchMode.PARAMS_EXIST -> finAppInfo.startParams?.run {
                return !(pageURL.isNullOrBlank() && launchParams.isNullOrBlank() && referrerInfo.isEmptyJsonElement())
            } ?: false

            // When some param is present, relaunches if no previous params were stored or any of
            // the three differs. For example, the same pageURL and launchParams with a new
            // referrerInfo relaunches.
            IFinAppletRequest.ReLaunchMode.ONLY_PARAMS_DIFF -> finAppInfo.startParams?.run {
                when {
                    !pageURL.isNullOrBlank() || !launchParams.isNullOrBlank() || !referrerInfo.isEmptyJsonElement() -> {
                        val lastParams = finContext.startParams
                        return lastParams == null
                                || pageURL != lastParams.pageURL
                                || launchParams != lastParams.launchParams
                                || referrerInfo != lastParams.referrerInfo
                    }
                    else -> false
                }
            } ?: false
            IFinAppletRequest.ReLaunchMode.NEVER -> false
        }
    }

    /**
     * Example: pageURL "/pages/index" becomes "pages/index.html" with path property "pages/index".
     * With launchParams "a=1&b" the launch url is "pages/index.html?a=1&b" and query is {a:"1"},
     * because "b" has no "=". A blank pageURL uses rootPath, adds no path property and leaves
     * showBackToHomePage unchanged.
     */
    private fun buildParams(isReLaunch: Boolean): JsonObject {
        val startParams = finAppInfo.startParams
        // 构建页面启动路径
        var runPath: String? = startParams?.pageURL
        val jsonObj = JsonObject()
        if (runPath.isNullOrBlank()) {
            runPath = appConfig.rootPath
        } else {
            if (runPath.startsWith("/")) {
                runPath = runPath.substring(1)
            }
            if (!runPath.endsWith(".html")) {
                runPath += ".html"
            }

            jsonObj.addProperty("path", runPath.removeSuffix(".html"))
            // The back-to-home button is shown only when the resolved path is not the root path.
            appConfig.showBackToHomePage = !appConfig.isRootPath(runPath)
        }

        val launchParams = startParams?.launchParams
        var params = ""
        if (launchParams != null) {
            // Empty but non-null launchParams still append a bare "?", while the query object
            // below is built only for non-blank params.
            params = "?$launchParams"
        }

        if (isReLaunch) {
            launchPage("reLaunch", "$runPath${params}")
        } else {
            launchPage("appLaunch", "$runPath${params}")
        }

        if (!launchParams.isNullOrBlank()) {
            val list = launchParams.split("&".toRegex()).toTypedArray()
            val query = JsonObject()
            for (item in list) {
                // An item starting with "=" is skipped, and for "a=b=c" only "b" is stored, since
                // only the second split part is used.
                if (item.indexOf("=") > 0) {
                    val kv = item.split("=".toRegex())
                    val key = kv[0]
                    val value = kv[1]
                    query.addProperty(key, value)
                }
            }
            jsonObj.add("query", query)
        }
        startParams?.referrerInfo?.let {
            jsonObj.add("referrerInfo", it)
        }

        // 构造RunParams
        return jsonObj
    }

    /**
     * Callers here always pass null, so the event gets an empty string. Loading is hidden first;
     * if the page core holds an error, that error is shown and keep-alive is set instead of
     * reporting the launch.
     */
    private fun reportHotStart(params: String?) {
        container?.setLoading(false)
        val pageCore = container?.pageContainer?.pageCore
        val error = pageCore?.error
        if (error == null) {
            eventManager.startPageLaunch("hot_start", params ?: "", pageCore?.pageId)
        } else {
            eventManager.showPageError(pageCore, error)
            host.setKeepAlive(true)
        }
    }

    /**
     * Wraps the url as {"url": ...} and sends it as an event of the given type.
     */
    private fun launchPage(type: String, url: String) {
        val data = JSONObject().put("url", url).toString()
        host.sendEvent(type, data, true, null)
    }

}
