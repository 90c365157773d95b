package com.syvonix.lib.applet.main.host

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.lifecycle.lifecycleRegistry
import com.syvonix.lib.applet.ipc.IpcChannel
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.main.OrientationInfo
import com.syvonix.lib.applet.main.callback.FinAppletApiEvent
import com.syvonix.lib.applet.main.callback.HostCallback
import com.syvonix.lib.applet.main.event.EventTracker
import com.syvonix.lib.applet.main.loader.AppletPage
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.model.PageEventInfo
import com.syvonix.lib.applet.page.PageContainer
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager
import com.syvonix.lib.applet.utils.NetworkChangeReceiver
import org.json.JSONObject
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What hosts one running applet: its activity, the applet it runs and the config of the applet
 * process. It holds the applet's views (root, container, loading view), its page stack
 * ([orientationInfo]), its launcher and its context; the APIs given to the applet reach the
 * applet through it.
 */
abstract class Host(
    activity: FragmentActivity,
    finAppInfo: FinAppInfo,
    private val isSingleTask: Boolean,
    private val isSingleProcess: Boolean,
    val registeredApiNameList: List<String>,
    val registeredWebApiNameList: List<String>,
    val extensionApiWhiteList: List<String>?,
    private val error: Error?
) {

    /** A view that holds a host: views below it find their host through it. */
    abstract class HostContainer(context: Context) : FrameLayout(context) {
        abstract val host: Host?
    }

    /** Hears the orientation a page asks for, and which page comes to the top. */
    interface OrientationListener {
        fun onOrientationChanged(orientation: String?, appPage: com.syvonix.lib.applet.page.AppPage) {}
        fun onPageChanged(path: String?, appPage: com.syvonix.lib.applet.page.AppPage) {}
    }

    /** A call to the main process made while no channel was at hand; it runs once one is. */
    class PendingCall(val name: String, val block: IpcChannel.(IpcChannel) -> Unit)

    private val hostActivity: FragmentActivity = activity

    open val activity: FragmentActivity get() = hostActivity

    @JvmName("activity")
    fun getActivity(): FragmentActivity = activity

    private val customKeyboards by lazy { com.syvonix.lib.applet.keyboard.CustomKeyboardManager(activity) }

    /** The keyboard shown in place of the system's for id-card inputs. */
    fun getCustomKeyboardManager(): com.syvonix.lib.applet.keyboard.CustomKeyboardManager = customKeyboards

    var finAppInfo: FinAppInfo = finAppInfo
        private set

    @JvmName("finAppInfo")
    fun getFinAppInfo(): FinAppInfo = finAppInfo

    val appId: String get() = finAppInfo.appId.orEmpty()

    @JvmName("appId")
    fun getAppId(): String = appId

    fun getError(): Error? = error

    private var appConfigValue: AppConfig? = null

    /**
     * The running applet's config: its id, store and framework, that its finfile paths resolve
     * against, and its app-config.json once the package is unpacked.
     */
    val appConfig: AppConfig
        get() = appConfigValue ?: AppConfig(
            appId, finAppInfo.finStoreConfig?.storeName.orEmpty(), finAppInfo.frameworkVersion.orEmpty()
        ).also {
            it.apiServer = finAppInfo.finStoreConfig?.apiServer.orEmpty()
            appConfigValue = it
        }

    @JvmName("appConfig")
    fun getAppConfig(): AppConfig = appConfig

    val finAppConfig: FinAppConfig get() = FinAppEnv.finAppConfig

    @JvmName("finAppConfig")
    fun getFinAppConfig(): FinAppConfig = finAppConfig

    /** The store the applet comes from; an applet info without one names an empty store. */
    val finStoreConfig: FinStoreConfig
        get() = finAppInfo.finStoreConfig ?: FinStoreConfig("", "", "", "", "", "", "")

    @JvmName("finStoreConfigValue")
    fun getFinStoreConfig(): FinStoreConfig = finStoreConfig

    fun getStoreConfig(): FinStoreConfig = finStoreConfig

    fun storeConfig(): FinStoreConfig = finStoreConfig

    fun finStoreConfig(): FinStoreConfig = finStoreConfig

    fun getFinStoreConfigJson(): String = getGSon().toJson(finStoreConfig)

    fun getCurrentAppInfo(): FinAppInfo = finAppInfo

    /** The applet's info changed (a new version, another start of the same applet). */
    open fun updateAppInfo(finAppInfo: FinAppInfo) {
        val sameApplet = finAppInfo.appId == this.finAppInfo.appId
        this.finAppInfo = finAppInfo
        // The same applet keeps its config (and who waits for it), read from where its new info says.
        if (sameApplet) {
            appConfigValue?.moveTo(finAppInfo.finStoreConfig?.storeName.orEmpty(), finAppInfo.frameworkVersion.orEmpty())
        } else {
            appConfigValue = null
        }
    }

    private var finContextValue: FinContext? = null

    /** The running applet's context: its packages, domain checker, HTTP client and timings. */
    internal val finContext: FinContext
        get() = finContextValue ?: FinContext(this).also { finContextValue = it }

    @JvmName("finContext")
    internal fun getFinContext(): FinContext = finContext

    internal fun getFinAppContext(): FinContext = finContext
    internal val sdkManager: FinContext get() = finContext
    internal fun appRuntime(): FinContext = finContext
    internal fun getAppRuntime(): FinContext = finContext
    internal fun appletRuntime(): FinContext = finContext
    internal fun networkManager(): FinContext = finContext
    internal fun getAppServices(): FinContext = finContext

    fun setDomainCrts(appId: String, crts: List<DomainCrt>?) {
        if (appId == this.appId) finContext.setDomainCrts(crts)
    }

    /** What the applet runs on; a host whose service runs in J2V8 says so. */
    fun getAppletRuntime(): AppletRuntime =
        AppletRuntime(AppletRuntime.EngineConfig(appletContainerOrNull?.getServiceHostOrNull()?.isUsingJ2V8() == true))

    fun runtime(): AppletRuntime = getAppletRuntime()

    /** The engine that runs the applet's JS service, once the service is up. */
    val jsEngine: Any? get() = appletContainerOrNull?.getServiceHostOrNull()?.jsEngine

    /** The lifecycle of the applet's activity. */
    val lifecycleRegistry: androidx.lifecycle.Lifecycle
        get() = hostActivity.lifecycleRegistry

    // ---- modes and flags ----

    fun isSingleTask(): Boolean = isSingleTask

    fun isSingleProcessMode(): Boolean = isSingleProcess

    /** Whether the applet runs inside a host app's own screen (a component) instead of its own. */
    open fun isComponent(): Boolean = false

    val isComponent: Boolean
        @JvmName("isComponentHost") get() = isComponent()

    /** Whether the applet was opened from the host's launcher entry (not from another applet). */
    fun isFromLauncher(): Boolean = finAppInfo.fromAppId.isNullOrEmpty()

    private var firstLaunch = true
    private var keepAlive = false
    private var hotStarted = false
    private var relaunched = false
    private var killingProcess = false
    private var sessionId: String? = null

    fun isFirstLaunch(): Boolean = firstLaunch
    fun setFirstLaunch(firstLaunch: Boolean) { this.firstLaunch = firstLaunch }
    fun isKeepAlive(): Boolean = keepAlive
    fun setKeepAlive(keepAlive: Boolean) { this.keepAlive = keepAlive }
    fun isHotStarted(): Boolean = hotStarted
    fun setHotStart(hotStart: Boolean) { hotStarted = hotStart }
    fun isRelaunched(): Boolean = relaunched
    fun setKillingProcess(killing: Boolean) { killingProcess = killing }

    /** The session the applet runs in: the intent's, until the main process hands another. */
    fun sessionId(): String? = sessionId ?: hostActivity.intent?.getStringExtra("sessionId")

    fun resetSession(sessionId: String?) {
        this.sessionId = sessionId
        hostActivity.intent?.putExtra("sessionId", sessionId)
    }

    fun isForeground(): Boolean =
        lifecycleRegistry.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)

    // ---- views ----

    /**
     * The host's view: the applet container (pages) at the bottom, the loading page and navigation
     * bar over it; views below it find the host through it.
     */
    val rootView: FrameLayout by lazy {
        HostView(hostActivity, this).apply {
            id = com.syvonix.lib.applet.R.id.hostContainer
            addView(appletContainer, 0, FrameLayout.LayoutParams(-1, -1))
        }
    }

    fun rootLayout(): FrameLayout = rootView
    fun getRootLayout(): FrameLayout = rootView
    open fun getHostView(): View = rootView

    /** The view the applet's pages live in. */
    val appletContainer: FrameLayout by lazy { FrameLayout(hostActivity) }

    private class HostView(context: Context, override val host: Host) : HostContainer(context)

    /** The one keyboard-height and rotation watcher of this screen, shown once the window is up. */
    val orientationProvider: com.syvonix.lib.applet.utils.orientation.PopupOrientationProvider by lazy {
        ActivityHelperFactory(hostActivity)().also { provider -> hostActivity.window.decorView.post { provider.show() } }
    }

    fun getContainerView(): View = appletContainer
    fun contentContainer(): ViewGroup = appletContainer

    private var loadingPage: IFinAppletLoadingPage? = null

    /** The view shown while the applet loads; removed once it has launched. */
    val loadingView: View? get() = loadingPage

    fun getLoadingPage(): IFinAppletLoadingPage? = loadingPage

    fun setLoadingPage(loadingPage: IFinAppletLoadingPage?) {
        this.loadingPage = loadingPage
    }

    /** Shows the applet's current title and avatar on the loading page. */
    fun refreshLoadingPage() {
        val page = loadingPage ?: return
        hostActivity.runOnUiThread {
            page.onLoading(finAppInfo.appTitle, finAppInfo.appAvatar)
        }
    }

    private var loadFailed = false

    /** Whether the load ended in a failure (its loading page then shows the error). */
    fun setLoadFailed(failed: Boolean) {
        loadFailed = failed
        loadingStatus.update(if (failed) "failed" else null, false)
    }

    /** Takes the loading page away, unless the load failed and it shows why. */
    fun hideLoading() {
        if (loadFailed) return
        hostActivity.runOnUiThread { loadingPage?.visibility = View.GONE }
    }

    /** Lets the host app's loading callback put its own content over the loading page. */
    fun showCustomLoadingContent(callback: FinAppProcessClient.AppletLoadingCallback, finAppInfo: FinAppInfo) {
        callback.showCustomContent(finAppInfo, hostActivity, FinAppProcessClient.AppletCustomContentHandler())
    }

    private val loadingStatus = LoadingStatus()

    /** Whether the applet's first content is still loading, and why. */
    fun loadingStatus(): LoadingStatus = loadingStatus

    class LoadingStatus {
        var message: String? = null
            private set
        var loading: Boolean = true
            private set

        fun update(message: String?, loading: Boolean) {
            this.message = message
            this.loading = loading
        }
    }

    // ---- pages ----

    private var orientationInfoValue: OrientationInfo? = null

    /** The applet's page stack; made once the applet container is in place. */
    val orientationInfo: OrientationInfo?
        get() = orientationInfoValue

    @JvmName("orientationInfoValue")
    fun getOrientationInfo(): OrientationInfo? = orientationInfoValue

    fun getPageManager(): OrientationInfo? = orientationInfoValue

    fun getCurrentPage(): PageContainer? = orientationInfoValue?.currentPageContainer
    fun currentPage(): PageContainer? = getCurrentPage()
    fun getActivePage(): PageContainer? = getCurrentPage()
    fun getCurrentPageContainer(): PageContainer? = getCurrentPage()
    @JvmName("pageContainerValue")
    fun getPageContainer(): PageContainer? = getCurrentPage()
    val pageContainer: PageContainer? get() = getCurrentPage()

    /** Runs [block] on the page whose web view has [webViewId]; false if there is none. */
    fun withPage(webViewId: Int, block: (PageContainer) -> Unit): Boolean {
        val page = orientationInfoValue?.findPageContainer(webViewId) ?: return false
        block(page)
        return true
    }

    internal fun withPageCore(webViewId: Int, block: (PageCore) -> Unit): Boolean =
        withPage(webViewId) { block(it.pageCore) }

    fun canNavigateBack(): Boolean = (orientationInfoValue?.pageCount() ?: 0) > 1

    fun navigateBack() {
        orientationInfoValue?.navigateBack(1)
    }

    /** The page that shows now, as the event reports name it. */
    open fun getPageEventInfo(): PageEventInfo {
        val page = getCurrentPage()
        return PageEventInfo(page?.pagePath.orEmpty(), page?.webViewId?.toString().orEmpty())
    }

    val pageEventInfo: PageEventInfo
        @JvmName("pageEventInfoValue") get() = getPageEventInfo()

    /** A page path without its query and html suffix. */
    fun trimPagePath(path: String?): String =
        path.orEmpty().substringBefore('?').removeSuffix(".html").removePrefix("/")

    fun onPageError(path: String?) {
        FLog.e(TAG, "page error: $path")
        loadingStatus.update(path, false)
    }

    /** The orientation the applet's window config asks for (0 portrait, 1 landscape, 2 auto). */
    fun orientationType(): Int = when (windowConfig()?.pageOrientation) {
        "landscape" -> 1
        "auto" -> 2
        else -> 0
    }

    fun windowConfig(): AppConfig.WindowConfig? = appConfig.getWindowConfig(getCurrentPage()?.pagePath)

    fun getOrientationConfig(): AppConfig.OrientationConfig =
        AppConfig.OrientationConfig(windowConfig()?.pageOrientation)

    private val orientationListeners: CopyOnWriteArrayList<OrientationListener> = CallbackListFactory()

    fun addOrientationListener(listener: OrientationListener) {
        if (!orientationListeners.contains(listener)) orientationListeners.add(listener)
    }

    /** Tells every listener; the pages call it when one comes to the top or asks to turn. */
    fun notifyOrientationListeners(action: (OrientationListener) -> Unit) {
        orientationListeners.forEach(EventForwarder(action))
    }

    private var uiMode: Int = 0

    /** The night-mode bits the applet shows in; the pages hear a change as a theme event. */
    fun updateUiMode(uiMode: Int) {
        val night = uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
        if (night == this.uiMode) return
        this.uiMode = night
        val theme = if (night == android.content.res.Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
        sendToServiceJSBridge("onThemeChange", JSONObject().put("theme", theme).toString())
    }

    // ---- the launcher and the applet container ----

    /** Drives the applet from its start through download, service and first page. */
    val launcher: HostLauncher by lazy { HostLauncher(this) }

    fun launcher(): HostLauncher = launcher

    private var appletContainerValue: HostAppletPage? = null

    internal val appletContainerOrNull: HostAppletPage? get() = appletContainerValue

    /** What the loader and the states see of the applet: its store, state machine and service. */
    internal fun getAppletPage(): AppletPage =
        appletContainerValue ?: HostAppletPage(this).also { appletContainerValue = it }

    internal fun getFinAppletContainer(): AppletPage = getAppletPage()

    /** Who resolves and runs the applet's route APIs (navigateTo, redirectTo, ...). */
    fun getApiHandler(): OrientationInfo? = orientationInfoValue

    /** The capsule (more and close buttons) of the applet screen; a component's host has none. */
    fun getCapsuleView2(): com.syvonix.lib.applet.page.view.CapsuleView? = (this as? AppHost)?.capsuleView

    /** Who holds the applet's JS service. */
    internal fun appServiceManager(): HostAppletPage = getAppletPage() as HostAppletPage

    /** Who follows the launch, and with it whether the service is ready. */
    fun runtimeManager(): HostLauncher = launcher

    /** The applet screen's navigation bar; a component's host has none. */
    @JvmName("navigationBarValue")
    fun getNavigationBar(): com.syvonix.lib.applet.main.AppExtraInfo? = (this as? AppHost)?.navigationBar

    fun getVConsoleManager(): VConsoleManager = vConsoleManager

    fun getVConsoleHandler(): VConsoleManager = vConsoleManager

    fun vConsoleController(): VConsoleManager = vConsoleManager

    @get:JvmName("vConsoleManagerValue")
    private val vConsoleManager: VConsoleManager by lazy { VConsoleManager(this) }

    /** The class names the host app gives for native views (camera, live-player, ...). */
    fun getNativeViewClassNames(): Map<String, String>? = finAppConfig.nativeViewClassNames

    fun getComponentClassNames(): Map<String, String>? = finAppConfig.componentClassNames

    private val networkChangeReceiver: NetworkChangeReceiver by lazy { NetworkChangeReceiver() }

    fun networkChangeReceiver(): NetworkChangeReceiver = networkChangeReceiver

    /**
     * Hears what the host app broadcasts to this applet: an event for its service, or a cookie to
     * set or remove in its web views.
     */
    private val bridgeReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent ?: return
                when (intent.action) {
                    "ACTION_SEND_TO_SERVICE_JS_BRIDGE" -> {
                        if (intent.getStringExtra("appId").let { it != null && it != appId }) return
                        val event = intent.getStringExtra("event") ?: return
                        sendToServiceJSBridge(event, intent.getStringExtra("params") ?: "{}")
                    }
                    "ACTION_WEB_VIEW_SET_COOKIE.$appId" ->
                        android.webkit.CookieManager.getInstance()
                            .setCookie(intent.getStringExtra("url"), intent.getStringExtra("cookie"))
                    "ACTION_WEB_VIEW_REMOVE_COOKIE.$appId" ->
                        android.webkit.CookieManager.getInstance().removeAllCookies(null)
                }
            }
        }
    }

    fun bridgeReceiver(): BroadcastReceiver = bridgeReceiver

    private val eventTracker: EventTracker by lazy { EventTracker(this) }

    fun reporter(): Host = this
    fun eventTracker(): EventTracker = eventTracker
    fun getAppletContext(): EventTracker = eventTracker

    /** Called once the applet's service is ready: the launcher goes on to the first page. */
    fun notifyServiceReady() {
        launcher.onServiceReady()
    }

    /** The applet's state changed (open time, background tasks): the main process is told. */
    fun notifyStateChanged() {
        callIpc("onAppletStateChanged") { it.onStateChanged(appId) }
    }

    fun transitionToSuccessState() {
        launcher.launchState.onLaunched()
    }

    /** The start reached its first page. */
    fun onAppletLaunched() {
        launcher.launchState.onLaunched()
    }

    // ---- launching ----

    private var launchResult = true

    /** Whether a launch is under way (not ready yet, or launched and not finished). */
    fun isLaunching(): Boolean = !launcher.isReady() || !launcher.isLaunched()

    fun isLaunchPending(): Boolean = !launchResult

    fun setLaunchResult(result: Boolean) {
        launchResult = result
    }

    @JvmName("launcherValue")
    fun getLauncher(): HostLauncher = launcher

    /** Takes [finAppInfo] as the applet to run. */
    fun prepare(finAppInfo: FinAppInfo) {
        updateAppInfo(finAppInfo)
    }

    /** Shows the applet's info again (title, avatar) after it changed. */
    fun refresh() {
        refreshLoadingPage()
    }

    fun startApp(finAppInfo: FinAppInfo) {
        launcher.startApp(finAppInfo)
    }

    fun launchApp(finAppInfo: FinAppInfo) {
        launcher.startApp(finAppInfo)
    }

    /**
     * Records the applet as used by the configured user: its use count and time go to the store's
     * applet record and the used-applets list (latest first).
     */
    fun recordAppletLaunch() {
        finAppInfo.pendingRecordAppletLaunch = false
        val stores = StoreManager.getInstance(hostActivity.application)
        val applet = stores.appletStore.findApplet(appId, FinAppletType.parse(finAppInfo.appType))
            ?: finAppInfo.toFinApplet()
        applet.numberUsed = applet.numberUsed + 1
        stores.appletStore.touchAndSave(applet)
        stores.usedAppletStore.recordUsage(applet, finAppConfig.userId)
    }

    /**
     * A copy of the applet info kept as JSON in [appInfoJson], to start on [pagePath] with
     * [query]; null when the JSON can't be read.
     */
    fun createFinAppInfo(appInfoJson: String?, pagePath: String?, query: String?): FinAppInfo? {
        if (appInfoJson.isNullOrEmpty()) return null
        return try {
            getGSon().fromJson(appInfoJson, FinAppInfo::class.java)?.apply {
                if (!pagePath.isNullOrEmpty()) {
                    startParams = FinAppInfo.StartParams(pagePath, query, null, null)
                }
            }
        } catch (e: Exception) {
            FLog.e(TAG, "createFinAppInfo", e)
            null
        }
    }

    open fun restartApplet(newSessionId: String?, pagePath: String?, query: String?) {
        if (newSessionId != null) resetSession(newSessionId)
        relaunched = true
        launcher.restart(pagePath, query)
    }

    fun restartApplet() = restartApplet(null, null, null)

    fun restartApp(newSessionId: String?, pagePath: String?, query: String?) =
        restartApplet(newSessionId, pagePath, query)

    open fun moveTaskToFront() {}

    // ---- leaving ----

    /** Leaves the applet: the screen goes, or only moves back when [sustainAudio] asks so. */
    open fun exit(sustainAudio: Boolean) {
        notifyExit()
        hostActivity.finish()
    }

    fun closeApplet() = exit(false)

    fun finishApplet() {
        notifyExit()
        hostActivity.finish()
    }

    fun exitApplet() = finishApplet()

    /** Stops the launch before the applet leaves: nothing more is loaded. */
    fun prepareExit() {
        launcher.cancel()
    }

    /** Tells the main process and the applet's service that the applet is leaving. */
    fun notifyExit() {
        sendToServiceJSBridge("onAppExit", "{}")
        callIpc("onAppExit") { it.onAppExit(appId) }
    }

    // ---- lifecycle ----

    /** Starts the applet in the host view (a component's host, once its view is in place). */
    open fun start() = onCreate()

    /** Lets go of the applet's pages and service; the host can't run it again. */
    open fun release() {
        launcher.cancel()
        orientationInfoValue?.release()
        appletContainerValue?.onDestroy()
    }

    open fun onCreate() {
        if (orientationInfoValue == null) orientationInfoValue = OrientationInfo(this, appletContainer)
        getAppletPage() // made here, on the main thread: its APIs observe the screen's lifecycle
        launcher.start(error)
    }

    open fun onStart() {
        appletContainerValue?.onStart()
    }

    open fun onResume() {
        appletContainerValue?.onResume()
    }

    open fun onPause() {
        appletContainerValue?.onPause()
    }

    open fun onStop() {
        appletContainerValue?.onStop()
    }

    open fun onDestroy() {
        launcher.cancel()
        appletContainerValue?.onDestroy()
        orientationInfoValue?.release()
    }

    open fun onNewIntent(intent: Intent) {
        appletContainerValue?.onNewIntent(intent)
    }

    /** The screen starts another for a result: the applet call that started it gets that result. */
    fun onStartActivityForResult(requestCode: Int) {
        appletContainerValue?.onStartActivityForResult(requestCode)
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        appletContainerValue?.onActivityResult(requestCode, resultCode, data, null)
    }

    /** A picture of what the applet shows: its container, drawn into a bitmap. */
    open fun capturePicture(snapShotWholePage: Boolean, onGet: (bitmap: Bitmap?) -> Unit) {
        val view = appletContainer
        if (view.width <= 0 || view.height <= 0) {
            onGet(null)
            return
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        onGet(bitmap)
    }

    // ---- events to the applet ----

    private var apiEvents: HostCallback? = null

    /**
     * Queues one of the applet's route events (appLaunch, navigateTo, ...): a key event runs at
     * once, the others one after another; callback hears whether a dropped event met a busy queue.
     */
    internal fun sendApiEvent(event: FinAppletApiEvent, callback: ((Boolean) -> Unit)?) {
        val events = apiEvents ?: ContainerFactory().also { apiEvents = it }
        events.checkWith(event, callback)
    }

    internal fun enqueueApiEvent(event: FinAppletApiEvent, callback: ((Boolean) -> Unit)?) = sendApiEvent(event, callback)

    /** The route event with [url] as its key is done: the queue goes on. */
    fun handleApiEventUrl(url: String) {
        apiEvents?.handleUrl(url)
    }

    /**
     * Hands an event with its JSON data to the applet's JS service; viewId names the page view
     * it concerns (0 for none) and callback gets the service's answer.
     */
    open fun sendToServiceJSBridge(event: String, params: String?, viewId: Int?, callback: ValueCallback<String>?) {
        val service = appletContainerOrNull?.getServiceHostOrNull()
        if (service == null) {
            FLog.d(TAG, "no service for $event")
            return
        }
        service.sendToServiceJSBridge(event, params, viewId, callback)
    }

    fun sendToServiceJSBridge(event: String, params: String?, viewId: Int?) =
        sendToServiceJSBridge(event, params, viewId, null)

    fun sendToServiceJSBridge(event: String, params: String?) = sendToServiceJSBridge(event, params, 0, null)

    fun sendEvent(event: String, params: String?, toService: Boolean, viewId: Int?) {
        if (toService) sendToServiceJSBridge(event, params, viewId ?: 0, null)
        else sendToWebJSBridge(event, params, viewId ?: -1)
    }

    /** Hands an event to the page views: [viewId] one page, -1 every page. */
    fun sendToWebJSBridge(event: String, params: String?, viewId: Int) {
        orientationInfoValue?.publishEvent(event, params.orEmpty(), if (viewId < 0) null else intArrayOf(viewId))
    }

    /**
     * Runs a page API that a web view of the applet asks for (navigateTo, setNavigationBarTitle,
     * ...) through the route-event queue, so it waits for the page event before it.
     */
    fun invokeWebApi(event: String, params: String, callback: ICallback) =
        invokeWebApi(event, params, true, callback)

    fun invokeWebApi(event: String, params: String, isAlert: Boolean, callback: ICallback) {
        if (event in NAVIGATION_APIS) {
            ApiNavigation(this, event, params, callback).invoke()
        } else {
            ApiPrecheck(this, event, params, isAlert, callback).invoke()
        }
    }

    // ---- the main process ----

    private val pendingCalls: LinkedList<PendingCall> = PendingQueueFactory()

    /**
     * Runs [block] with the channel to the main process, named [name] in the logs. The applet runs
     * in the host's process here, so the channel is always at hand.
     */
    fun invokeAidlServerApi(name: String, block: IpcChannel.(IpcChannel) -> Unit) {
        val channel = IpcChannel.get(hostActivity)
        while (pendingCalls.isNotEmpty()) {
            val call = pendingCalls.removeFirst()
            try {
                call.block(channel, channel)
            } catch (e: Exception) {
                FLog.e(TAG, "ipc ${call.name} failed", e)
            }
        }
        try {
            channel.block(channel)
        } catch (e: Exception) {
            FLog.e(TAG, "ipc $name failed", e)
        }
    }

    fun invokeMainProcess(name: String, block: IpcChannel.(IpcChannel) -> Unit) = invokeAidlServerApi(name, block)
    fun callMainProcess(name: String, block: IpcChannel.(IpcChannel) -> Unit) = invokeAidlServerApi(name, block)
    fun callInMainProcess(name: String, block: IpcChannel.(IpcChannel) -> Unit) = invokeAidlServerApi(name, block)
    fun invokeIpc(name: String, block: IpcChannel.(IpcChannel) -> Unit) = invokeAidlServerApi(name, block)
    fun withIpcChannel(name: String, block: IpcChannel.(IpcChannel) -> Unit) = invokeAidlServerApi(name, block)
    fun callIpc(name: String, block: IpcChannel.(IpcChannel) -> Unit) = invokeAidlServerApi(name, block)

    /** Keeps a call for when the channel is there again. */
    fun enqueueCall(name: String, block: IpcChannel.(IpcChannel) -> Unit) {
        pendingCalls.add(PendingCall(name, block))
    }

    companion object {
        private const val TAG = "Host"
        private val NAVIGATION_APIS = setOf("navigateTo", "navigateBack", "redirectTo", "switchTab", "reLaunch")
    }
}
