/*
 * Connects a JavaScript service runtime to the applet page hosting it. Events that scripts publish
 * are routed by name: launch, service start and ready, game readiness, game config and log
 * messages are handled here, and any other name is forwarded to the page. Callbacks and sync calls
 * go to the page's API manager. Most properties are getters that read through host or its
 * FinContext on every access, and only the standalone vConsole flag is cached. injectPackageJss
 * picks the package for the start page, fetches packages inside doAsync and hands them to the
 * subclass's injectPackages. getPackageJSs and getPackageJssForStreamLoad turn package configs
 * into script lists and record each script in the shared PackageManager2.
 */
package com.syvonix.lib.applet.service

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApisManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.debug.remote.RemoteDebugManager
import com.syvonix.lib.applet.main.AppletViewRegistry
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.loader.AppletPage
import com.syvonix.lib.applet.main.state.AppletStateMachine
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.ext.ifNullOrEmpty
import com.syvonix.lib.applet.modules.ext.isFinishingOrDestroyed
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.parseToIntArray
import com.syvonix.lib.applet.modules.ext.toList
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager
import com.syvonix.lib.applet.page.view.webview.WebViewManager
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.subpackage.PackageManager2
import com.syvonix.lib.applet.utils.StorageUtil
import org.json.JSONException
import org.json.JSONObject
import java.io.File

@Suppress("DEPRECATION")
abstract class AbsJSEngine(
    val appService: AppServiceView
) : IJSEngine {

    /**
     * Read from appService once at construction, while activity reads appService.host again on
     * each access.
     */
    val host: Host = appService.host

    /**
     * Called from the getPackages success callback in injectPackageJss, after the UI notification
     * has been posted and before the load timeout starts.
     */
    abstract fun injectPackages(packages: List<Package>)

    private val eventSender: AppletPage
        get() = host.getAppletPage()

    /**
     * Looks up the API handler on the page at each call rather than holding a reference.
     */
    fun getApi(): ApisManager = host.getAppletPage().getApiHandler()

    val activity: FragmentActivity
        get() = appService.host.activity

    val appConfig: AppConfig
        get() = host.appConfig

    val finAppInfo: FinAppInfo
        get() = host.finAppInfo

    val uiController: AppletStateMachine
        get() = host.getAppletPage().getLoadingControllerView()

    internal val contextGlobal: FinContext
        get() = host.getFinContext()

    internal val finContext: FinContext
        get() = contextGlobal

    val webViewManager: WebViewManager
        get() = contextGlobal.webViewManager

    /**
     * Shares the isServiceReady flag with onEventServiceReady, so whichever ready event arrives
     * first runs and the other returns early; the cast requires the activity to be a
     * FinAppHomeActivity.
     */
    private fun onGameServiceReady() {
        if (appService.isServiceReady) return

        appService.isServiceReady = true

        AppletViewRegistry.obtain(activity as FinAppHomeActivity).onGameServiceReady()
    }

    /**
     * Evaluated on first use and reused for the lifetime of the engine.
     */
    private val useStandaloneVConsole: Boolean by lazy {
        VConsoleManager.useStandalone(activity, host)
    }

    override fun publishWebEvent(subscribeHandlerName: String?, data: String?, jsonViewIds: String?) {
        // The standalone vConsole may consume the event itself
        if (useStandaloneVConsole && host.getVConsoleHandler().handleEvent(subscribeHandlerName, data, jsonViewIds)) return

        // Each known custom event name is handled and returns here; any other name, including
        // null, falls through and goes to the page with the view ids parsed into an int array.
        when (subscribeHandlerName) {
            "custom_event_onLaunchCalled" -> {
                eventSender.onLaunchCalled()
                return
            }
            "custom_event_serviceStart" -> {
                onEventServiceStart(data)
                return
            }
            "custom_event_serviceReady" -> {
                onEventServiceReady(data)
                return
            }
            "custom_event_gameServiceReady" -> {
                onGameServiceReady()
                return
            }
            "custom_event_gameConfigUpdate" -> {
                updateGameConfig(data)
                return
            }
            "custom_event_H5_LOG_MSG" -> {
                FLog.d(TAG, data)
                return
            }
        }

        val sender = eventSender
        sender.forwardWebEvent(subscribeHandlerName, data, jsonViewIds.parseToIntArray())
    }

    /**
     * A null payload is dropped without notifying the registry.
     */
    private fun updateGameConfig(data: String?) {
        data?.let {
            AppletViewRegistry.obtain(activity as FinAppHomeActivity).updateGameConfig(it)
        }
    }

    override fun publishEvent(subscribeHandlerName: String?, data: String?, jsonViewIds: String?) {
        eventSender.forwardEvent(subscribeHandlerName, data, jsonViewIds.parseToIntArray())
    }

    /**
     * A null package is shown as page-not-found, otherwise as a subpackage download failure; in
     * both cases the caller's message is passed to orDefault ahead of the default text.
     */
    private fun onGetPackageFailed(path: String?, pkg: Package?, code: Int, message: String?) {
        FLog.d(TAG, "onGetPackageFailed $path, $pkg")

        if (pkg == null) {
            val page = activity.getString(R.string.fin_applet_page_not_found)
            uiController.showFailure(Error(code, "", message.orDefault(page)), false)
        } else {
            val msg = message.orDefault(activity.getString(R.string.fin_applet_error_code_download_applet_subpackage_failed).orDefault())
            uiController.showFailure(Error(code, "", msg), false)
        }
    }

    /**
     * applyUpdate goes straight to the page; every other name becomes an Event carrying callbackId
     * and is handled by the API manager with this engine as the sender.
     */
    override fun sendWebCallback(name: String?, data: String?, callbackId: String) {
        if ("applyUpdate" == name) {
            eventSender.applyUpdate()
        } else {
            getApi().handleEvent(Event(name, data, callbackId), this)
        }
    }

    private fun onEventServiceStart(data: String?) {
        FLog.d(TAG, "onEventServiceStart params=$data")

        uiController.startServiceStart(eventSender, data)
    }

    private fun onEventServiceReady(data: String?) {
        FLog.d(TAG, "onEventServiceReady params=$data")

        // Only the first ready event proceeds; later ones do not notify the host or the UI again.
        if (appService.isServiceReady) return

        appService.isServiceReady = true

        host.notifyServiceReady()
        uiController.serviceReady(eventSender, data)

        // Remote debugging is attached only when this engine is a WebViewEngine and the app type
        // is remoteDebug.
        if (this is WebViewEngine && finAppInfo.appType == "remoteDebug") {
            RemoteDebugManager.attach((this as WebViewEngine).webView)
        }
    }

    /** The service has one kind of caller: a call with a callback is a service call. */
    override fun sendCallback(event: String?, params: String?, callbackId: String) {
        sendWebCallback(event, params, callbackId)
    }

    /**
     * Service-side dispatch uses the same ServiceJSBridge call as web events.
     */
    override fun dispatchEvent(event: String?, params: String?) {
        dispatchWebEvent(event, params)
    }

    /**
     * Blocks until the API manager returns and can throw the declared InterruptedException or
     * JSONException.
     */
    @Throws(InterruptedException::class, JSONException::class)
    override fun invokeSync(name: String?, data: String?): String? {
        return getApi().handleEventSync(Event(name, data))
    }

    val finAppConfig: FinAppConfig
        get() = host.finAppConfig

    override fun dispatchWebEvent(subscribeHandlerName: String?, data: String?) {
        // Both arguments are inserted verbatim, so data must already be a JavaScript expression
        // and a null argument becomes the text null; for example ("1", "{\"a\":1}") yields
        // javascript:ServiceJSBridge.invokeCallbackHandler(1,{"a":1}).
        val js = String.format("javascript:ServiceJSBridge.invokeCallbackHandler(%s,%s)", subscribeHandlerName, data)
        evaluateJavascript(js)
    }

    /**
     * Maps each package name to the scripts not yet reported as loaded. The list is read from the
     * config stored inside the package file in the source directory, and each returned script is
     * passed to addLoadedPackageJS before the map is returned.
     */
    fun getPackageJssForStreamLoad(packages: List<Package>): Map<String, List<String>> {
        val packageManager = packageManager
        val sourceDir = packageManager.getMiniAppSourceDir()
        val isLazyLoading = finAppInfo.isLazyLoading

        val packageNameToPackageJss = HashMap<String, List<String>>()
        packages.forEach { pkg ->
            try {
                // The package config is read from the encrypted package file
                val key = PackageManager2.getFtpkgKey()
                val filePath = sourceDir.absolutePath + File.separator + pkg.name + StorageUtil.PACKAGE_FILE_SUFFIX
                val encryptFtpkg = FtpkgCache.openFtpkg(filePath)
                val bytes = FtpkgCache.readFile(encryptFtpkg, key)
                val jsonObject = JSONObject(String(bytes))

                // Lazy-loading apps list their scripts under lazyCodes and the others under links.
                val propertyName = if (isLazyLoading) "lazyCodes" else "links"
                val packageJss =
                    jsonObject.optJSONArray(propertyName)
                        ?.toList<String>()
                        ?.filter {
                            // Any entry containing appservice.app.js is tracked under a key
                            // prefixed with the package name, so package sub1 gives
                            // sub1_appservice.app.js and identical entries in different packages
                            // are tracked separately; other entries are tracked by their plain
                            // path.
                            if (it.contains("appservice.app.js")) {
                                !packageManager.isLoadCompletedPackageJS("${pkg.name}_$it")
                            } else {
                                !packageManager.isLoadCompletedPackageJS(it)
                            }
                        }
                FLog.d(TAG, "getPackageJssForStreamLoad $propertyName : $packageJss")
                packageJss?.forEach {
                    if (it.contains("appservice.app.js")) {
                        val appServiceJsKey = "${pkg.name}_$it"
                        packageManager.addLoadedPackageJS(appServiceJsKey)
                    } else {
                        packageManager.addLoadedPackageJS(it)
                    }
                }
                // A package with no name is left out of the map and out of the loaded-names list.
                pkg.name?.let { name ->
                    packageNameToPackageJss[name] = packageJss ?: listOf()
                    packageManager.getLoadedPackageNames().add(name)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                listOf<String>()
            }
        }
        return packageNameToPackageJss
    }

    /**
     * Works like getPackageJssForStreamLoad but reads the plain config file and flattens all
     * packages into one list. An entry must equal appservice.app.js exactly to be renamed through
     * getAppServiceJsName, and the renaming happens before the loaded check.
     */
    fun getPackageJSs(packages: List<Package>): List<String> {
        val packageManager = packageManager
        val sourceDir = packageManager.getMiniAppSourceDir()
        val isLazyLoading = finAppInfo.isLazyLoading

        return packages.map { pkg ->
            try {
                val fileName = PackageManager2.getPackageConfigFileName(pkg)
                val file = File("$sourceDir/$fileName")
                val jsonObject = JSONObject(file.readText())
                val propertyName = if (isLazyLoading) "lazyCodes" else "links"
                val packageJss =
                    jsonObject.optJSONArray(propertyName)?.toList<String>()?.map { js ->
                        if (js == "appservice.app.js") {
                            PackageManager2.getAppServiceJsName(pkg)
                        } else {
                            js
                        }
                    }?.filter { !packageManager.isLoadCompletedPackageJS(it) }
                FLog.d(TAG, "getPackageJSs $propertyName : $packageJss")
                packageManager.addLoadedPackageJSs(packageJss)
                pkg.name?.let { packageManager.getLoadedPackageNames().add(it) }
                packageJss ?: listOf()
            } catch (e: Exception) {
                e.printStackTrace()
                listOf<String>()
            }
        }.flatten()
    }

    val packageManager: PackageManager2
        get() = contextGlobal.packageManager

    val packageManager2: PackageManager2
        get() = packageManager

    fun injectPackageJss() {
        // Game apps skip package injection entirely.
        if (finAppInfo.isGame) {
            FLog.d(TAG, "injectPackageJss is game return")
            return
        }
        val rootPath = appConfig.rootPath.removePrefix("/")
        var path = rootPath
        val startParams = finAppInfo.startParams
        FLog.d(TAG, "injectPackageJss startParams : $startParams")
        // A non-blank pageURL in the start params overrides the root path, and one leading slash
        // is removed from either so it matches package page paths.
        if (startParams != null && !startParams.pageURL.isNullOrBlank()) {
            path = startParams.pageURL.removePrefix("/")
        }

        val packageManager = packageManager
        var pkg = packageManager.findPackageByPagePath(path)
        // When no package owns the path, fall back to the main app package and its first non-blank
        // page, or to the root path if none is found.
        if (pkg == null) {
            pkg = packageManager.getAppPackage()
            val page = pkg?.pages?.firstOrNull { !it.isNullOrBlank() }
            path = page.ifNullOrEmpty { rootPath }
        }

        FLog.d(TAG, "injectPackageJss path : $path, pack : $pkg")

        doAsync {
            packageManager.getPackages(path, object : FinSimpleCallback<List<Package>>() {
                override fun onSuccess(result: List<Package>) {
                    FLog.d(TAG, "injectPackageJss getPackages result : $result")
                    // If the activity is finishing or destroyed, the result is dropped without
                    // injecting anything.
                    if (activity.isFinishingOrDestroyed()) return
                    // Only the UI notification is posted to the main thread; injectPackages and
                    // startLoadTimeout run on the thread that delivers the callback.
                    activity.runOnUiThread { uiController.onPackagesLoaded() }
                    injectPackages(result)
                    uiController.startLoadTimeout()
                }

                override fun onError(code: Int, msg: String?) {
                    FLog.e(TAG, "getPageFile onError $code, $msg")
                    // The failure is shown on the main thread using the package found earlier, so
                    // a null pkg produces the page-not-found message.
                    activity.runOnUiThread {
                        onGetPackageFailed(
                            path,
                            pkg,
                            code,
                            msg
                        )
                    }
                }
            })
        }
    }

    companion object {
        private const val TAG = "AbsJSEngine"
    }
}
