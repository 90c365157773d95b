/*
 * Bridges one applet page to the page's scripts and to the service. Calls from the page come in
 * through the `IJSBridge` overrides. Component events are handled here by the lazily built layers,
 * and every other event goes to `WebApisManager`. Results return to the page through
 * `invokeCallback` or to the service through `notifyService`. `load` records the route and shows
 * the page file at once if it is unpacked. Otherwise it first loads the subpackage, lets the
 * service run its scripts, and only then calls `onPackageJsLoaded`. Each lazy layer joins the view
 * tree when it is first used, so layers created later stack above earlier ones. The show and hide
 * calls pause and resume only the live containers that already exist.
 */
package com.syvonix.lib.applet.page

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.WebApisManager
import com.syvonix.lib.applet.cover.CoverContainer
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.media.video.VideoPlayerContainer
import com.syvonix.lib.applet.media.video.livecontainer.LivePlayerContainer
import com.syvonix.lib.applet.media.video.livecontainer.LivePusherContainer
import com.syvonix.lib.applet.page.components.camera.CameraLayout
import com.syvonix.lib.applet.page.components.canvas.CanvasLayout
import com.syvonix.lib.applet.cover.CoversManager
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.input.textarea.TextEditorManager
import com.syvonix.lib.applet.input.textarea.TextEditorsLayout
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.jsbridge.IJSBridge
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.ext.WeakHolder
import com.syvonix.lib.applet.modules.ext.isFinishingOrDestroyed
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.stripQuery
import com.syvonix.lib.applet.modules.ext.toHtmlPath
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.embed.xcomponent.XComponentHandlerRegistry
import com.syvonix.lib.applet.page.view.ErrorView
import com.syvonix.lib.applet.page.view.ToastView
import com.syvonix.lib.applet.page.view.refreshlayout.FinRefreshLayout
import com.syvonix.lib.applet.page.view.webview.AppWebViewClient
import com.syvonix.lib.applet.page.view.webview.FinHTMLWebLayout
import com.syvonix.lib.applet.page.view.webview.PageWebView
import com.syvonix.lib.applet.picker.util.PickerHelper
import com.syvonix.lib.applet.service.AppServiceView
import com.syvonix.lib.applet.subpackage.loader.loadPackages
import com.syvonix.lib.applet.webview.IWebView
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * One page of an applet: its page web view (inside the pull-down refresh layout), the layers the
 * page's components draw in (covers, native views, editors), the HTML layer of a web-view
 * component, and the bridge between the page's scripts, the page's APIs and the service.
 */
@SuppressLint("ViewConstructor")
class PageCore(
    val activity: FragmentActivity,
    @JvmField val host: Host,
    val appService: AppServiceView,
    private val webApisManager: WebApisManager,
    val page: PageContainer,
    var path: String,
    var openType: String,
    private val listener: PageCoreListener?,
    preloadedWebView: PageWebView?
) : FrameLayout(activity), IJSBridge {

    /** Told when the page's core is set up and of each event the page's scripts raise. */
    interface PageCoreListener {
        /**
         * Called once, at the end of `init`, with "onPageCoreCreated" as the event and the page id
         * as a string in `viewIds`.
         */
        fun onPageCoreCreated(pageCore: PageCore, event: String?, params: String?, viewIds: String?)

        /**
         * Called from `publishWebEvent` for every event the page's scripts raise, before the
         * service hears it and even when the event is null.
         */
        fun handlePageCoreEvent(pageCore: PageCore, event: String?, param: String?, viewIds: String?)
    }


    /**
     * Each call gives a fresh two-slot array of nulls; the private constructor leaves `instance`
     * as the only factory.
     */
    private class IntegerPairFactory private constructor() : () -> Array<Int?> {

        companion object {
            val instance: IntegerPairFactory = IntegerPairFactory()
        }

        override fun invoke(): Array<Int?> {
            return arrayOfNulls<Int>(2)
        }

    }

    /**
     * This and the three actions below wrap params and callbackId so that
     * `videoPlayerContainer?.let` can run them on the container, and a null container simply skips
     * the call.
     */
    private class InsertVideoPlayerAction(
            private val params: String?,
            private val callbackId: String?
    ) : (VideoPlayerContainer) -> Unit {

        override fun invoke(container: VideoPlayerContainer) {
            container.insertVideoPlayer(params, callbackId)
        }

    }

    private class UpdateVideoPlayerAction(
            private val params: String?,
            private val callbackId: String?
    ) : (VideoPlayerContainer) -> Unit {

        override fun invoke(container: VideoPlayerContainer) {
            container.updateVideoPlayer(params, callbackId)
        }

    }

    private class RemoveVideoPlayerAction(
            private val params: String?,
            private val callbackId: String?
    ) : (VideoPlayerContainer) -> Unit {

        override fun invoke(container: VideoPlayerContainer) {
            container.removeVideoPlayer(params, callbackId)
        }

    }

    private class OperateVideoPlayerAction(
            private val params: String?,
            private val callbackId: String?
    ) : (VideoPlayerContainer) -> Unit {

        override fun invoke(container: VideoPlayerContainer) {
            container.operateVideoPlayer(params, callbackId)
        }

    }

    /**
     * Loads the subpackages that contain the page's path, then has the service run their scripts
     * before the page is shown.
     */
    private class PackageLoadAction(
            private val pageCore: PageCore
    ) : (WeakHolder<PageCore>) -> Unit {

        override fun invoke(holder: WeakHolder<PageCore>) {
            // Shared by the callback and its runnables. The first progress report sets it so the
            // waiting toast is shown once, and an error clears it and hides that toast.
            val loaded = Ref.BooleanRef()
            // The callbacks may arrive on another thread, so each one moves its work onto the UI
            // thread with `runOnUiThread`.
            pageCore.appContext.packageManager.loadPackages(toHtmlPath(pageCore.path), PackageLoadCallback(this, loaded))
        }

        private class PackageLoadCallback(
                val action: PackageLoadAction,
                val loaded: Ref.BooleanRef
        ) : FinCallback<List<com.syvonix.lib.applet.rest.model.Package>> {

            /**
             * The packages go to the service; the page is loaded only after the service reports
             * back.
             */
            override fun onSuccess(data: List<com.syvonix.lib.applet.rest.model.Package>) {
                action.pageCore.activity.runOnUiThread(PackageSuccessRunnable(this, data))
            }

            override fun onError(code: Int, message: String?) {
                action.pageCore.activity.runOnUiThread(PageNotFoundRunnable(this, code, message))
            }

            /**
             * Only the first progress report shows the toast; later ones are ignored while the
             * flag stays set.
             */
            override fun onProgress(status: Int, errMsg: String?) {
                if (!loaded.element) {
                    loaded.element = true
                    action.pageCore.activity.runOnUiThread(ProgressRunnable(this))
                }
            }

        }

        private class PackageSuccessRunnable(
                private val callback: PackageLoadCallback,
                private val packages: List<com.syvonix.lib.applet.rest.model.Package>
        ) : Runnable {
            override fun run() {
                // After the service has run the package scripts, the page file exists, and
                // `onPackageJsLoaded` hides the toast and loads it.
                callback.action.pageCore.notifyServiceLoadPackageJs(packages, ValueCallback<String> { value ->
                    FLog.d("PageCore", "notifyServiceLoadPackageJs, $value")
                    callback.action.pageCore.isPackageJsLoaded = true
                    callback.action.pageCore.onPackageJsLoaded()
                })
            }
        }

        private class ProgressRunnable(
                private val callback: PackageLoadCallback
        ) : Runnable {
            override fun run() {
                // Skips the toast when the activity is finishing or destroyed, since no view
                // should be added then.
                if (callback.action.pageCore.activity.isFinishingOrDestroyed()) {
                    return
                }
                // The toast stays up with a cancel button until it is hidden on success or error.
                callback.action.pageCore.visibleToast(callback.action.pageCore.activity.getString(R.string.fin_applet_loading_package_waiting), persistent = true, showCancel = true)
            }
        }

        /**
         * Ends a failed load by showing the page-not-found error view with the code from the
         * loader.
         */
        private class PageNotFoundRunnable(
                private val callback: PackageLoadCallback,
                private val code: Int,
                private val message: String?
        ) : Runnable {

            override fun run() {
                if (callback.action.pageCore.activity.isFinishingOrDestroyed()) {
                    return
                }

                // The toast exists only if a progress report showed it; clearing the flag keeps it
                // from being hidden twice.
                if (callback.loaded.element) {
                    callback.loaded.element = false
                    callback.action.pageCore.toastView.hide()
                }

                val pageNotFountTip = callback.action.pageCore.activity.getString(R.string.fin_applet_page_not_found)
                // A null or empty message falls back to the page-not-found text.
                callback.action.pageCore.onPageNotFound(code, if (message.isNullOrEmpty()) pageNotFountTip else message)
            }

        }

    }

    /**
     * The tag this object answers to on the JS bridge.
     */
    override val bridgeTag: String = "PageCore"

    /** Unique among the pages of this process; the page's native views are keyed by it. */
    val pageCoreId: Int = nextPageCoreId.incrementAndGet()

    /**
     * A getter, so it asks the host for its runtime on each read.
     */
    internal val appContext get() = host.appRuntime()

    /**
     * A preloaded web view is reused when given; otherwise a new one is made for the host.
     */
    val pageWebView: PageWebView = preloadedWebView ?: PageWebView(host)

    /** The page web view's id, by which the service addresses this page. */
    val pageId: Int get() = pageWebView.viewId

    /**
     * Hosts the page web view (see `init`); its refresh gesture is sent to the service as
     * onPullDownRefresh.
     */
    val finRefreshLayout: FinRefreshLayout = FinRefreshLayout(activity)

    /**
     * Two cover layers are handed to `CoversManager`. The scroll layer follows the page's
     * scrolling (see `init`), while the fixed one stays put. Both start GONE.
     */
    private val scrollCoversLayout = CoverContainer(activity)
    private val fixedCoversLayout = CoverContainer(activity)

    val coversManager: CoversManager by lazy {
        // Built on first use; the empty list is its last constructor argument.
        CoversManager(host, this, scrollCoversLayout, fixedCoversLayout, emptyList())
    }

    /**
     * This and the other lazy layers below join this FrameLayout on first access, drawn over every
     * child added before them. Reading `isHtmlWebViewShown` creates this layer.
     */
    val htmlWebLayout: FinHTMLWebLayout by lazy {
        FinHTMLWebLayout(host, null, this, null, null).also {
            addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    val textEditorsLayout: TextEditorsLayout by lazy {
        TextEditorsLayout(this).also { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }
    }

    /**
     * Creating the manager also creates and adds `textEditorsLayout`.
     */
    val textEditorManager: TextEditorManager by lazy { TextEditorManager(activity, this, textEditorsLayout) }

    /**
     * `getEmbeddedManager()` is declared below, so the property's JVM getter is renamed to avoid a
     * clash of signatures.
     */
    @get:JvmName("embeddedManagerValue")
    val embeddedManager: EmbeddedManager by lazy { EmbeddedManager(this) }

    val keyboardHeightProvider: KeyboardHeightProvider by lazy { KeyboardHeightProvider(activity) }

    /**
     * The layer is bound to this page before it is added to the view tree.
     */
    val canvasLayout: CanvasLayout by lazy {
        CanvasLayout(activity).also {
            it.initWith(this)
            addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Declared nullable, but the initializer always builds one; callers still use `?.`.
     */
    val cameraLayout: CameraLayout? by lazy {
        CameraLayout(this).also { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }
    }

    val videoPlayerContainer: VideoPlayerContainer? by lazy { VideoPlayerContainer(this) }

    /**
     * Kept as a `Lazy` so that `onPageShow` and `onPageHide` can check `isInitialized()` without
     * creating the container.
     */
    private val livePusherContainerLazy = lazy {
        LivePusherContainer(host).also {
            it.bindPageCore(this, host.getAppConfig())
            addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Any read creates and adds the pusher layer, including the lookup in `handleNativeViewTask`.
     */
    val livePusherContainer: LivePusherContainer by livePusherContainerLazy

    /**
     * The same pattern as the pusher: bound to this page and added on first use, and checked by
     * `isInitialized()` in show and hide.
     */
    private val livePlayerContainerLazy = lazy {
        LivePlayerContainer(host).also {
            it.attachPageCore(this, host.getAppConfig())
            addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    internal val livePlayerContainer: LivePlayerContainer by livePlayerContainerLazy

    /**
     * Every x-component handler it holds is destroyed when the page is released.
     */
    val appletXComponentManager: XComponentHandlerRegistry = XComponentHandlerRegistry()

    /** Holds the x-components the page inserts, over its web view. */
    val xComponentContainer: FrameLayout? by lazy {
        FrameLayout(activity).also { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }
    }

    /**
     * Added on first use, so it covers the layers created before it. The package progress message
     * and `hideLoading` both use it.
     */
    val toastView: ToastView by lazy {
        ToastView(activity).also { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }
    }

    /**
     * Shown by `onPageNotFound` with the loader's message as its title.
     */
    val errorView: ErrorView by lazy {
        ErrorView(activity).also { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }
    }

    /** The url the HTML layer (a web-view component) shows, null while it shows none. */
    val htmlWebViewUrl: String?
        get() = if (isHtmlWebViewShown()) htmlWebLayout.webView.getUrl() else null

    /**
     * Read from the page web view's settings on each access.
     */
    val currentPageUserAgent: String?
        get() = pageWebView.getSettings().userAgentString

    /** The route of the loaded page; null until the page is loaded, so no route is sent before. */
    var onAppRouteEvent: JSONObject? = null

    /**
     * Passed to each navigation listener's `onClose` in `onHide`; set it before hiding.
     */
    var closeType: String = ""

    /**
     * Set each time `onShow` runs, in milliseconds since the epoch.
     */
    var startShowTimestamp: Long = 0L

    /**
     * Set only after the service has run a subpackage's scripts; a page whose file was already
     * unpacked leaves it false.
     */
    var isPackageJsLoaded = false

    /** The error the page stopped at, when it could not be loaded. */
    var error: Error? = null

    /**
     * Both `ready` and `loaded` are set in `onPackageJsLoaded`. `loaded` decides whether
     * `onPageRelease` sends onPageUnload.
     */
    private var ready = false
    /**
     * Set by `onPageRelease` and never cleared here.
     */
    private var terminated = false
    /**
     * Set by `onPageHide` and cleared by `onPageShow`.
     */
    private var inBackground = false
    private var loaded = false
    /**
     * Set to true by `setVideoEmbeddedFullScreen` with either argument.
     */
    private var videoEmbedded = false
    private var videoEmbeddedFullScreen = false
    private var showForwardMenuByAppletApi = false

    /**
     * Always iterated over a copy, so a listener may add or remove listeners while it is being
     * called.
     */
    private val navigationListeners = mutableListOf<PageNavigationListener>()

    /**
     * Child order sets stacking: page (inside the refresh layout), then scroll covers, then fixed
     * covers. Lazy layers are appended above these.
     */
    init {
        finRefreshLayout.addView(pageWebView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(finRefreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(scrollCoversLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(fixedCoversLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        scrollCoversLayout.visibility = View.GONE
        fixedCoversLayout.visibility = View.GONE
        // Page scrolls move the scroll covers with the content; fixed covers stay.
        pageWebView.setOnScrollListener(object : IWebView.OnScrollListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                scrollCoversLayout.scrollTo(l, t)
            }
        })
        // Page calls reach this object through the bridge: `sendWebCallback`, `invokeSync`,
        // `publishWebEvent` and the rest.
        pageWebView.webViewClient = AppWebViewClient(host, null)
        pageWebView.setJSBridge(host, this)
        // Pull-down refresh is enabled per path by the app config. The enable and disable methods
        // below change it later.
        finRefreshLayout.isEnabled = host.getAppConfig().isEnablePullDownRefresh(path)
        // The page's onPullDownRefresh runs in the service.
        finRefreshLayout.onRefreshListener = {
            host.sendToServiceJSBridge("onPullDownRefresh", JSONObject().put("webviewId", pageId).toString(), pageId)
        }
        // Runs last, when every view above is in place.
        listener?.onPageCoreCreated(this, "onPageCoreCreated", null, pageId.toString())
    }

    fun getHost(): Host = host

    fun getEmbeddedManager(): EmbeddedManager = embeddedManager

    fun isReady(): Boolean = ready

    fun isTerminated(): Boolean = terminated

    fun isInBackground(): Boolean = inBackground

    /**
     * Same as `isHtmlWebViewShown`; either call creates the HTML layer if it does not exist yet.
     */
    fun isWebViewPage(): Boolean = isHtmlWebViewShown()

    fun isHtmlWebViewShown(): Boolean = htmlWebLayout.isLayerShown()

    fun isVideoEmbedded(): Boolean = videoEmbedded

    /**
     * Marks the page as having embedded video, whatever the full-screen value.
     */
    fun setVideoEmbeddedFullScreen(fullScreen: Boolean) {
        videoEmbedded = true
        videoEmbeddedFullScreen = fullScreen
    }

    fun setShowForwardMenuByAppletApi(show: Boolean) {
        showForwardMenuByAppletApi = show
    }

    /** Whether the applet asked for its share entry (showShareMenu): the more menu shows it then. */
    fun isShowForwardMenuByAppletApi(): Boolean = showForwardMenuByAppletApi

    /**
     * Loads the page from the applet's unpacked sources. A page whose file is not there yet is in
     * a subpackage: that package is loaded first and the page follows once its scripts run.
     */
    fun load(openType: String) {
        // Replaces the constructor path with the container's current page path before anything is
        // resolved.
        this.openType = openType
        path = page.pagePath
        // For example, "pages/a/index?x=1" gives the query "x=1"; a path without "?" gives an
        // empty query.
        onAppRouteEvent = JSONObject().put("path", stripQuery(path)).put("query", path.substringAfter("?", ""))
        // An existing page file means its package is already unpacked, so the page loads straight
        // away.
        if (pageFile().exists()) {
            onPackageJsLoaded()
        } else {
            // Loading continues asynchronously; the page is shown later from the package callback.
            PackageLoadAction(this).invoke(WeakHolder(WeakReference(this)))
        }
    }

    /**
     * The page file sits under the applet's unpacked source directory, at the HTML path for the
     * current route.
     */
    private fun pageFile(): File = File(host.getAppConfig().getMiniAppSourcePath(activity), toHtmlPath(path))

    /**
     * Clears any earlier error and loads the page file as a file URL. It then sends the route,
     * tells the listeners, and signals the page manager.
     */
    fun onPackageJsLoaded() {
        toastView.hide()
        loaded = true
        ready = true
        error = null
        pageWebView.loadUrl(Uri.fromFile(pageFile()).toString())
        sendAppRouteEvent()
        navigationListeners.toList().forEach { it.onOpen(openType) }
        // The route that opened the page is done once the page is loaded.
        host.getPageManager()?.signal(path)
    }

    /**
     * The service's `loadPackages` runs the package scripts and then calls `callback`.
     */
    fun notifyServiceLoadPackageJs(packages: List<com.syvonix.lib.applet.rest.model.Package>, callback: ValueCallback<String>) {
        appService.loadPackages(packages, callback)
    }

    /**
     * Records the error with an empty second field, hides the loading toast, and shows the error
     * view titled with the message.
     */
    fun onPageNotFound(code: Int, message: String) {
        error = Error(code, "", message)
        hideLoading()
        errorView.setTitle(message)
        errorView.show()
    }

    /** Tells the service the page was routed to (navigateTo, redirectTo, navigateBack, ...). */
    fun sendAppRouteEvent() {
        // Nothing is sent before `load`. Each send writes openType and webviewId into the same
        // object, so a later send overwrites them.
        val route = onAppRouteEvent ?: return
        route.put("openType", openType).put("webviewId", pageId)
        host.sendToServiceJSBridge("onAppRoute", route.toString(), pageId)
    }

    /**
     * Only an `AppPage` container has a navigation bar title; other containers ignore the call.
     */
    fun setNavigationBarTitle(title: String) {
        (page as? AppPage)?.setNavigationBarTitle(title)
    }

    fun visibleToast(text: String, persistent: Boolean = false, showCancel: Boolean = false) {
        toastView.show(text, persistent, showCancel)
    }

    fun hideLoading() {
        toastView.hide()
    }

    /**
     * INVISIBLE keeps the page's layout space, and the cover and lazy layers are not touched.
     */
    fun hideContent() {
        finRefreshLayout.visibility = View.INVISIBLE
    }

    /**
     * Returns true when the HTML layer consumed the back press by going back in its own history.
     */
    fun onBackPressed(): Boolean {
        if (isHtmlWebViewShown() && htmlWebLayout.webView.canGoBack()) {
            htmlWebLayout.webView.goBack()
            return true
        }
        return false
    }

    /** The page shows again: its web view and the live players and pushers it has resume. */
    fun onPageShow() {
        inBackground = false
        pageWebView.onResume()
        if (livePlayerContainerLazy.isInitialized()) livePlayerContainer.onPageShow()
        if (livePusherContainerLazy.isInitialized()) livePusherContainer.onPageResume()
    }

    fun onPageHide() {
        // Mirrors `onPageShow`; the pusher is paused or stopped instead of resumed.
        inBackground = true
        pageWebView.onPause()
        if (livePlayerContainerLazy.isInitialized()) livePlayerContainer.onPageHide()
        if (livePusherContainerLazy.isInitialized()) livePusherContainer.pauseOrStop()
    }

    /**
     * Distinct from `onPageShow`: this records the show time and tells the listeners the page
     * opened with its openType.
     */
    fun onShow() {
        startShowTimestamp = System.currentTimeMillis()
        navigationListeners.toList().forEach { it.onOpen(openType) }
    }

    fun onHide() {
        navigationListeners.toList().forEach { it.onClose(closeType) }
    }

    /** The page leaves for good: its components and web views are let go. */
    fun onPageRelease() {
        // onPageUnload is sent only if the page was loaded. The web view is flagged destroyed
        // before `destroy()` runs.
        terminated = true
        appletXComponentManager.destroyAll()
        if (loaded) {
            host.sendToServiceJSBridge("onPageUnload", JSONObject().put("webviewId", pageId).toString(), pageId)
        }
        pageWebView.setDestroyed(true)
        pageWebView.destroy()
    }

    fun addNavigationListener(listener: PageNavigationListener) {
        navigationListeners.add(listener)
    }

    fun removeNavigationListener(listener: PageNavigationListener) {
        navigationListeners.remove(listener)
    }

    /**
     * Aliases that add to and remove from the same list as the navigation listener methods.
     */
    fun addOnDisplayListener(listener: PageNavigationListener) = addNavigationListener(listener)

    fun removeOnDisplayListener(listener: PageNavigationListener) = removeNavigationListener(listener)

    fun enablePullDownRefresh() {
        finRefreshLayout.isEnabled = true
    }

    fun disablePullDownRefresh() {
        finRefreshLayout.isEnabled = false
    }

    fun notifyScrollTo(scrollId: String) {
        // Sends {"scrollId": scrollId} to the page as custom_event_onScrollTo.
        sendEvent("custom_event_onScrollTo", JSONObject().put("scrollId", scrollId).toString())
    }

    fun sendNativeStatus(isActive: Boolean, muted: String?) {
        // A null `muted` is dropped by `JSONObject.put`, so the key is then left out.
        sendEvent("custom_event_onNativeStatus", JSONObject().put("isActive", isActive).put("muted", muted).toString())
    }

    /** An event for the page's scripts, from the service. */
    fun publishEvent(event: String, params: String?) {
        pageWebView.sendToPageJSBridge(event, params, pageId, null)
    }

    fun sendEvent(event: String, params: String?) {
        // `publishEvent`, `sendEvent`, `notifyEvent`, `publish` and `dispatchEvent` all send to
        // the page under pageId with no result callback.
        pageWebView.sendToPageJSBridge(event, params, pageId, null)
    }

    fun sendCustomEvent(event: String, params: String?, valueCallback: ValueCallback<String>? = null) {
        // The callback receives the result of the script run in the page.
        pageWebView.sendToPageJSBridge(event, params, pageId, valueCallback)
    }

    fun notifyEvent(event: String, params: String?) = sendEvent(event, params)

    fun publish(event: String, params: String?) = sendEvent(event, params)

    fun sendEventToWebView(webView: IWebView, event: String, params: String?, callback: ValueCallback<String>?) {
        // Addresses another web view, such as the HTML layer's, by that view's own id.
        webView.sendToPageJSBridge(event, params, webView.viewId, callback)
    }

    fun notifyWebView(webView: IWebView, event: String, params: String?, callback: ValueCallback<String>?) =
        sendEventToWebView(webView, event, params, callback)

    /** Answers the service's API call callbackId with its result. */
    fun notifyService(callbackId: String?, result: String?) {
        appService.jsEngine.dispatchWebEvent(callbackId, result)
    }

    /** Answers the page's API call callbackId with its result. */
    fun invokeCallback(callbackId: String?, result: String?) {
        if (callbackId.isNullOrEmpty()) return
        // The callbackId goes in unquoted and a null result becomes "{}". For example, "7" and
        // {"a":1} give `PageJSBridge.invokeCallbackHandler(7,{"a":1})`.
        pageWebView.executeJavaScript("javascript:PageJSBridge.invokeCallbackHandler($callbackId,${result ?: "{}"})", null)
    }

    override fun invokeSync(event: String?, params: String?): String? {
        // Answers at once with the API's result string.
        return webApisManager.handleEventSync(Event(event, params))
    }

    override fun sendWebCallback(event: String?, params: String?, callbackId: String) {
        // Component events are answered here; any other event goes to the web APIs with this page
        // as the bridge.
        if (handleComponentEvent(event, params, callbackId)) return
        webApisManager.handleEvent(Event(event, params, callbackId), this)
    }

    /**
     * The page's own components (covers, canvases, videos, live players and pushers) are
     * inserted, updated and removed here, in the page, and its pickers open here, answering the
     * page's call; false for any other event.
     */
    private fun handleComponentEvent(event: String?, params: String?, callbackId: String): Boolean {
        // Each branch answers the call through its own component. A null camera or video container
        // skips the call, yet the method still returns true.
        when (event) {
            "insertTextView" -> coversManager.insertTextView(params, callbackId)
            "updateTextView" -> coversManager.updateTextView(params, callbackId)
            "removeTextView" -> coversManager.removeTextView(params, callbackId)
            "insertImageView" -> coversManager.insertImageView(params, callbackId)
            "updateImageView" -> coversManager.updateImageView(params, callbackId)
            "removeImageView" -> coversManager.removeImageView(params, callbackId)
            "insertScrollView" -> coversManager.insertScrollView(params, callbackId)
            "updateScrollView" -> coversManager.updateScrollView(params, callbackId)
            "removeScrollView" -> coversManager.removeScrollView(params, callbackId)
            "animateCoverView" -> coversManager.animateCoverView(params, callbackId)
            "insertCamera" -> cameraLayout?.insertCamera(params, callbackId)
            "insertCanvas" -> canvasLayout.insertCanvas(params, callbackId)
            "updateCanvas" -> canvasLayout.updateCanvas(params, callbackId)
            "removeCanvas" -> canvasLayout.removeCanvas(params, callbackId)
            "insertVideoPlayer" -> videoPlayerContainer?.let(InsertVideoPlayerAction(params, callbackId))
            "updateVideoPlayer" -> videoPlayerContainer?.let(UpdateVideoPlayerAction(params, callbackId))
            "removeVideoPlayer" -> videoPlayerContainer?.let(RemoveVideoPlayerAction(params, callbackId))
            "operateVideoPlayer" -> videoPlayerContainer?.let(OperateVideoPlayerAction(params, callbackId))
            "showLivePlayer" -> livePlayerContainer.showLivePlayer(params, callbackId)
            "updateLivePlayer" -> livePlayerContainer.updateLivePlayer(params, callbackId)
            "removeLivePlayer" -> livePlayerContainer.removeLivePlayer(params, callbackId)
            "showLivePusher" -> livePusherContainer.showLivePusher(params, callbackId)
            "updateLivePusher" -> livePusherContainer.updateLivePusher(params, callbackId)
            "removeLivePusher" -> livePusherContainer.removeLivePusher(params, callbackId)
            "showDatePickerView" -> PickerHelper.showDatePickerView(activity, params, callbackId, this)
            "showTimePickerView" -> PickerHelper.showTimePickerView(activity, params, callbackId, this)
            "showPickerView" -> PickerHelper.showPickerView(activity, params, callbackId, this)
            "showMultiPickerView" -> PickerHelper.showMultiPickerView(activity, params, callbackId, this)
            "updateMultiPickerView" -> PickerHelper.updateMultiPickerView(activity, params, callbackId, this)
            "showRegionPickerView" -> PickerHelper.showRegionPickerView(activity, params, callbackId, this)
            else -> return false
        }
        return true
    }

    fun handleLivePlayerTask(params: String, callback: ICallback) {
        livePlayerContainer.invokeLivePlayerTask(params, callback)
    }

    fun handleLivePusherTask(params: String, callback: ICallback) {
        livePusherContainer.invokeLivePusherTask(params, callback)
    }

    /** A task for a native view of the page: the live player or pusher that has its id runs it. */
    fun handleNativeViewTask(params: String, callback: ICallback) {
        // Params that fail to parse give an empty id.
        val nativeViewId = try {
            JSONObject(params).optString("nativeViewId")
        } catch (e: Exception) {
            ""
        }
        // Reading `livePusherContainer` creates the pusher layer if it does not exist yet.
        if (livePusherContainer.getLivePusherViews().containsKey(nativeViewId)) {
            handleLivePusherTask(params, callback)
        } else {
            handleLivePlayerTask(params, callback)
        }
    }

    /**
     * Unlike `sendWebCallback`, this skips the component events and goes straight to the web APIs.
     */
    override fun sendCallback(event: String?, params: String?, callbackId: String) {
        webApisManager.handleEvent(Event(event, params, callbackId), this)
    }

    /** An event for the page's scripts, from the runtime. */
    override fun dispatchEvent(event: String?, params: String?) {
        pageWebView.sendToPageJSBridge(event, params, pageId, null)
    }

    /**
     * Here the event argument is taken as the callback id of the page's call.
     */
    override fun dispatchWebEvent(event: String?, params: String?) {
        invokeCallback(event, params)
    }

    /** An event the page's scripts raise: the page handles its own, and the service hears it. */
    override fun publishWebEvent(event: String?, params: String?, viewIds: String?) {
        listener?.handlePageCoreEvent(this, event, params, viewIds)
        // A null event still reaches the listener but is not sent to the service.
        host.sendToServiceJSBridge(event ?: return, params, pageId)
    }

    override fun publishEvent(event: String?, params: String?, viewIds: String?) {
        publishWebEvent(event, params, viewIds)
    }

    companion object {
        /**
         * Shared by every page in the process; the first page gets id 1.
         */
        private val nextPageCoreId = AtomicInteger(0)
    }

}
