/*
 * Runs an in-page debug console made of a floating button and a web view that loads console.js
 * from the framework directory. The first tap on the button builds the web view and its JS bridge,
 * and the console stays hidden until handleEvent first sees custom_event_initLogs; later taps only
 * show it again. The host passes service events in through handleEvent, and the bridge listener
 * sends console events back to the service. Button insets are worked out again from navigation
 * style, tab bar and orientation when the view is shown, restyled or rotated.
 */
package com.syvonix.lib.applet.page.view.vconsole

import android.content.Context
import android.content.res.Configuration
import android.view.View
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.page.AppPage
import com.syvonix.lib.applet.debug.settings.DebugModeResolver
import com.syvonix.lib.applet.jsbridge.AbstractJSBridge
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.getStatusBarHeightInPixel
import com.syvonix.lib.applet.modules.ext.parseToIntArray
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.PackageFileUtils
import com.syvonix.lib.applet.utils.StorageUtil
import org.json.JSONObject
import java.io.File

class VConsoleManager(private val host: Host) {

    private val activity = host.activity

    /**
     * Computed on first use and then cached, so later changes to the navigation bar's height are
     * not picked up.
     */
    private val navigationBarHeight by lazy {
        if (host is AppHost) {
            // 仅 AppHost 可获取导航栏，导航栏可能为空
            host.navigationBar?.getNavigationBarHeight() ?: 0
        } else {
            0
        }
    }

    private var navigationStyle = "default"

    /**
     * Starts hidden. This apply block runs after the view's init, so the zeroed bottom margin in
     * component mode only takes effect the next time the button is repositioned.
     */
    private val vConsoleView = VConsoleView(host).apply {
        visibility = View.GONE
        if (host.isComponent()) {
            vConsoleBtnMarginBottom = 0
        }
        vConsoleBtn.setOnClickListener { show() }
    }

    /**
     * Set by showView and never cleared, so hideView leaves it true for restoreVisibility and
     * setNavigationStyle.
     */
    private var isShown = false

    private var logsInitialized = false

    /**
     * Given to the console web view when it is created, so the console can hide itself and publish
     * events to the service.
     */
    private val bridgeListener: AbstractJSBridge = object : AbstractJSBridge() {

        override val bridgeTag: String
            get() = "VConsoleManager"

        override fun sendWebCallback(event: String?, data: String?, callbackId: String) {
            when (event) {
                "hideVConsole" -> hide()
            }
        }

        // Sends the service argument as the payload ("{}" when it is null or the string
        // "undefined"), tagged with the console web view's id. Nothing is sent before that web
        // view exists.
        override fun publishWebEvent(
            event: String?,
            service: String?,
            data: String?
        ) {
            val d = if (service == null || service == "undefined") "{}" else service
            vConsoleView.vConsoleWebView?.let { webView ->
                host.sendToServiceJSBridge(event.orEmpty(), d, webView.viewId)
            }
        }

    }

    /**
     * On the first tap the console page is only loaded, and it stays hidden until handleEvent sees
     * custom_event_initLogs. Later taps reveal the existing web view and send a show method to the
     * script.
     */
    private fun show() {
        FLog.i("VConsoleManager", "show")
        vConsoleView.vConsoleBtn.visibility = View.GONE
        vConsoleView.vConsoleWebView?.let {
            notifyShow()
        } ?: run {
            vConsoleView.createWebView().setJSBridge(host, bridgeListener)
            loadConsoleJs()
        }
    }

    private fun notifyShow() {
        vConsoleView.vConsoleWebView?.visibility = View.VISIBLE
        val jsonObject = JSONObject()
        jsonObject.put("method", "show")
        val params = jsonObject.toString()
        sendEventToConsole("onVConsoleEvent", params)
    }

    /**
     * Passes the space the button must keep clear to setInsets, top value first. Games and
     * component mode use zero insets. Otherwise the work is posted to the page container, and it
     * is skipped when there is no container.
     */
    private fun updateLayout(orientation: Int, animate: Boolean) {
        if (host.finAppInfo.isGame()) {
            vConsoleView.setInsets(0, 0, true)
            return
        }
        val container = host.pageContainer
        container?.post {
            if (host.isComponent()) {
                vConsoleView.setInsets(0, 0, animate)
                return@post
            }
            var offsetTop = 0
            val isTabBarShown = container is AppPage && container.isTabBarShown()
            var offsetBottom = if (container is AppPage) container.realTabBarHeight else 0
            // A visible tab bar moves its height to the top offset and clears the bottom one: a 50
            // px tab bar gives top 50 and bottom 0.
            if (isTabBarShown) {
                offsetTop = offsetBottom
                offsetBottom = 0
            }
            // Example in portrait with no tab bar, a 44 px navigation bar and a 24 px status bar:
            // "custom" gives top 68, "default" gives 0 and any other style gives 24.
            when (navigationStyle) {
                "default" -> {
                    // 默认样式不调整顶部偏移
                }
                "custom" -> {
                    if (!isTabBarShown) {
                        offsetTop += navigationBarHeight
                    }
                    // 竖屏时加上状态栏高度
                    if (orientation == Configuration.ORIENTATION_PORTRAIT && !isTabBarShown) {
                        offsetTop += activity.getStatusBarHeightInPixel()
                    }
                }
                else -> {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        val statusBarHeight = activity.getStatusBarHeightInPixel()
                        if (!isTabBarShown) {
                            offsetTop += statusBarHeight
                        }
                        // Keeps at least the status bar clear even when a tab bar supplied the
                        // offset: a 20 px tab bar is raised to 24.
                        offsetTop = offsetTop.coerceAtLeast(statusBarHeight)
                    }
                }
            }
            vConsoleView.setInsets(offsetTop, offsetBottom, animate)
        }
    }

    /**
     * The web view is kept rather than removed, so the next tap reuses it.
     */
    private fun hide() {
        FLog.i("VConsoleManager", "hide")
        vConsoleView.vConsoleBtn.visibility = View.VISIBLE
        vConsoleView.vConsoleWebView?.visibility = View.GONE
    }

    /**
     * The page loads console.js by a relative path, which resolves against the framework directory
     * given as the base URL.
     */
    private fun loadConsoleJs() {
        FLog.d("VConsoleManager", "loadConsoleJs")
        val consoleDir = "file://${getConsoleDirectory(activity, host.finAppInfo)}"
        val script = "" +
                """<!DOCTYPE html>""" +
                """<html>""" +
                """<head>""" +
                """<meta name="content-type" content="text/html; charset=utf-8">""" +
                """<meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no, viewport-fit=cover">""" +
                """<script charset="utf-8" src="console.js" type="text/javascript"></script>""" +
                """</head>""" +
                """<body></body>""" +
                """</html>"""
        vConsoleView.vConsoleWebView?.loadDataWithBaseURL(consoleDir, script, "text/html", "utf-8", null)
    }

    fun getView(): View {
        return vConsoleView
    }

    fun hideView() {
        vConsoleView.visibility = View.INVISIBLE
    }

    fun showView() {
        isShown = true
        vConsoleView.visibility = View.VISIBLE
        updateLayout(activity.screenOrientation(), true)
    }

    fun setNavigationStyle(navigationStyle: String) {
        this.navigationStyle = navigationStyle
        updateLayout(
            activity.screenOrientation(),
            isShown
        )
    }

    /**
     * Updates the insets without animation and snaps the button back to its bottom-end corner.
     */
    fun onOrientationChanged(orientation: Int) {
        updateLayout(orientation, false)
        vConsoleView.layoutButton()
    }

    /**
     * Forwards the event only when webViewIds includes the console web view's id. Returns true
     * only when that id was the sole target, and false when the web view does not exist yet or was
     * not addressed.
     */
    fun handleEvent(
        event: String?,
        params: String?,
        webViewIds: String?
    ): Boolean {
        vConsoleView.vConsoleWebView?.let { webView ->
            val ids = webViewIds.parseToIntArray()
            if (!ids.contains(webView.viewId)) {
                return false
            }
            sendEventToConsole(event, params)
            if (event == "custom_event_initLogs" && !logsInitialized) {
                logsInitialized = true
                notifyShow()
            }
            return ids.size == 1
        }
        return false
    }

    private fun sendEventToConsole(event: String?, params: String?) {
        vConsoleView.vConsoleWebView?.publishEvent(event, params)
    }

    fun restoreVisibility() {
        if (isShown) {
            vConsoleView.visibility = View.VISIBLE
        }
    }

    companion object VConsoleHelper {
        /**
         * True when debug mode is on for this app and console.js is present, either on disk in the
         * framework directory or in the app package under /script/console.js.
         */
        fun isSupported(context: Context, host: Host): Boolean {
            val config = host.finAppConfig
            val info = host.finAppInfo
            return DebugModeResolver.shouldEnableDebug(context, config, info)
                    && hasConsoleScript(context, info)
        }

        /**
         * Whether the console runs in its own web view over the pages, so the service's events
         * for it go there first: whenever the console is supported.
         */
        fun useStandalone(context: Context, host: Host): Boolean = isSupported(context, host)

        private fun hasConsoleScript(context: Context, appInfo: FinAppInfo): Boolean {
            val console = getConsoleDirectory(context, appInfo)
            val file = File(console + "console.js")
            return file.exists() || PackageFileUtils.isFileInPackage(appInfo, context, "/script/console.js")
        }

        /**
         * Ends with a separator so that file names can be appended directly and the file URL acts
         * as a directory base.
         */
        private fun getConsoleDirectory(context: Context, appInfo: FinAppInfo): String {
            val frameDir = StorageUtil.getFrameworkDirectory(
                context,
                appInfo.finStoreConfig.storeName,
                appInfo.frameworkVersion
            )
            return frameDir.absolutePath + File.separator
        }
    }
}
