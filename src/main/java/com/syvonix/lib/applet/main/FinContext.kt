/*
 * FinContext holds the running state of one applet for its Host. App info and configs are fetched
 * from the host on every read. init() must run first: it starts cold-launch timing, creates the
 * performance manager and copies the start parameters. setup() then fixes the WebView data
 * directory suffix and builds the WebViewManager. Launch start and end calls feed
 * appLaunchDuration, the domain certificate loaders fill a lazily made CertificateMatcher, and
 * setting appOpenTime or isRunningBackgroundTasks notifies the host.
 */
package com.syvonix.lib.applet.main

import android.os.Build
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.canvas.context.OffscreenCanvasContext2D as CanvasContext2D
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.domain.CertificateMatcher
import com.syvonix.lib.applet.domain.DomainChecker
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.imageloader.FileCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.WebViewManager
import com.syvonix.lib.applet.performance.PerformanceManagerImpl
import com.syvonix.lib.applet.rest.model.MenuInfo
import com.syvonix.lib.applet.sdk.api.IAppletPerformanceManager
import com.syvonix.lib.applet.sdk.model.Performance
import com.syvonix.lib.applet.subpackage.PackageManager2
import com.syvonix.lib.applet.utils.CryptoUtils2
import com.syvonix.lib.applet.utils.OkHttpUtil
import com.syvonix.lib.applet.utils.ThemeModeUtil
import java.io.File

internal class FinContext(private val host: Host) {

    /**
     * Not cached: each read asks the host again, so a FinAppInfo replaced on the host is seen at
     * once.
     */
    val finAppInfo: FinAppInfo
        get() = host.getFinAppInfo()
    val appConfig: AppConfig
        get() = host.getAppConfig()
    val finAppConfig: FinAppConfig
        get() = host.getFinAppConfig()
    // No store answer here names an applet's domain lists: the checker has none to hold an address to
    // (isTemp), so only its port check refuses. A caller with the lists sets its own.
    var domainChecker: DomainChecker? = DomainChecker(host, null, true)

    /**
     * Built on first access only, then reused for the life of this context.
     */
    val okHttpUtil by lazy { OkHttpUtil(host) }


    companion object {
        private const val TAG = "FinContext"
    }

    /**
     * Reading this before init() throws; each cold launch start assigns a new instance.
     */
    lateinit var performanceManager: IAppletPerformanceManager

    var startParams: FinAppInfo.StartParams? = null

    private val activity: FragmentActivity = host.getActivity()
    var onAppRouteStartParams: FinAppInfo.StartParams? = null

    lateinit var apiChecker: CanvasContext2D

    // 打开小程序的时间
    var appOpenTime = 0L
        set(value) {
            FLog.d(TAG, "appOpenTime set $value")
            field = value
            // The host is notified after the field is stored, so anything it triggers reads the
            // new time.
            host.notifyStateChanged()
        }

    private var appHotLaunchStartTime = 0L
    private var appColdLaunchStartTime = 0L
    private var appLaunchEndTime = 0L

    var isAppLaunchDurationRecorded = false

    lateinit var packageManager: PackageManager2

    lateinit var webViewManager: WebViewManager
    /**
     * Like appOpenTime, every assignment notifies the host, even when the value is unchanged.
     */
    var isRunningBackgroundTasks = false
        set(value) {
            field = value
            host.notifyStateChanged()
        }

    var domainCrtChecker: CertificateMatcher? = null
    var menuInfo: MenuInfo? = null
    var menuInfoV2: MenuInfo? = null


    /**
     * Null means the suffix has not been worked out yet.
     */
    @Volatile
    private var webViewDataDirectorySuffix: String? = null

    val appLaunchDuration: Long
        get() {
            // The later of the two start times is the current launch. With a cold start at 1000, a
            // hot start at 5000 and an end at 5300, the result is 300. Until onAppLaunchEnd runs
            // after the latest start, the end is stale; isAppLaunchDurationRecorded tells which
            // case holds.
            val time = Math.max(appColdLaunchStartTime, appHotLaunchStartTime)
            FLog.d(
                TAG,
                "getAppLaunchDuration: $appColdLaunchStartTime, $appHotLaunchStartTime, $time"
            )
            return appLaunchEndTime - time
        }

    /**
     * The trace start uses the same timestamp stored in appColdLaunchStartTime, so the trace and
     * appLaunchDuration measure from one instant.
     */
    private fun onAppColdLaunchStart() {
        setAppColdLaunchStartTime(System.currentTimeMillis())
        isAppLaunchDurationRecorded = false

        performanceManager = PerformanceManagerImpl(host)
        performanceManager.traceEventStart(
            Performance(
                "navigation",
                "appLaunch",
                null,
                appColdLaunchStartTime
            )
        )
    }

    /**
     * appOpenTime is written first, so its host notification fires before appColdLaunchStartTime
     * holds the new value.
     */
    private fun setAppColdLaunchStartTime(timeMillis: Long) {
        appOpenTime = timeMillis
        appColdLaunchStartTime = timeMillis
    }

    private fun setAppHotLaunchStartTime(timeMillis: Long) {
        appOpenTime = timeMillis
        appHotLaunchStartTime = timeMillis
    }

    // The same values, as the callers that ask for them as calls read them.
    @JvmName("performanceManagerValue")
    fun getPerformanceManager(): IAppletPerformanceManager = performanceManager

    /**
     * A distinct JVM name keeps these explicit getters from clashing with the accessors generated
     * for the properties of the same name.
     */
    @JvmName("webViewManagerValue")
    fun getWebViewManager(): WebViewManager = webViewManager

    @JvmName("packageManagerValue")
    fun getPackageManager(): PackageManager2 = packageManager

    @JvmName("appOpenTimeValue")
    fun getAppOpenTime(): Long = appOpenTime

    @JvmName("runningBackgroundTasksValue")
    fun isRunningBackgroundTasks(): Boolean = isRunningBackgroundTasks

    /**
     * Only the time is recorded here; no performance trace starts, so only cold launches are
     * traced.
     */
    fun onAppHotLaunchStart() {
        setAppHotLaunchStartTime(System.currentTimeMillis())
        isAppLaunchDurationRecorded = false
    }

    fun onAppLaunchEnd(isColdStart: Boolean, pagePath: String, pageId: Int?) {
        appLaunchEndTime = System.currentTimeMillis()
        isAppLaunchDurationRecorded = true
        if (isColdStart) {
            // This guards against init() never having run, which would leave the lateinit unset.
            if (this::performanceManager.isInitialized) {
                performanceManager.traceEventEnd(
                    Performance(
                        "navigation",
                        "appLaunch",
                        null,
                        appLaunchEndTime,
                        path = AppConfig.getPath(pagePath),
                        id = pageId,
                        page = "appLaunch"
                    )
                )
            }
        }
    }

    /**
     * With no group id, nothing is loaded and domainCrtChecker stays as it was. A stored entry
     * with a null crt is decoded from an empty string. A null query result is passed on as null.
     */
    fun setDomainCrts() {
        val groupId = finAppInfo.groupId
        if (groupId.isNullOrEmpty()) {
            return
        }
        val miniCrypto = CryptoUtils2.getInstance()
        val crts = StoreManager.getInstance(activity.application)
            .getOrganStore(groupId)
            .queryDomainCrts()
            ?.map {
                it.copy(crt = miniCrypto.decodeKey(it.crt ?: ""))
            }
        setDomainCrts(crts)
    }

    /**
     * The matcher is created once and reused. Each call replaces its whole certificate list, and
     * null also replaces it.
     */
    fun setDomainCrts(crts: List<DomainCrt>?) {
        if (domainCrtChecker == null) {
            domainCrtChecker = CertificateMatcher()
        }
        domainCrtChecker?.crts = crts
    }

    /**
     * onAppColdLaunchStart runs first, so performanceManager is set before anything below or any
     * caller uses it.
     */
    fun init() {
        onAppColdLaunchStart()
        startParams = host.getFinAppInfo().getStartParams()?.deepCopy()
        packageManager = PackageManager2(activity, host)
    }

    /**
     * The suffix step comes before WebViewManager is created, so the data directory is settled
     * before any WebView work starts.
     */
    fun setup(isSingleProcess: Boolean) {
        setWebViewDataDirectorySuffix(isSingleProcess)
        webViewManager = WebViewManager(host)
        webViewManager.setup(finAppInfo)
    }

    /**
     * Below API 28 nothing happens. The suffix is store name plus appId, for example "s1" and
     * "app9" give "s1app9". It is computed once per context, falls back to the current time if
     * blank, and is only applied when not single-process.
     */
    private fun setWebViewDataDirectorySuffix(isSingleProcess: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        if (webViewDataDirectorySuffix == null) {
            webViewDataDirectorySuffix =
                host.getFinAppInfo().finStoreConfig.storeName + host.getFinAppInfo().appId
            if (webViewDataDirectorySuffix.isNullOrBlank()) {
                webViewDataDirectorySuffix = System.currentTimeMillis().toString()
            }
            FLog.d(TAG, "webViewDataDirectorySuffix : $webViewDataDirectorySuffix")
            if (!isSingleProcess) {
                WebViewDataHelper.setDataDirectorySuffix(
                    activity,
                    webViewDataDirectorySuffix,
                    host.getFinAppConfig().isDisableTbs
                )
            }
        }
    }

    /**
     * Each menu item picks darkImage in dark mode when it is non-blank, and image otherwise. Paths
     * that are not network URLs get the store's apiServer prefixed.
     */
    fun loadMenuImage(finAppInfo: FinAppInfo, menuInfo: MenuInfo?) {
        menuInfo?.list?.forEach { menuItem ->
            val mode = ThemeModeUtil.getCurrentThemeMode(activity)

            val image = if (mode == "dark" && !menuItem?.darkImage.isNullOrBlank()) {
                menuItem?.darkImage
            } else {
                menuItem?.image
            }

            if (!image.isNullOrBlank()) {
                // 图片不是网络图片时拼接服务器
                val realImage =
                    if (URLUtil.isNetworkUrl(image)) image else finAppInfo.finStoreConfig.apiServer + image
                // This is declared per item and captured by loadImage, so every image has its own
                // retry budget.
                var retryCount = 0
                fun loadImage() {
                    ImageLoader.get(activity)
                        .load(
                            realImage,
                            finAppInfo,
                            object : FileCallback {
                                override fun onLoadSuccess(image: File) {
                                    FLog.d(TAG, "loadMenuImage onLoadSuccess")
                                }

                                override fun onLoadFailure() {
                                    FLog.d(TAG, "loadMenuImage onLoadFailure : $retryCount")
                                    // Three retries follow the first failure, so each image gets
                                    // at most four load attempts.
                                    if (retryCount < 3) {
                                        retryCount++
                                        loadImage()
                                    }
                                }
                            }
                        )
                }
                loadImage()
            }
        }
    }
}
