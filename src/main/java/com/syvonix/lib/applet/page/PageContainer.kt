/*
 * Hosts one applet page: it keeps the page's path, configuration and host objects, and hands
 * loading, lifecycle, pull-down refresh and event delivery to a PageCore, which must be assigned,
 * together with the layout fields, before other members are used. Routing calls set pagePath, and
 * loadPage then applies the background and refresh-text colours configured for that path before
 * asking the core to load with an open type. Events from the core arrive through
 * handlePageCoreEvent, which shows or hides the debug console or switches pull-down refresh.
 * Events sent to the page are filtered by comparing view ids with the page web view's id. The
 * debug console view comes from the host and is moved into this page's layout by attachVConsole.
 */
package com.syvonix.lib.applet.page

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.WebApisManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.view.base.BasePage
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.snapshot
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.refreshlayout.TextRefreshHeader
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.service.AppServiceView
import com.syvonix.lib.applet.utils.ColorUtil
import kotlin.jvm.JvmField
import org.json.JSONException
import org.json.JSONObject

abstract class PageContainer(
    context: Context,
    host: Host,
    pagePath: String,
    webApisManager: WebApisManager,
    appService: AppServiceView
) : BasePage(context), PageCore.PageCoreListener {

    /**
     * When non-null, this title takes precedence over the configured title in
     * getNavigationBarTitle.
     */
    @JvmField
    protected var navigationBarTitle: String? = null

    /**
     * Assigned after construction. Any member that reads it throws
     * UninitializedPropertyAccessException until it is set, and that includes the route logs,
     * because they read webViewId.
     */
    lateinit var pageCore: PageCore
    lateinit var pageLayout: ViewGroup
    lateinit var coverLayout: ViewGroup
    lateinit var webLayout: ViewGroup

    val htmlWebViewUrl get() = pageCore.htmlWebViewUrl

    val pageViewUserAgent get() = pageCore.currentPageUserAgent

    @JvmField
    protected val webApisManager: WebApisManager
    @JvmField
    val host: Host
    @JvmField
    val appService: AppServiceView
    @JvmField
    val finAppConfig: FinAppConfig
    @JvmField
    val appConfig: AppConfig

    /**
     * loadUrl replaces this for each non-empty URL, so it holds the latest route target rather
     * than the constructor argument.
     */
    @JvmField
    var pagePath: String //当前页面
    internal var referrer: PageReferrerInfo? = null

    /**
     * Computed once in init from the context and host. When false, every console method in this
     * class does nothing.
     */
    @JvmField
    protected val vConsoleEnabled: Boolean

    /**
     * onPageHide sets this and onPageShow clears it, each before notifying the core.
     */
    @JvmField
    protected var hidden: Boolean = false

    init {
        this.host = host
        this.pagePath = pagePath
        this.webApisManager = webApisManager
        this.appService = appService
        // Both configs are read from the host once and kept for the page's lifetime.
        this.finAppConfig = host.getFinAppConfig()
        this.appConfig = host.getAppConfig()

        vConsoleEnabled = VConsoleManager.isSupported(context, host)
    }

    open fun navigateTo(url: String) {
        FLog.d(TAG, "Page route onNavigateTo view@$webViewId, url:$url")
        loadUrl(url, "navigateTo")
    }

    open fun redirectTo(url: String) {
        FLog.d(TAG, "Page route onRedirectTo view@$webViewId, url:$url")
        loadUrl(url, "redirectTo")
    }

    /**
     * Gives the id of the core's page web view, or 0 when that view is null.
     */
    val webViewId: Int
        get() = getViewIdOf(pageCore.pageWebView)

    fun isHtmlLayerShown(): Boolean {
        return pageCore.htmlWebLayout.isLayerShown()
    }

    fun isHtmlLayerLoading(): Boolean {
        return pageCore.htmlWebLayout.isLayerLoading()
    }

    fun isPageCoreReady(): Boolean {
        return pageCore.isReady()
    }

    open fun onBackPressed(): Boolean {
        return pageCore.onBackPressed()
    }

    open fun navigateBack() {
        FLog.d(TAG, "Page route onNavigateBack view@$webViewId")
        // The route event is sent only when the core has a route callback. openType is set first
        // so that the event reports navigateBack.
        if (pageCore.onAppRouteEvent != null) {
            pageCore.openType = "navigateBack"
            pageCore.sendAppRouteEvent()
        }
    }

    open fun onPageHide() {
        hidden = true
        pageCore.onPageHide()
    }

    open fun onPageShow() {
        hidden = false
        pageCore.onPageShow()
    }

    fun onPageRelease() {
        pageCore.onPageRelease()
    }

    fun isPageTerminated(): Boolean {
        return pageCore.isTerminated()
    }

    fun isPageInBackground(): Boolean {
        return pageCore.isInBackground()
    }

    open override fun onPageCoreCreated(
        pageCore: PageCore,
        event: String?,
        params: String?,
        viewIds: String?
    ) {
    }

    override fun handlePageCoreEvent(
        pageCore: PageCore,
        event: String?,
        param: String?,
        viewIds: String?
    ) {
        // Null or unknown events are ignored. The console checks compare its parent with
        // pageLayout, so only a console attached to this page is hidden when an HTML web view is
        // inserted and restored when it is removed.
        when (event) {
            "insertHTMLWebView" -> {
                if (vConsoleEnabled) {
                    val vConsoleManager = host.getVConsoleManager()
                    val vConsoleViewParent = vConsoleManager.getView().parent
                    if (vConsoleViewParent === pageLayout) {
                        vConsoleManager.hideView()
                    }
                }
            }
            "removeHTMLWebView" -> {
                if (vConsoleEnabled) {
                    val vConsoleManager = host.getVConsoleManager()
                    val vConsoleViewParent = vConsoleManager.getView().parent
                    if (vConsoleViewParent === pageLayout) {
                        vConsoleManager.restoreVisibility()
                    }
                }
            }
            "enablePullDownRefresh" -> {
                // param may carry a webviewIds list that limits which page reacts; see
                // runIfWebViewMatches.
                enablePullDownRefreshFor(param)
            }
            "disablePullDownRefresh" -> {
                disablePullDownRefreshFor(param)
            }
        }
    }

    fun startPullDownRefresh(): Boolean {
        val opts = appConfig
        val path = pagePath
        // Returns true whenever the config enables refresh for the current path, even when no
        // refresh starts because the core is disabled or a refresh is already running. Otherwise
        // it returns false.
        return if (opts.isEnablePullDownRefresh(path)) {
            pageCore.finRefreshLayout.apply {
                if (pageCore.isEnabled && !isRefreshing) startRefresh(true)
            }
            true
        } else {
            false
        }
    }

    fun stopPullDownRefresh(): Boolean {
        // Always returns true, whether or not a refresh was running.
        return pageCore.finRefreshLayout.apply {
            if (isRefreshing) stopRefresh()
        }.run { true }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FLog.d(TAG, "view@$webViewId onAttachedToWindow")
    }

    /**
     * After detaching, hides any soft keyboard tied to this view's window token. The as? cast
     * skips this when the service is not an InputMethodManager.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        FLog.d(TAG, "view@$webViewId onDetachedFromWindow")

        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun setBackground(color: Int) {
        // Exceptions from the core or the header are logged rather than thrown, so a failed colour
        // change does not stop loadPage from continuing.
        try {
            pageCore.setBackgroundColor(color)
            val refreshView = pageCore.finRefreshLayout.header
            // The header gets the same colour so that the area revealed by pulling down matches
            // the page. Headers that are not Views are skipped.
            if (refreshView is View) {
                refreshView.setBackgroundColor(color)
            }
        } catch (e: Exception) {
            FLog.e(TAG, null, e)
        }
    }

    fun setBackgroundTextStyle(color: String) {
        val refreshView = pageCore.finRefreshLayout.header
        if (refreshView is TextRefreshHeader) {
            refreshView.textView.setTextColor(ColorUtil.parseColor(color))

            val recycleView = refreshView.chrysanthemumView
            // Only the exact string "#99ffffff" selects the first spinner colour pair. Every other
            // value gets the second pair.
            if (TextUtils.equals(color, "#99ffffff")) {
                recycleView.setColors(Color.parseColor("#1affffff"), Color.parseColor("#99ffffff"))
            } else {
                recycleView.setColors(Color.parseColor("#1a888888"), Color.parseColor("#cc888888"))
            }
        }
    }

    fun setCoverVisibility(isVisible: Boolean) {
        if (isVisible) {
            coverLayout.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden cover takes no layout space.
            coverLayout.visibility = View.GONE
        }
    }

    private fun disablePullDownRefreshFor(params: String?) {
        runIfWebViewMatches(params) {
            callCoreInternal()
        }
    }

    private fun enablePullDownRefreshFor(params: String?) {
        runIfWebViewMatches(params) {
            pageCore.enablePullDownRefresh()
        }
    }

    fun attachVConsole(navigationStyle: String?) {
        if (vConsoleEnabled) {
            val vConsoleManager = host.getVConsoleManager()
            val vConsoleView = vConsoleManager.getView()
            val vConsoleViewParent = vConsoleView.parent
            // Runs only when the console is not already in this page's layout, so repeated calls
            // do not add it again.
            if (vConsoleViewParent !== pageLayout) {
                // Console visibility is set from whether an HTML web view is shown, before the
                // view is moved.
                toggleVConsole(vConsoleManager)
                // The view is removed from its previous parent first, because a view can have only
                // one parent and addView would throw otherwise.
                vConsoleViewParent?.let { (it as ViewGroup).removeView(vConsoleView) }

                navigationStyle?.let { vConsoleManager.setNavigationStyle(it) }

                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // In component mode no navigation-bar rule is added, so the console is placed at
                // the top of pageLayout.
                if (!host.isComponent) {
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.navigationBar)
                }
                pageLayout.addView(vConsoleView, layoutParams)
            }
        }
    }

    open fun publishEvent(event: String, params: String, viewIds: IntArray?) {
        // Null or empty ids do nothing. The event is forwarded at most once, even when the page id
        // repeats, because the return exits on the first match. When nothing matches, the event is
        // dropped.
        if (viewIds == null || viewIds.isEmpty()) return
        val viewId = pageCore.pageWebView.getViewId()
        viewIds.forEach {
            if (it == viewId) {
                pageCore.publishEvent(event, params)
                return
            }
        }
    }

    /**
     * Uses the same filtering as publishEvent, but ends in the core's dispatchEvent.
     */
    fun dispatchEventToViews(event: String, params: String, viewIds: IntArray?) {
        if (viewIds == null || viewIds.isEmpty()) return
        val viewId = pageCore.pageWebView.getViewId()
        viewIds.forEach {
            if (it == viewId) {
                pageCore.dispatchEvent(event, params)
                return
            }
        }
    }

    /**
     * Always returns true after forwarding; the core's handling does not affect the result.
     */
    fun sendNativeStatus(isActive: Boolean, muted: String?): Boolean {
        pageCore.sendNativeStatus(isActive, muted)
        return true
    }

    fun sendEvent(event: String, params: String?): Boolean {
        pageCore.sendEvent(event, params)
        return true
    }

    fun loadUrl(url: String, openType: String) {
        FLog.d(TAG, "loadUrl($url, $openType) view@$webViewId")
        // An empty URL leaves pagePath unchanged and loads nothing. Otherwise pagePath is updated
        // before loadPage, so config lookups and later logs use the new path.
        if (TextUtils.isEmpty(url)) {
            return
        }
        pagePath = url
        loadPage(url, openType)
    }

    open fun loadPage(url: String, openType: String) {
        // Styles for the URL are applied before pageCore.load. A null background colour falls back
        // to white.
        val color = appConfig.getBackgroundColor(context, url)
        setBackground(color ?: Color.WHITE)

        val textColor = appConfig.getBackgroundTextStyle(context, url)
        setBackgroundTextStyle(textColor)

        pageCore.load(openType)
    }

    fun getNavigationBarTitle(pagePath: String?): String {
        // If navigationBarTitle is null, the title configured for the given path is returned.
        return navigationBarTitle ?: appConfig.getNavigationBarTitleText(pagePath)
    }

    fun captureScreenshot(fullpage: Boolean): Bitmap? {
        // Captures whichever web view is visible: the HTML layer when shown, otherwise the page
        // web view.
        val view = if (pageCore.isHtmlWebViewShown()) {
            pageCore.htmlWebLayout.webView
        } else {
            pageCore.pageWebView
        }
        return view.snapshot(fullpage)
    }

    private fun getViewIdOf(view: FinWebView?): Int {
        return view?.getViewId() ?: 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Activity results are passed only to the HTML web layout.
        pageCore.htmlWebLayout.onActivityResult(requestCode, resultCode, data)
    }

    open fun setVConsoleTab(orientation: Int) {
        if (vConsoleEnabled) {
            val vConsoleManager = host.getVConsoleManager()
            val vConsoleView = vConsoleManager.getView()
            // Orientation changes reach the console only while it is attached to this page.
            if (vConsoleView.parent === pageLayout) {
                vConsoleManager.onOrientationChanged(orientation)
            }
        }
    }

    fun toggleVConsole(vConsoleManager: VConsoleManager) {
        if (pageCore.isHtmlWebViewShown()) {
            vConsoleManager.hideView()
        } else {
            vConsoleManager.restoreVisibility()
        }
    }

    /**
     * Runs block once when params are empty, not a JSON object, have no webviewIds array, or have
     * an empty one. Otherwise block runs once per entry equal to webViewId, and entries that are
     * not integers read as -1. For example, with webviewIds [3,5,3] and a page id of 3, block runs
     * twice.
     */
    private fun runIfWebViewMatches(params: String?, block: () -> Unit) {
        if (TextUtils.isEmpty(params)) {
            block.invoke()
            return
        }

        try {
            val paramObj = JSONObject(params!!)
            val viewsObj = paramObj.optJSONArray("webviewIds")
            if (viewsObj != null) {
                val count = viewsObj.length()
                if (count < 1) {
                    block.invoke()
                    return
                }

                for (i in 0 until count) {
                    val webviewId = viewsObj.optInt(i, -1)
                    if (webviewId == webViewId) {
                        block.invoke()
                    }
                }
            } else {
                block.invoke()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            block.invoke()
        }
    }

    fun scrollPageTo(scrollTop: Int, duration: Int, scrollId: String) {
        val webView = pageCore.pageWebView.getInnerView()
        // Animates the inner view's scrollY from its current value to scrollTop over duration
        // milliseconds. notifyScrollTo is called right after the animation starts, not when it
        // ends.
        ObjectAnimator.ofInt(webView, "scrollY", scrollTop)
            .setDuration(duration.toLong())
            .start()
        pageCore.notifyScrollTo(scrollId)
    }

    companion object {
        private const val TAG = "Page"
    }

    /**
     * Reached only through disablePullDownRefreshFor, after the web view id check.
     */
    private fun callCoreInternal() {
        pageCore.disablePullDownRefresh()
    }
}
