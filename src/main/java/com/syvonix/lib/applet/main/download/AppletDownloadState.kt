/*
 * Provides shared launch and download steps for applet states. Domain certificates are fetched per
 * applet by sending a signed request that carries hashes of the locally stored certificates. Any
 * certificates the server returns are merged into that applet's store. Each change to the store,
 * whether from the server or from clearing it, ends in syncDomainCrts, which pushes normalized,
 * decoded copies to the host. For package loading, the code picks the package that holds the start
 * page, loading the "__APP__" base package first when the target depends on it.
 */
package com.syvonix.lib.applet.main.download

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.cache.AppletStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.framework.FrameworkManager
import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.db.entity.FinApplet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbstractFinAppletState
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.getPagePath
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.ifNullOrEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.net.api.RestClientFactory
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.DomainCrtListResp
import com.syvonix.lib.applet.rest.model.DomainCrtReq
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.rest.model.ValidateDomainCrtValue
import com.syvonix.lib.applet.utils.CryptoUtils2
import com.syvonix.lib.applet.utils.MD5Utils

import java.io.File

/**
 * Subclasses inherit the host-backed context (activity, finAppInfo, configs, appletManager) from
 * AbstractFinAppletState; the event callback is held for them as a public property.
 */
internal abstract class AppletDownloadState(host: Host, val finAppletEventCallback: AppletEventCallback) :
    AbstractFinAppletState(host) {

    /**
     * Lazy, so the activity is only read on first use.
     */
    private val application by lazy { activity.application }

    /**
     * Built once, on first access, from the application, the app config and the host's event
     * tracker.
     */
    val frameworkManager by lazy {
        FrameworkManager(
            application,
            finAppConfig,
            host.eventTracker()
        )
    }

    /**
     * Fetches the domain certificates of the applet from the server and stores them locally.
     */
    fun fetchDomainCrts(appId: String?) {
        if (appId.isNullOrEmpty()) {
            return
        }
        // Local interface applets never request certificates from the server.
        if (finAppInfo.isLocalInterfaceApplet) {
            return
        }
        // Each applet id has its own certificate store, so reads, writes and deletes here touch
        // only that applet.
        val domainCrtStore = getDomainCrtDatabase().getOrganStore(appId)
        // The server receives only an MD5 of each local certificate plus its expired flag, keyed
        // by domain; a null domain becomes an empty key, and a repeated domain keeps its last
        // entry. An empty-or-null store leaves localCrts null.
        val localCrts = domainCrtStore.getAll()
            ?.associate { domainCrt ->
                (domainCrt.domain ?: "") to ValidateDomainCrtValue(
                    MD5Utils.md5(domainCrt.crt) ?: "",
                    domainCrt.expired
                )
            }
        FLog.d("DownloadState", "getDomainCrts \r\n $localCrts")
        val apiService = RestClientFactory.getApiService()
        val storeConfigJson = gSon.toJson(storeConfig)
        val request = DomainCrtReq(appId, localCrts)
        // The request is signed with the SDK secret and crypt type before sending; the store
        // config travels alongside as JSON.
        request.generateSign(storeConfig.sdkSecret, storeConfig.cryptType)
        // The call is asynchronous; the store is only changed inside onResponse.
        apiService.getDomainCrts(storeConfigJson, request).enqueue(object : Callback<ApiResponse<String>> {
            // A network failure is only logged, so the local store and the host keep their current
            // certificates.
            override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {
                FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                FLog.e("DownloadState", "Service exception，domain cert request failed  ${t.localizedMessage} ")
            }

            override fun onResponse(call: Call<ApiResponse<String>>, response: Response<ApiResponse<String>>) {
                if (response.isSuccessful) {
                    val apiResponse = response.body() as ApiResponse<String>
                    FLog.d("DownloadState", "getDomainCrts \r\n $apiResponse")
                    val data = apiResponse.data
                    // An empty payload means nothing to merge, and no sync happens.
                    if (data.isNullOrBlank()) {
                        return
                    }
                    // The payload is encoded; if decodeKey yields nothing, processing stops here.
                    val decoded = CryptoUtils2.getSdkCoreManager().decodeKey(data)
                    if (decoded.isNullOrBlank()) {
                        return
                    }
                    // A malformed JSON body becomes null, so the store is left untouched and no
                    // sync runs.
                    val domainCrtListResp = try {
                        gSon.fromJson(decoded, DomainCrtListResp::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (domainCrtListResp != null) {
                        domainCrtListResp.domains
                            ?.map {
                                // Missing fields default to an empty string or false, so a domain
                                // with no certificate text falls into the delete branch below.
                                DomainCrt(appId, it.domain ?: "", it.crt ?: "", it.expired ?: false)
                            }
                            ?.forEach { domainCrt ->
                                // Certificates without content are removed from the local store
                                if (!domainCrt.crt.isNullOrBlank()) {
                                    domainCrtStore.insertOrUpdate(domainCrt)
                                } else {
                                    domainCrtStore.deleteByDomain(domainCrt.domain)
                                }
                            }
                        // Runs whenever the body parsed, even if the domain list was null, so the
                        // host always receives the current store contents.
                        syncDomainCrts(appId)
                    }
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val apiError = ApiError.convert(response)
                    val errorMsg = apiError.errorMsg
                    // Falls back to the raw error body when the parsed error message is blank.
                    val message = if (errorMsg.isBlank()) apiError.bodyError else errorMsg
                    FLog.e(
                        "DownloadState",
                        "Service exception，domain cert request failed  ${Throwable(message).localizedMessage} "
                    )
                }
            }
        })
    }

    /**
     * 清理指定小程序的域名证书
     */
    fun clearDomainCrts(appId: String?) {
        if (appId.isNullOrEmpty()) {
            return
        }
        val domainCrtStore = getDomainCrtDatabase().getOrganStore(appId)
        val crts = domainCrtStore.getAll()
        FLog.d("DownloadState", "clearDomainCrts $crts")
        // The host is only re-synced when there was something to delete.
        if (!crts.isNullOrEmpty()) {
            domainCrtStore.deleteAll()
            syncDomainCrts(appId)
        }
    }

    /**
     * Works on deep copies, so the stored rows keep their raw domain and encoded certificate while
     * the host gets usable values.
     */
    private fun syncDomainCrts(appId: String) {
        val crtDecode = CryptoUtils2.getSdkCoreManager()
        val crts = getDomainCrtDatabase().getOrganStore(appId)
            .getAll()
            ?.map {
                it.deepCopy()
                    .also { c ->
                        c.domain = (c.domain ?: "")
                            .removePrefix("http://")
                            .removePrefix("https://")
                            .substringBefore("/")
                            .substringBefore(":")
                            .substringBefore("：")
                        val encodedCrt = c.crt ?: ""
                        val decodedCrt = crtDecode.decodeKey(encodedCrt)
                        // decodeKey is tried first, and decodeKeyBySM is used only when it returns
                        // null or blank.
                        c.crt = if (decodedCrt.isNullOrBlank()) crtDecode.decodeKeyBySM(encodedCrt) else decodedCrt
                    }
            } ?: emptyList<DomainCrt>()
        FLog.d("DownloadState", "syncDomainCrts \r\n $crts")
        host.setDomainCrts(appId, crts)
    }

    fun getCrtStore(): AppletStore = getDomainCrtDatabase().appletStore

    fun getDomainCrtDatabase(): StoreManager = StoreManager.getInstance(activity.application)

    /**
     * A custom avatar or title from the start info overrides the applet's icon and name before it
     * is saved through touchAndSave.
     */
    fun customizeApplet(applet: FinApplet) {
        with(finAppInfo) {
            if (customAppAvatar.hasText()) {
                applet.icon = customAppAvatar
            }
            if (customAppTitle.hasText()) {
                applet.name = customAppTitle
            }
        }
        getCrtStore().touchAndSave(applet)
        // 只记录release小程序
        if (applet.appletType == "release") {
            getDomainCrtDatabase().usedAppletStore.recordUsage(applet, finAppConfig.userId)
        }
    }

    /**
     * Starts the app through the host, then turns keep-alive off on the applet manager.
     */
    open fun openApplet(finAppInfo: FinAppInfo) {
        host.startApp(finAppInfo)

        appletManager.setKeepAlive(false)
    }

    /**
     * The block hides the toolbar and, only when showLoading is set and the process-wide loading
     * callback accepts this applet, shows its custom content on the UI thread.
     */
    fun launchApplet(finAppInfo: FinAppInfo, showLoading: Boolean) {
        startApplet(finAppInfo) {
            appletManager.setToolbarState(false, false)

            if (showLoading) {
                val callback = FinAppProcessClient.appletLoadingCallback
                if (callback != null && callback.shouldShowCustomContent(finAppInfo)) {
                    activity.runOnUiThread { host.showCustomLoadingContent(callback, finAppInfo) }
                }
            }
        }
    }

    /**
     * Same start path as launchApplet, but the block binds the given applet to the applet manager.
     */
    fun launchWithApplet(finAppInfo: FinAppInfo, finApplet: FinApplet) {
        startApplet(finAppInfo) {
            appletManager.bindApplet(finApplet)
        }
    }

    /**
     * Runs in the main process; any exception from updateAppletId is printed and swallowed, and
     * the block returns null.
     */
    fun requestUpdateAppletId(codeId: String, appId: String) {
        host.callInMainProcess("updateAppletId") {
            try {
                updateAppletId(codeId, appId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            null
        }
    }

    /**
     * Chooses which package or packages to load for the start page and reports the zip file of the
     * last one loaded through callback.
     */
    fun loadAppletPackage(
        isLatest: Boolean,
        frameworkVersion: String,
        finApplet: FinApplet,
        startParams: FinAppInfo.StartParams?,
        callback: FinCallback<File>
    ) {
        val packages = finApplet.packages

        // Reuses a zip already on disk; otherwise asks the environment to download the package,
        // which reports through the same callback.
        fun loadPackage(pack: Package, callback: FinCallback<File>) {
            val packageManager = finContext.packageManager
            val startInfo = finApplet.toFinAppInfo()
                .apply {
                    finStoreConfig = host.getFinStoreConfig()
                }
            val packageZipFile = packageManager.getPackageZipFile(pack, startInfo)
            if (packageZipFile.exists()) {
                callback.onSuccess(packageZipFile)
            } else {
                environment.downloadAppletPackage(
                    finAppInfo.from,
                    isLatest,
                    frameworkVersion,
                    finApplet,
                    pack,
                    callback
                )
            }
        }

        val basePackage = packages?.firstOrNull { it?.name == "__APP__" }
        var targetPackage: Package? = null
        val entryPage = finApplet.packageConfig?.entryPagePath
        // An explicit page URL takes precedence over the configured entry page; its leading "/" is
        // dropped and both it and each package page are passed through getPagePath before
        // comparing.
        val pageUrl = startParams?.pageURL?.removePrefix("/")?.let { getPagePath(it) }

        if (!pageUrl.isNullOrBlank()) {
            for (pack in packages ?: emptyList()) {
                val pages = pack?.pages ?: continue
                for (pagePath in pages) {
                    val pathWithoutQuery = getPagePath(pagePath)
                    if (pathWithoutQuery == pageUrl) {
                        targetPackage = pack
                        break
                    }
                }
                if (null != targetPackage) {
                    break
                }
            }
        } else if (entryPage?.isNotBlank() == true) {
            for (pack in packages ?: emptyList()) {
                val pages = pack?.pages ?: continue
                if (entryPage in pages) {
                    targetPackage = pack
                    break
                }
            }
        }

        when {
            // With no matching package the base package is the fallback; with no base either, the
            // caller gets error 13001.
            targetPackage == null -> {
                if (basePackage == null) {
                    callback.onError(
                        13001,
                        activity.getString(R.string.fin_applet_page_not_found_notice).orDefault()
                    )
                } else {
                    loadPackage(basePackage, callback)
                }
            }

            // An independent package is loaded on its own, without the base package.
            targetPackage.independent == true -> {
                loadPackage(targetPackage, callback)
            }

            basePackage == null -> {
                loadPackage(targetPackage, callback)
            }

            targetPackage == basePackage -> {
                loadPackage(targetPackage, callback)
            }

            else -> {
                // The base package is loaded first, then the target package regardless of the result
                val subPackage: Package = targetPackage
                // The outer callback never sees the base package result; it only receives the
                // sub-package's success or error, even if the base failed.
                loadPackage(basePackage, object : FinSimpleCallback<File>() {
                    override fun onSuccess(result: File) {
                        loadPackage(subPackage, callback)
                    }

                    override fun onError(code: Int, error: String?) {
                        loadPackage(subPackage, callback)
                    }
                })
            }
        }
    }

    /**
     * Open so subclasses can change how errors surface; by default it goes through reportError
     * rather than the dialog path used by showErrorDialog.
     */
    open fun showError(errorCode: Int, title: String, message: String) {
        appletManager.reportError(false, errorCode, title, message)
    }

    fun showErrorDialog(errorCode: Int, title: String, message: String) {
        appletManager.showError(false, errorCode, title, message)
    }

    companion object
}
