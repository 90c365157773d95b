package com.syvonix.lib.applet.main

import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.api.WebApisManager
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.getStringValue
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.AppPage
import com.syvonix.lib.applet.page.PageContainer
import org.json.JSONObject

/**
 * The page stack of a running applet, in its host's applet container: the route APIs
 * (appLaunch, navigateTo, redirectTo, navigateBack, switchTab, reLaunch) open, replace and close
 * its pages, the top page shows, and events for the page views reach them. A route event waits
 * (a pending signal) until its page is ready.
 */
class OrientationInfo(private val host: Host, private val container: FrameLayout) {

    private val pages = ArrayList<PageContainer>()
    private var pendingUrl: String? = null
    private var hotStart = false

    private val webApisManager: WebApisManager by lazy { WebApisManager(host, host.getAppletPage().getApiHandler()) }

    /** The page on top of the stack. */
    val currentPageContainer: PageContainer? get() = pages.lastOrNull()

    val pageContainer: PageContainer? get() = currentPageContainer

    fun getCurrentPage(): PageContainer? = currentPageContainer

    fun pageCount(): Int = pages.size

    fun getPages(): List<PageContainer> = pages.toList()

    /** The orientation the applet shows in now (a Configuration.ORIENTATION_ value). */
    val orientation: Int get() = host.activity.resources.configuration.orientation

    /** The page whose page view has [viewId]. */
    fun findPageContainer(viewId: Int): PageContainer? =
        pages.lastOrNull { runCatching { it.webViewId == viewId || it.pageCore.pageId == viewId }.getOrDefault(false) }

    /** Whether a route event still waits for its page. */
    fun hasPendingSignal(): Boolean = pendingUrl != null

    /** The page of [url] is ready: the route event that opened it is done. */
    fun signal(url: String) {
        if (pendingUrl == null) return
        pendingUrl = null
        host.handleApiEventUrl(url)
    }

    fun setLoading(show: Boolean) {
        host.loadingView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setHotStart(hotStart: Boolean) {
        this.hotStart = hotStart
    }

    fun isHotStart(): Boolean = hotStart

    /** A page url of a route API, relative to the current page, as a path from the applet root. */
    fun resolveUrl(url: String?): String? {
        if (url.isNullOrEmpty()) return url
        if (url.startsWith("/")) return url.removePrefix("/")
        val base = currentPageContainer?.pagePath?.substringBefore('?')?.substringBeforeLast('/', "")
        if (base.isNullOrEmpty()) return url
        val parts = ArrayList(base.split('/'))
        url.split('/').forEach {
            when (it) {
                "." -> {}
                ".." -> if (parts.isNotEmpty()) parts.removeAt(parts.size - 1)
                else -> parts.add(it)
            }
        }
        return parts.joinToString("/")
    }

    /** Runs a navigation API with its JSON [params]; false when the stack can't do it. */
    fun handleNavigateApi(callback: ICallback, name: String, params: String): Boolean {
        val url = resolveUrl(params.getStringValue("url", "")).orEmpty()
        val ok = when (name) {
            "navigateTo" -> url.isNotEmpty() && navigateTo(url)
            "redirectTo" -> url.isNotEmpty() && redirectTo(url)
            "switchTab" -> url.isNotEmpty() && switchTab(url)
            "reLaunch" -> url.isNotEmpty() && reLaunch(url)
            "navigateBack" -> navigateBack(runCatching { JSONObject(params).optInt("delta", 1) }.getOrDefault(1))
            else -> false
        }
        if (ok) callback.onSuccess(null) else callback.onFail()
        return ok
    }

    /**
     * Runs the applet launch (appLaunch), the route APIs and the page's navigation bar title; false
     * for an API the stack doesn't run.
     */
    fun handleApi(name: String, params: String, isAlert: Boolean, callback: ICallback): Boolean {
        if (name == "appLaunch") {
            val url = resolveUrl(params.getStringValue("url", "")).orEmpty()
                .ifEmpty { host.appConfig.getRootPath() }
            val ok = reLaunch(url)
            if (ok) callback.onSuccess(null) else callback.onFail()
            return ok
        }
        if (name == "setNavigationBarTitle") {
            val page = currentPageContainer as? AppPage
            page?.setNavigationBarTitle(params.getStringValue("title", "").orEmpty())
            if (page != null) callback.onSuccess(null) else callback.onFail()
            return page != null
        }
        return handleNavigateApi(callback, name, params)
    }

    private fun createPage(url: String, openType: String): PageContainer =
        AppPage(host.activity, host, url, webApisManager, host.getAppletPage().getServiceHost(), openType)

    private fun push(url: String, openType: String): Boolean {
        val page = try {
            createPage(url, openType)
        } catch (e: Exception) {
            FLog.e(TAG, "page $url", e)
            return false
        }
        currentPageContainer?.onPageHide()
        // Pages go below the container's own views (the capsule), the newest on top of the others.
        container.addView(page, pages.size, FrameLayout.LayoutParams(-1, -1))
        pages.add(page)
        // The route event is done once the page is in place and loading; the next one may go.
        pendingUrl = url
        page.loadUrl(url, openType)
        container.post { signal(url) }
        host.notifyOrientationListeners { listener ->
            (page as? AppPage)?.let { listener.onPageChanged(page.pagePath, it) }
        }
        return true
    }

    private fun pop(): PageContainer? {
        val page = pages.removeLastOrNull() ?: return null
        page.onPageHide()
        page.onPageRelease()
        container.removeView(page)
        return page
    }

    fun navigateTo(url: String): Boolean {
        if (pages.size >= MAX_PAGES) return false
        return push(url, "navigateTo")
    }

    fun redirectTo(url: String): Boolean {
        pop()
        return push(url, "redirectTo")
    }

    /** Closes [delta] pages (at least one, never the last); the page below shows again. */
    fun navigateBack(delta: Int): Boolean {
        if (pages.size <= 1) return false
        repeat(delta.coerceIn(1, pages.size - 1)) { pop() }
        currentPageContainer?.let {
            it.onPageShow()
            it.navigateBack()
        }
        return true
    }

    fun switchTab(url: String): Boolean = reLaunch(url)

    /** Closes every page and opens [url]. */
    fun reLaunch(url: String): Boolean {
        while (pages.isNotEmpty()) pop()
        return push(url, "reLaunch")
    }

    /** Hands an event to the page views' subscribe handlers: [viewIds] names them, null every page. */
    fun publishEvent(event: String, params: String, viewIds: IntArray?) {
        val ids = viewIds ?: pages.map { it.webViewId }.toIntArray()
        pages.toList().forEach { it.publishEvent(event, params, ids) }
    }

    /** Dispatches an event in the page views: [viewIds] names them, null every page. */
    fun dispatchEvent(event: String, params: String, viewIds: IntArray?) {
        val ids = viewIds ?: pages.map { it.webViewId }.toIntArray()
        pages.toList().forEach { it.dispatchEventToViews(event, params, ids) }
    }

    fun release() {
        while (pages.isNotEmpty()) pop()
        pendingUrl = null
    }

    companion object {
        private const val TAG = "OrientationInfo"
        private const val MAX_PAGES = 10

        /** The orientation the applet screen had when it last resumed. */
        @JvmStatic
        var resumedOrientation: Int = Configuration.ORIENTATION_PORTRAIT

        /** The orientation pages take when their config names none. */
        const val defaultOrientation: String = "portrait"
    }
}
