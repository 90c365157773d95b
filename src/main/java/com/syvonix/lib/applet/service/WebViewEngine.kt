/*
 * Runs the applet's service scripts inside a hidden web view and feeds package scripts into it.
 * start() prepares the view with the JS bridge, console and title handlers and request
 * interception, then adds it to appService. loadServiceHtml writes a small HTML shell next to
 * service.js, passes it through ScriptInjector and any custom script handler, and loads it with
 * the file's directory as base URL. injectPackages and loadPackages read each package's JSON for
 * script names, skip scripts packageManager2 already reports as complete, and ask the page's
 * window.injectHtml to add script tags to document.head under a random UUID. The scripts are
 * settled either when the page answers through sendWebCallback with "injectHtmlCallback" or by the
 * delayed fallback in executeInjectHtml; both paths mark scripts complete and release waiting
 * entries in injectHtmlRecords and pendingInjectPackageJsRecords.
 */
package com.syvonix.lib.applet.service

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebResourceResponse
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.debug.settings.DebugModeResolver
import com.syvonix.lib.applet.debug.remote.RemoteDebugManager
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.toList
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.subpackage.PackageManager2
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.utils.PackageFileUtils
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebChromeClient
import com.syvonix.lib.applet.webview.WebViewClient
import org.json.JSONObject
import java.io.File
import java.util.UUID

/**
 * A JSEngine whose JavaScript runtime is a web view, so service code and package scripts share one
 * page and one document.head.
 */
internal class WebViewEngine(appService: AppServiceView) :
    AbsJSEngine(appService), JSEngine {

    override val bridgeTag = "WebViewEngine"

    /**
     * A FinWebView whose only change is reporting "ServiceWebView" as its tag.
     */
    class ServiceWebView(context: Context, finAppConfig: FinAppConfig, info: FinAppInfo?) :
        FinWebView(context, finAppConfig, false, info) {

        override fun tag(): String {
            return "ServiceWebView"
        }
    }

    /**
     * Built on first access with appService's context and set to GONE, because this view runs
     * scripts and is never shown.
     */
    private val serviceWebView: ServiceWebView by lazy {
        ServiceWebView(appService.context, finAppConfig, finAppInfo).apply { visibility = View.GONE }
    }

    /** The web view the service runs in. */
    val webView: ServiceWebView
        get() = serviceWebView

    /**
     * Includes the view's id, so each engine has its own sender; in remote debug mode this string
     * is also forced as the page title.
     */
    override val eventSender: String
        get() = "webview:${serviceWebView.viewId}"

    override fun destroy() {
        serviceWebView.destroy()
    }

    override fun prepare() {
    }

    /** The service's web view is made ready; the launch loads the service page into it. */
    override fun start() {
        initWebView()
    }

    override fun stop() {
    }

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        serviceWebView.executeJavaScript(script, valueCallback)
    }

    /**
     * Colour 0 is fully transparent ARGB, so whatever lies behind the view shows through.
     */
    fun isStandaloneVConsole() {
        serviceWebView.setBackgroundColor(0)
    }

    /**
     * The shell file path depends on the store name and framework version, so each combination
     * gets its own file and base directory.
     */
    override fun loadServiceHtml() {
        val htmlFile: File = StorageUtil.getServiceHtmlFile(
            activity,
            finAppInfo.finStoreConfig.storeName,
            finAppInfo.frameworkVersion
        )
        // Parent directories are created first because createNewFile throws when the directory
        // does not exist.
        if (!htmlFile.exists()) {
            htmlFile.parentFile.apply {
                if (!exists()) mkdirs()
            }
            htmlFile.createNewFile()
        }
        val servicePath: String = htmlFile.absolutePath
        // Overwrites the file with serviceHtmlContent on every load; if that write fails, the
        // error is only logged and the read below sees whatever the file held before, possibly the
        // empty file just created.
        onEventServiceStart(servicePath)

        val html = htmlFile.readText()
        // If there is no handler, it returns null, or its list is empty, the content from
        // updateGameConfig is used unchanged.
        val htmlContent = updateGameConfig(html).let { content ->
            FinAppProcessClient.appletCustomJSInjectionHandler?.let { handler ->
                handler.getJSContentList(activity, finAppInfo)?.let {
                    if (it.isNotEmpty()) {
                        // Each custom script is placed right before the closing head tag
                        var injectedContent = content
                        // Each replaceFirst targets the first closing head tag, so scripts keep
                        // list order: for [A, B] the result ends "<script>A</script>\n
                        // <script>B</script>\n </head>"; with no head tag nothing is inserted.
                        it.forEach { jsContent ->
                            injectedContent = injectedContent.replaceFirst(
                                "</head>",
                                "<script>$jsContent</script>\n </head>"
                            )
                        }
                        injectedContent
                    } else
                        content
                } ?: content
            } ?: content
        }

        // The trailing separator makes the base URL a directory, so the relative src "service.js"
        // in the shell resolves to the file beside the HTML.
        val htmlFileDir: String = FileUtils.getDirPath(htmlFile.parentFile) + File.separator
        serviceWebView.loadDataWithBaseURL(htmlFileDir, htmlContent, "text/html", "UTF-8", null)
    }

    override fun initWebView() {
        // Remote debug sessions first connect through RemoteDebugManager using the channel id and
        // URL from finAppInfo.debugInfo.
        if (finAppInfo.appType == "remoteDebug") {
            val debugInfo = finAppInfo.debugInfo
            RemoteDebugManager.connect(activity, host, debugInfo.channelId, debugInfo.url)
        }
        val isRemoteDebug = host.finAppInfo.appType == "remoteDebug"
        // Sets the title to eventSender; onReceivedTitle below puts it back whenever the page
        // reports a different title.
        if (isRemoteDebug) {
            serviceWebView.executeJavaScript("document.title = '${eventSender}'", null)
        }
        // Registers the host and this engine on the view's JS bridge.
        serviceWebView.setJSBridge(host, this)
        serviceWebView.setWebChromeClient(object : WebChromeClient() {
            // Only ERROR level messages are logged, with line number and source id; every message
            // still goes on to the base handler's result.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                consoleMessage.messageLevel()?.let {
                    if (it == ConsoleMessage.MessageLevel.ERROR) {
                        FLog.d(
                            "WebViewEngine",
                            "onConsoleMessage ${consoleMessage.lineNumber()}, $it, ${consoleMessage.message()}, ${consoleMessage.sourceId()}"
                        )
                    }
                }
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(webView: IWebView, progress: Int) {
                FLog.d("WebViewEngine", "onProgressChanged $progress")
            }

            override fun onReceivedTitle(webView: IWebView, title: String?) {
                // The inequality check stops a title that already equals eventSender from being
                // set again.
                if (isRemoteDebug && title != eventSender) {
                    webView.executeJavaScript("document.title = '${eventSender}'", null)
                }
            }
        })
        serviceWebView.setWebViewClient(object : WebViewClient() {
            // Package scripts are injected only when packageManager2 reports package info ready
            // and the applet is not a game.
            override fun onPageFinished(webView: IWebView, url: String?) {
                if (isLoadCompleted()) {
                    if (!finAppInfo.isGame) {
                        injectPackageJss()
                    }
                }
            }

            // Tries in order: FinFileResourceUtil, then the stream-loaded framework, then packed
            // mini-app sources, and finally default handling.
            override fun shouldInterceptRequest(
                webView: IWebView,
                url: String?
            ): WebResourceResponse? {
                FLog.d("WebViewEngine", "shouldInterceptRequest $url")
                val response = FinFileResourceUtil.getFinFileResource(host, url)
                if (response != null) {
                    return response
                }

                url?.let {
                    val frameworkDirPath = appConfig.getFrameworkDir(activity).absolutePath
                    val miniAppSourcePath = appConfig.getMiniAppSourcePath(activity)
                    val isStreamLoadEnabled = PackageFileUtils.isStreamLoadEnabled(finAppInfo, activity)
                    // All three must hold: the URL lies under the framework directory, it is not
                    // the service page, and stream loading is enabled for this applet.
                    if (it.contains(frameworkDirPath) && !it.endsWith("service.html") && isStreamLoadEnabled) {
                        val frameworkFile = appConfig.getStreamLoadFrameworkFile(activity)
                        // An empty or missing stream-load framework file falls back to default
                        // handling instead of serving nothing.
                        return if (frameworkFile.exists() && frameworkFile.length() > 0) {
                            PackageFileUtils.getStreamLoadFrameworkResource(activity, it, appConfig)
                        } else {
                            super.shouldInterceptRequest(webView, url)
                        }
                    }
                    // When FtpkgCache's flag is set for this app id, files under the mini-app
                    // source path are served through PackageFileUtils.getMiniAppResource rather
                    // than read from disk by the view.
                    if (it.contains(miniAppSourcePath) && FtpkgCache.isFlagSet(
                            appConfig.appId
                        )
                    ) {
                        return PackageFileUtils.getMiniAppResource(
                            host,
                            url,
                            appConfig
                        )
                    }
                    super.shouldInterceptRequest(webView, url)
                }
                return super.shouldInterceptRequest(webView, url)
            }
        })

        // Added at full size even though it stays GONE.
        appService.addView(serviceWebView, MATCH_PARENT, MATCH_PARENT)
    }

    /**
     * Reads service.html straight from the mini-app source directory and applies only
     * updateGameConfig, without the shell rewrite or custom scripts; if the file is missing,
     * readText throws to the caller.
     */
    override fun loadServiceHtmlFromSource() {
        val miniAppSourcePath: String = appConfig.getMiniAppSourcePath(activity)
        val htmlFile = File(miniAppSourcePath, "service.html")
        val html = htmlFile.readText()
        val htmlContent: String = updateGameConfig(html)
        val htmlFileDir: String = FileUtils.getDirPath(htmlFile.parentFile) + File.separator
        serviceWebView.loadDataWithBaseURL(htmlFileDir, htmlContent, "text/html", "UTF-8", null)
    }

    /**
     * Any failure while writing the shell is logged and swallowed, so loading continues with the
     * existing file contents.
     */
    private fun onEventServiceStart(servicePath: String) {
        try {
            var content = serviceHtmlContent
            File(servicePath).writeText(content)
        } catch (e: Exception) {
            FLog.e("WebViewEngine", "generateServiceHtmlByServiceJs error", e)
        }
    }

    /**
     * The shell's only script is service.js, referenced relative to the base URL given in
     * loadServiceHtml.
     */
    private val serviceHtmlContent: String by lazy {
        "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n" +
            "<script charset=\"utf-8\" src=\"service.js\" type=\"text/javascript\"></script>\n" +
            "</head>\n<body></body>\n</html>"
    }

    /**
     * The UUID is used only as the map key; the record stays until
     * checkPendingInjectPackageJsRecords finds all of its scripts complete and then calls its
     * callback with null.
     */
    private fun createPendingRecord(
        packageJSs: List<String>,
        valueCallback: ValueCallback<String>
    ) {
        val uuid = UUID.randomUUID().toString()
        val record =
            ServiceInjectPackageJSRecord(uuid, packageJSs, valueCallback)
        pendingInjectPackageJsRecords[uuid] = record
        FLog.d("WebViewEngine", "createPendingInjectPackageJsRecord: $record")
    }

    /**
     * Script names are collected for the given packages, those already complete are dropped, and
     * the rest go to the page in one injectHtml call with a no-op callback.
     */
    override fun injectPackages(result: List<Package>) {
        var commonOrFrameworkPackageJs = ""
        val miniAppSourceDir = packageManager2.getMiniAppSourceDir()
        val miniAppSourceDirPath: String = FileUtils.getDirPath(miniAppSourceDir)
        val allPackageJs = mutableListOf<String>()
        // The entry script depends on the loading mode: common.app.js with lazy loading,
        // pageframe.js without it; it is placed before the package scripts and added only once.
        if (finAppInfo.isLazyLoading) {
            if (!packageManager2.isLoadCompletedPackageJS("common.app.js")) {
                packageManager2.addLoadedPackageJS("common.app.js")
                allPackageJs.add("common.app.js")
                commonOrFrameworkPackageJs =
                    "<script charset=\"utf-8\" src=\"$miniAppSourceDirPath/common.app.js\" type=\"text/javascript\"></script>\n"
            }
        } else {
            if (!packageManager2.isLoadCompletedPackageJS("pageframe.js")) {
                packageManager2.addLoadedPackageJS("pageframe.js")
                allPackageJs.add("pageframe.js")
                commonOrFrameworkPackageJs =
                    "<script charset=\"utf-8\" src=\"$miniAppSourceDirPath/pageframe.js\" type=\"text/javascript\"></script>\n"
            }
        }

        result.map {
            try {
                val key: String
                val json: JSONObject
                // With the FtpkgCache flag set, package JSON is read from the archive "<source
                // dir>/<name><PACKAGE_SUFFIX>", passing PackageManager2.getCryptKey() as
                // readFile's second argument; otherwise it comes from a plain file named by
                // getPackageFileName.
                if (FtpkgCache.isFlagSet(appConfig.appId)) {
                    key = PackageManager2.getCryptKey()
                    val data = FtpkgCache.readFile(
                        FtpkgCache.openFtpkg(miniAppSourceDir.absolutePath + File.separator + it.name + StorageUtil.PACKAGE_SUFFIX),
                        key
                    )
                    json = JSONObject(String(data, Charsets.UTF_8))
                } else {
                    key = PackageManager2.getPackageFileName(it)
                    val file = File("$miniAppSourceDir/$key")
                    json = JSONObject(file.readText())
                }
                // Lazy loading reads "lazyCodes", otherwise "links"; for package p,
                // ["appservice.app.js", "a.js"] becomes [getAppServiceFileName(p), "a.js"].
                val packageJssKey = if (finAppInfo.isLazyLoading) "lazyCodes" else "links"
                val packageJss = json.optJSONArray(packageJssKey)?.toList<String>()
                    ?.map { script ->
                        if (script == "appservice.app.js") {
                            PackageManager2.getAppServiceFileName(it)
                        } else {
                            script
                        }
                    }
                FLog.d("WebViewEngine", "loadPackageJs $packageJssKey : $packageJss")
                packageJss ?: emptyList<String>()
            } catch (e: Exception) {
                e.printStackTrace()
                // A package that fails to read or parse adds no scripts, and the remaining
                // packages are still processed.
                emptyList<String>()
            }
        }.flatten().let { packageJss ->
            packageJss.forEach { packageJs ->
                if (!packageManager2.isLoadCompletedPackageJS(packageJs)) {
                    packageManager2.addLoadedPackageJS(packageJs)
                    allPackageJs.add(packageJs)
                    commonOrFrameworkPackageJs += "<script charset=\"utf-8\" src=\"$miniAppSourceDirPath/$packageJs\" type=\"text/javascript\"></script>\n"
                }
            }
        }
        FLog.d("WebViewEngine", "injectPackageJss content: $commonOrFrameworkPackageJs")
        if (commonOrFrameworkPackageJs.isNotBlank()) {
            // JSONObject escapes the tag markup, so the content arrives in the javascript: call as
            // a valid object literal, and the UUID from createInjectHtmlRecord is passed as the
            // third argument.
            val content: String = JSONObject()
                .put("content", commonOrFrameworkPackageJs)
                .toString()
            val callback = ValueCallback<String> { }
            executeInjectHtml(
                allPackageJs,
                "javascript:window.injectHtml(document.head, $content, \"${createInjectHtmlRecord(
                    allPackageJs,
                    callback
                )}\")",
                callback
            )
        }
        // Package names are recorded as loaded right after the request is sent, whether or not any
        // script was injected.
        result.forEach { p ->
            if (p.name.hasText()) {
                packageManager2.getLoadedPackageNames().add(p.name!!)
            }
        }
    }

    /**
     * Keyed by the UUID handed to injectHtml; a record is removed once the page reports that id
     * back.
     */
    private val injectHtmlRecords: HashMap<String, ServiceInjectPackageJSRecord> by lazy {
        HashMap<String, ServiceInjectPackageJSRecord>()
    }

    private fun createInjectHtmlRecord(
        packageJSs: List<String>,
        valueCallback: ValueCallback<String>
    ): String {
        val uuid = UUID.randomUUID().toString()
        val record =
            ServiceInjectPackageJSRecord(uuid, packageJSs, valueCallback)
        injectHtmlRecords[uuid] = record
        FLog.d("WebViewEngine", "createInjectHtmlRecord: $record")
        return uuid
    }

    /**
     * Expects JSON with a callbackId; blank input, unparsable JSON, a missing id (optString gives
     * "") or an unknown id all return without any effect.
     */
    private fun onEventServiceReady(paramsString: String?) {
        FLog.d(
            "WebViewEngine",
            "checkInjectHtmlRecords paramsString: $paramsString"
        )
        if (paramsString.isNullOrBlank()) {
            return
        }
        var paramsJSON: JSONObject? = null
        try {
            paramsJSON = JSONObject(paramsString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        paramsJSON?.let {
            val callbackId: String? = it.optString("callbackId")
            if (callbackId.isNullOrBlank()) {
                return
            }
            FLog.d(
                "WebViewEngine",
                "checkInjectHtmlRecords injectHtmlCallbacks: $injectHtmlRecords"
            )

            val serviceInjectPackageJsRecord = injectHtmlRecords[callbackId]
            FLog.d(
                "WebViewEngine",
                "checkInjectHtmlRecords serviceInjectPackageJsRecord: $serviceInjectPackageJsRecord"
            )
            serviceInjectPackageJsRecord ?: return
            // A matched record marks its scripts complete, calls its callback with the callback
            // id, then drops the record so a repeated report is ignored.
            packageManager2.addLoadCompletedPackageJSs(serviceInjectPackageJsRecord.packageJSs)
            serviceInjectPackageJsRecord.valueCallback.onReceiveValue(callbackId)
            injectHtmlRecords.remove(callbackId)
        }
    }

    /**
     * Collects scripts the same way as injectPackages, but has no entry script and reports to the
     * caller's valueCallback.
     */
    override fun loadPackages(packages: List<Package>, valueCallback: ValueCallback<String>) {
        val file = packageManager2.getMiniAppSourceDir()
        val miniAppSourceDirPath: String = FileUtils.getDirPath(file)
        val isLazyLoading = finAppInfo.isLazyLoading
        packages.map {
            try {
                val packageFile =
                    if (FtpkgCache.isFlagSet(appConfig.appId)) {
                        PackageManager2.getCryptKey()
                    } else {
                        PackageManager2.getPackageFileName(it)
                    }
                val packageData =
                    if (FtpkgCache.isFlagSet(appConfig.appId)) {
                        val ftpkg =
                            FtpkgCache.openFtpkg(file.absolutePath + File.separator + it.name + StorageUtil.PACKAGE_SUFFIX)
                        val data = FtpkgCache.readFile(ftpkg, packageFile)
                        String(data, Charsets.UTF_8)
                    } else {
                        File("${file}/$packageFile").readText()
                    }
                val json = JSONObject(packageData)
                val packageJssKey = if (isLazyLoading) "lazyCodes" else "links"
                val packageJss = json.optJSONArray(packageJssKey)?.toList<String>()?.map { script ->
                    if (script == "appservice.app.js") {
                        PackageManager2.getAppServiceFileName(it)
                    } else {
                        script
                    }
                }
                FLog.d("WebViewEngine", "loadPackageJs $packageJssKey : $packageJss")
                packageJss ?: emptyList<String>()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList<String>()
            }
        }.flatten().let {
            FLog.d("WebViewEngine", "loadPackageJs allPackageJss: $it")
            // Packages that list no scripts are answered at once with null.
            if (it.isEmpty()) {
                FLog.d("WebViewEngine", "loadPackageJs allPackageJss is empty")
                valueCallback.onReceiveValue(null)
                return@let
            } else {
                var packageJss = it.filterNot { packageJs ->
                    packageManager2.isLoadCompletedPackageJS(packageJs)
                }
                FLog.d("WebViewEngine", "loadPackageJs packageJss: $packageJss")
                // When no unfinished scripts remain, the caller is answered with null if
                // packageManager2 confirms every listed script complete; otherwise the request is
                // parked as a pending record until they are.
                if (packageJss.isEmpty()) {
                    FLog.d("WebViewEngine", "loadPackageJs packageJss is empty")
                    if (packageManager2.containsAllLoadCompletedPackageJSs(it)) {
                        FLog.d("WebViewEngine", "loadPackageJs all packages js is load completed")
                        valueCallback.onReceiveValue(null)
                    } else {
                        createPendingRecord(it, valueCallback)
                    }
                } else {
                    // Remaining scripts are marked loaded before injection; the caller's
                    // valueCallback is attached both to the injectHtml record and to
                    // executeInjectHtml.
                    packageManager2.addLoadedPackageJSs(packageJss)
                    val content = packageJss.joinToString(separator = "\n") {
                        "<script charset=\"utf-8\" src=\"$miniAppSourceDirPath/$it\" type=\"text/javascript\"></script>"
                    }
                    FLog.d("WebViewEngine", "loadPackageJs content: $content")

                    val contentJSON = JSONObject().put("content", content).toString()
                    executeInjectHtml(
                        packageJss,
                        "javascript:window.injectHtml(document.head, $contentJSON, \"${createInjectHtmlRecord(
                            packageJss,
                            valueCallback
                        )}\")",
                        valueCallback
                    )
                }
            }
        }
        // As in injectPackages, package names are recorded whatever the outcome of the steps
        // above.
        packages.forEach { p ->
            if (p.name.hasText()) {
                packageManager2.getLoadedPackageNames().add(p.name!!)
            }
        }
    }

    /**
     * Only "injectHtmlCallback" is handled here; every other type goes to the base engine.
     */
    override fun sendWebCallback(type: String?, paramsString: String?, callbackId: String) {
        if (type == "injectHtmlCallback") {
            onInjectHtmlCallback(paramsString)
        } else {
            super.sendWebCallback(type, paramsString, callbackId)
        }
    }

    /**
     * Handles the immediate result of the javascript: call; the page's own injectHtml callback
     * arrives separately through sendWebCallback.
     */
    private fun executeInjectHtml(
        packageJss: List<String>,
        javaScript: String,
        valueCallback: ValueCallback<String>
    ) {
        FLog.d("WebViewEngine", "injectPackagesJs $javaScript")
        serviceWebView.executeJavaScript(
            javaScript,
            object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                    FLog.d("WebViewEngine", "injectPackagesJs $javaScript, $value")
                    // Surrounding quotes are stripped, so a result of null, "" or "\"\"" is blank
                    // and starts the 200 ms fallback; any other value, such as "\"ok\"", does
                    // nothing here.
                    var isSuccess = value?.removePrefix("\"")?.removeSuffix("\"")
                    if (isSuccess.isNullOrBlank()) {
                        serviceWebView.postDelayed({
                            // The fallback marks the scripts complete, releases pending records
                            // that were waiting on them, and answers with null.
                            packageManager2.addLoadCompletedPackageJSs(packageJss)
                            checkPendingInjectPackageJsRecords()
                            valueCallback.onReceiveValue(null)
                        }, 200)
                    }
                }
            }
        )
    }

    /**
     * Paths are relative to the mini-app source directory; null comes back when the packed read
     * returns nothing or the plain file does not exist.
     */
    override fun readFile(path: String): String? {
        val miniAppSourceDirPath: String = appConfig.getMiniAppSourcePath(activity)
        return if (FtpkgCache.isFlagSet(appConfig.appId)) {
            val data = PackageFileUtils.readMiniAppBytes(host, path, miniAppSourceDirPath)
                ?: return null
            String(data, Charsets.UTF_8)
        } else {
            val file = File(miniAppSourceDirPath, path)
            if (!file.exists()) {
                return null
            }
            FileUtils.readFileText(file)
        }
    }

    /**
     * Holds loadPackages requests whose scripts were already being loaded by another call when
     * they arrived.
     */
    private val pendingInjectPackageJsRecords: HashMap<String, ServiceInjectPackageJSRecord> by lazy {
        HashMap<String, ServiceInjectPackageJSRecord>()
    }

    private fun checkPendingInjectPackageJsRecords() {
        FLog.d(
            "WebViewEngine",
            "checkPendingInjectPackageJsRecords start: ${pendingInjectPackageJsRecords}"
        )
        if (pendingInjectPackageJsRecords.isNotEmpty()) {
            // An explicit iterator lets records be removed during the loop without a
            // ConcurrentModificationException.
            val iterator = pendingInjectPackageJsRecords.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val record = next.value
                // A record is answered and removed only when all its scripts are complete; the
                // rest wait for a later check.
                if (packageManager2.containsAllLoadCompletedPackageJSs(record.packageJSs)) {
                    record.valueCallback.onReceiveValue(null)
                    iterator.remove()
                }
            }
        }
        FLog.d(
            "WebViewEngine",
            "checkPendingInjectPackageJsRecords end: ${pendingInjectPackageJsRecords}"
        )
    }

    private fun onInjectHtmlCallback(paramsString: String?) {
        FLog.d("WebViewEngine", "onInjectHtmlCallback $paramsString")
        // The matching record is settled first, so its scripts count as complete when pending
        // records are checked right after.
        onEventServiceReady(paramsString)
        checkPendingInjectPackageJsRecords()
    }

    private fun isLoadCompleted(): Boolean {
        return packageManager2.isPackageInfoReady
    }

    /**
     * Adds debug mode, page count limit, start params, user and account info, and navigation bar
     * JSON when the host is an AppHost; on any exception the error is logged and the raw HTML is
     * returned unchanged.
     */
    private fun updateGameConfig(rawHTML: String): String {
        return try {
            val finGameConfig: JSONObject? = null
            val debugEnabled = DebugModeResolver.shouldEnableDebug(activity, host.finAppConfig, finAppInfo)

            val rawData = if (host is AppHost) (host as AppHost).navigationBar?.toJSONObject() else null
            val useNativeLiveComponent = finAppConfig.uiConfig.isUseNativeLiveComponent

            var updatedHTML = ScriptInjector.buildInjectScript(
                activity, rawHTML, useNativeLiveComponent, null, finAppConfig.pageCountLimit,
                debugEnabled, finContext.startParams, appConfig, rawData,
                ScriptInjector.buildUserInfo(host), ScriptInjector.buildAccountInfo(finAppInfo), null
            )

            updatedHTML
        } catch (e: Exception) {
            FLog.e("WebViewEngine", "injectJSToHTML error", e)
            rawHTML
        }
    }
}
