/*
 * Serves bridge events that need a synchronous string answer alongside events forwarded
 * asynchronously to the JavaScript event listener. apis() offers a smaller list when the host is a
 * component, leaving out the navigation events. The asynchronous invoke passes every event to
 * jsEventListener. The synchronous invoke answers only getWebViewUrlSync, by reading the active
 * page's web-view URL on the main handler and waiting on a latch.
 */
package com.syvonix.lib.applet.api.handlers

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.JsEventListener
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.MainHandler
import java.util.concurrent.CountDownLatch
import org.json.JSONObject

class WebViewUrlSyncApi(
    private val host: Host,
    private val jsEventListener: JsEventListener
) : SyncApi(host.getActivity()) {

    override fun apis(): Array<String> {
        return if (host.isComponent) {
            arrayOf(
                "showToast",
                "hideToast",
                "showLoading",
                "hideLoading",
                "setNavigationBarTitle",
                "setNavigationBarColor",
                "showNavigationBarLoading",
                "hideNavigationBarLoading",
                "startPullDownRefresh",
                "stopPullDownRefresh",
                "setBackgroundTextStyle",
                "setBackgroundColor",
                "hideHomeButton",
                "setPageOrientation",
                "getWebViewUrlSync"
            )
        } else {
            arrayOf(
                "switchTab",
                "navigateTo",
                "redirectTo",
                "reLaunch",
                "navigateBack",
                "showToast",
                "hideToast",
                "showLoading",
                "hideLoading",
                "setNavigationBarTitle",
                "setNavigationBarColor",
                "showNavigationBarLoading",
                "hideNavigationBarLoading",
                "startPullDownRefresh",
                "stopPullDownRefresh",
                "setBackgroundTextStyle",
                "setBackgroundColor",
                "hideHomeButton",
                "setPageOrientation",
                "getWebViewUrlSync"
            )
        }
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // The payload is forwarded as a JSON string together with the caller's callback.
        jsEventListener.dispatch(event, param.toString(), callback)
    }

    // Blocks the calling thread until the main thread has read the web-view URL.
    private fun queryWebViewUrl(event: String): String {
        // Every branch of the posted block counts down once, so await returns however the lookup
        // ends.
        val latch = CountDownLatch(1)
        var result = ""
        // Calling this on the thread that MainHandler posts to would block in await before the
        // posted block could run.
        MainHandler.get().post {
            val pageContainer = host.getActivePage()
            if (pageContainer == null) {
                result = getFailureRes(event, "page error")
                latch.countDown()
                return@post
            }
            val pageCore = pageContainer.pageCore
            if (!pageCore.isWebViewPage()) {
                result = getFailureRes(event, "not web-view page")
                latch.countDown()
                return@post
            }
            // A null URL is reported as success with an empty string as data.
            val url = pageCore.htmlWebViewUrl ?: ""
            result = getSuccessRes(event)
                .put("data", url)
                .toString()
            latch.countDown()
        }
        try {
            // The countDown/await pairing makes the result written on the main thread visible
            // here, and an interruption instead yields a failure response carrying the exception's
            // message.
            latch.await()
        } catch (t: Throwable) {
            result = getFailureRes(event, t.localizedMessage)
        }
        return result
    }

    override fun invoke(event: String, param: JSONObject): String? {
        // Any event other than getWebViewUrlSync returns null.
        return when (event) {
            "getWebViewUrlSync" -> {
                queryWebViewUrl(event)
            }
            else -> null
        }
    }
}
