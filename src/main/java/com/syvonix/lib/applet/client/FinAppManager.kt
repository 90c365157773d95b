package com.syvonix.lib.applet.client

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.annotation.StringRes

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.cache.AppletExtInfoStore
import com.syvonix.lib.applet.cache.AppletStore
import com.syvonix.lib.applet.cache.PrivacySettingStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.AppletLauncher
import com.syvonix.lib.applet.ipc.AppletProcessManager
import com.syvonix.lib.applet.ipc.IpcResult
import com.syvonix.lib.applet.main.FinAppletInfoDecryptor
import com.syvonix.lib.applet.main.MainHelper
import com.syvonix.lib.applet.main.startAppletActivity
import com.syvonix.lib.applet.main.startAppletErrorActivity
import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.model.CheckLicenseResult
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.model.StartAppletDecryptInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.LicenseConfigManager
import com.syvonix.lib.applet.modules.common.NetworkMonitor
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.appletTextReplace
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.ext.fileExtension
import com.syvonix.lib.applet.modules.ext.fileName
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.nonNull
import com.syvonix.lib.applet.modules.ext.replaceAppletText
import com.syvonix.lib.applet.modules.favorite.resp.FavoriteAppletListResp
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.modules.store.FinStores
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import retrofit2.Response as HttpResponse
import com.syvonix.lib.applet.offline.FileUnzipUtils
import com.syvonix.lib.applet.remote.api.RestClient
import com.syvonix.lib.applet.rest.cookiejar.persistence.PersistentCookieStore
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.sdk.api.FinFilePathType
import com.syvonix.lib.applet.sdk.api.request.DecryptFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.LocalFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.LocalInterfaceFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.QrCodeFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.RemoteFinAppletRequest
import com.syvonix.lib.applet.sdk.component.ComponentCallback
import com.syvonix.lib.applet.sdk.model.FavoriteAppletListRequest
import com.syvonix.lib.applet.sdk.model.FetchBindAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchBindAppletResponse
import com.syvonix.lib.applet.sdk.model.ParsedAppletInfo
import com.syvonix.lib.applet.sdk.model.SearchAppletRequest
import com.syvonix.lib.applet.sdk.model.SearchAppletResponse
import com.syvonix.lib.applet.service.appkey.AppKeyManager
import com.syvonix.lib.applet.service.config.FinStoreCache
import com.syvonix.lib.applet.report.PrivateReporter
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.FinClipSDKCoreUtil
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.PersistentValue
import com.syvonix.lib.applet.utils.StorageUtil

import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

/**
 * One instance owns the FinStores registry and the callback table. StoreManager-backed stores are
 * fetched again on every access through getters. The exception is usedAppletStore, which is
 * resolved once, lazily.
 */
class FinAppManager(
    internal val application: Application, private val finAppConfig: FinAppConfig
) {
    /**
     * Built on first use from the same application and config. Every dispatcher and query looks
     * stores up here by API server, or falls back to its default store.
     */
    private val finStores by lazy { FinStores(application, finAppConfig) }
    private val usedAppletStore by lazy { this.getStoreManager().usedAppletStore }
    /**
     * Holds the appId or codeId of each start accepted in the last two seconds. It is a concurrent
     * set because entries are removed by a delayed task on the main handler, not on the caller's
     * thread.
     */
    private var loadingApplets = CopyOnWriteArraySet<String>()
    /**
     * Caller callbacks waiting for an applet's outcome, keyed by appId or by codeId for trial and
     * debug types. A stored value may be null. onAppletSuccess and onAppletLoadFail remove the
     * entry when they fire it, and updateAppletId moves it to a new key.
     */
    internal val appletCallbacks: MutableMap<String, FinCallback<*>?> = mutableMapOf()
    /**
     * Orders the list returned by getUsedApplets; it is created only when that list is first
     * sorted.
     */
    private val finAppletComparator: Comparator<FinApplet> by lazy { createFinAppletComparator() }
    /**
     * Shared by the QR-code and pre-decrypted request paths, and built lazily from the app config.
     */
    private val finAppletInfoDecryptor by lazy { FinAppletInfoDecryptor(finAppConfig) }

    /**
     * Unpacks the request's task, process and multi-instance flags so the full overload can pass
     * them on to the failure launch.
     */
    private fun checkFinStore(
        isRemote: Boolean,
        context: Context,
        request: IFinAppletRequest,
        finStore: FinStore?,
        apiServer: String,
        finAppInfo: FinAppInfo,
        callback: FinCallback<*>?,
        componentCallback: ComponentCallback? = null
    ): Boolean {

        return checkFinStore(
            isRemote,
            context,
            finStore,
            apiServer,
            finAppInfo,
            request.isSingleTask(),
            request.isSingleProcess(),
            request.getEnableMultiSameApplet(),
            request.getEnableMultiComponent(),
            callback,
            componentCallback
        )
    }

    /**
     * Returns true only when a store exists and, for remote starts, AppKeyManager accepts that
     * store's config. Otherwise it reports 11002 with the mismatched-server message and returns
     * false. The local and local-interface dispatchers pass isRemote as false, so for them only
     * the null check applies. Callers rely on a true result to mean finStore is non-null.
     */
    private fun checkFinStore(
        isRemote: Boolean,
        context: Context,
        finStore: FinStore?,
        apiServer: String,
        finAppInfo: FinAppInfo,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        enableMultiSameApplet: Boolean,
        enableMultiComponent: Boolean,
        callback: FinCallback<*>?,
        componentCallback: ComponentCallback? = null
    ): Boolean {
        // && binds tighter than ||, so this reads finStore == null || (isRemote && !verified).
        // With a null store, the verify call is never reached.
        if (finStore == null || isRemote && !AppKeyManager.verifyApiServer(
                context,
                finStore.finStoreConfig,
                finAppConfig.getInitConfigVerifyHandler(),
                finAppConfig.getFinkey()
            )
        ) {
            // The failure path still goes through AppletLauncher, so a component callback receives
            // the error as well as the plain callback.
            doOnAppletStartFail(
                context,
                finStore?.finStoreConfig,
                finAppInfo,
                isSingleTask,
                isSingleProcess,
                enableMultiSameApplet,
                enableMultiComponent,
                apiServer,
                11002,
                R.string.fin_applet_applet_api_server_mismatched_message,
                callback,
                componentCallback
            )
            return false
        }
        return true
    }

    /**
     * Rejects a repeat start of the same id within two seconds. The first call stores the key,
     * schedules its removal and returns true. A second call inside the window returns true only
     * when AppletProcessManager already knows a running process for that id; otherwise it reports
     * 11009. Example: start A at 0 s returns true; at 1 s with no process yet it gives 11009; at 3
     * s the key is gone and it returns true again.
     */
    private fun checkStartAppInterval(
        context: Context,
        codeId: String?,
        appId: String?,
        callback: FinCallback<*>?
    ): Boolean {
        // codeId takes priority over appId, so callers must pass at least one of them as non-null.
        // The trial and debug paths pass only codeId, and the other paths pass only appId.
        val appIdOrCodeId = codeId ?: appId!!
        if (!loadingApplets.contains(appIdOrCodeId)) {
            loadingApplets.add(appIdOrCodeId)
            // The key is dropped after 2000 ms whether or not the launch succeeded, so a failed
            // start does not block later retries for long.
            MainHandler.get().postDelayed({
                loadingApplets.remove(appIdOrCodeId)
                FLog.d(TAG, "loadingApplets : $loadingApplets")
            }, 2 * 1000L)
            return true
        } else {
            val appletRuntimeInfo = if (codeId != null) {
                AppletProcessManager.findByCodeId(codeId)
            } else {
                AppletProcessManager.findByAppId(appId!!)
            }
            if (appletRuntimeInfo != null) { //检测到已经启动的程序，不需要检测重复启动
                return true
            }
            callback?.onError(
                11009,
                context.getLocalResString(R.string.fin_applet_error_code_applet_starting)
                    .appletTextReplace()
            )
            return false
        }
    }

    /**
     * Wipes every shared-preferences file whose name begins with one of the given appIds. A null
     * or empty list does nothing. Each match is first cleared through an editor and then deleted
     * by name.
     */
    private fun deleteAppletSharedPrefs(appIds: List<String>?) {
        if (appIds.isNullOrEmpty()) {
            return
        }
        // listFiles returns null when the shared_prefs directory does not exist, so the chain
        // yields null and nothing is deleted.
        val files = File(application.dataDir, "shared_prefs")
            .listFiles()
            ?.filter { file ->
                appIds.any { appId ->
                    file.name.startsWith(appId)
                }
            }

        files?.forEach { file ->
            val spName = file.name.replace(".xml", "", true)
            application.getSharedPreferences(spName, Context.MODE_MULTI_PROCESS)
                .edit()
                .clear()
                .apply()
            application.deleteSharedPreferences(spName)
        }
    }

    /**
     * These getters call getStoreManager on each read instead of caching the store in a field.
     */
    private val appletExtInfoStore: AppletExtInfoStore
        get() = this.getStoreManager().appletExtInfoStore

    internal val appletStore: AppletStore
        get() = this.getStoreManager().appletStore

    private val privacySettingStore: PrivacySettingStore
        get() = this.getStoreManager().privacySettingStore

    /**
     * Every store getter in this class goes through this call, always with false as the second
     * argument.
     */
    private fun getStoreManager(): StoreManager {
        return StoreManager.getInstance(
            application,
            false
        )
    }

    /**
     * Runs the license check of the store matching apiServer and sends the outcome to callback as
     * JSON text of a CheckLicenseResult. When no store matches, it returns without calling
     * callback at all.
     */
    internal fun checkLicenseConfig(apiServer: String, callback: IpcResult) {
        val finStore = finStores.getFinStore(apiServer)
        if (finStore != null) {
            val licenseConfigManager = finStore.licenseConfigManager
            licenseConfigManager.checkLicense(object : LicenseConfigManager.LicenseCheckCallback {
                override fun onFinished(readLocalConfig: Boolean, isCallRemote: Boolean) {
                    val checkLicenseResult = CheckLicenseResult()
                    // If the remote call was made but no local config was read, the only thing
                    // reported is that the license request failed. In that case, none of the
                    // validity flags below are set.
                    if (isCallRemote && !readLocalConfig) {
                        checkLicenseResult.setLicenseRequestSuccess(false)
                        callback.onSuccess(gSon.toJson(checkLicenseResult))
                    } else {
                        checkLicenseResult.setApiUrlValid(licenseConfigManager.isApiUrlValid())
                        // The Android-enabled and device-allowed flags are set to false only when
                        // a license config exists. Without one, they keep the CheckLicenseResult
                        // defaults.
                        if (licenseConfigManager.hasLicenseConfig() && !licenseConfigManager.isAndroidDeviceEnabled()) {
                            checkLicenseResult.setAndroidDeviceEnable(false)
                        }
                        if (licenseConfigManager.hasLicenseConfig() && !licenseConfigManager.isDeviceAllowed()) {
                            checkLicenseResult.setDeviceAllowed(false)
                        }
                        // This flag comes from the whole FinStores registry, not only the store
                        // being checked.
                        checkLicenseResult.setAppStoreNumValid(finStores.isAppStoreNumValid())
                        callback.onSuccess(gSon.toJson(checkLicenseResult))
                    }
                }
            })
        }
    }

    /**
     * Starts the license check on every registered store, with no callback, so results are not
     * reported back here.
     */
    fun checkLicenseConfigWhenInit() {
        finStores.getAllFinStores().forEach {
            it.licenseConfigManager.checkLicense()
        }
    }

    /**
     * Registers a PrivateReporter for each registered store, each with the shared application and
     * config.
     */
    fun checkPrivateApmReportWhenInit() {
        finStores.getAllFinStores().forEach {
            PrivateReporter(application, finAppConfig, it).register()
        }
    }

    /**
     * Removes all applet data: cookies, per-applet shared preferences, the applets directory,
     * every applet-related store and the cache directory.
     */
    fun clearApplets() {
        PersistentCookieStore(application).clear()

        // The ids must be read before appletStore.clear() below; after that, the store has nothing
        // left to name the preference files to delete. A null result from getAll is treated as no
        // applets.
        val appIds = (appletStore.getAll() ?: emptyList())
            .mapNotNull { it.getId() }
            .distinct()

        deleteAppletSharedPrefs(appIds)

        // Files are deleted before the database records are cleared, and the cache directory is
        // deleted last.
        FileUtils.delete(StorageUtil.getFinAppletsDir(application))
        this.appletStore.clear()
        this.privacySettingStore.clear()
        usedAppletStore.clear()
        this.appletExtInfoStore.clear()
        FileUtils.delete(StorageUtil.getFinAppletsCacheDir(application))
    }

    /**
     * Clears the per-user scope and MD5 preference entries of every known applet, then drops the
     * used-applet records of that user. completion is invoked synchronously once this is done.
     */
    fun clearUserCache(userId: String?, completion: () -> Unit) {
        // A null or empty userId falls back to the user id in MainHelper's config. Example:
        // clearUserCache(null, ...) clears the entries of the configured user.
        val id = userId.orEmpty().ifEmpty { MainHelper.getFinAppConfig()?.getUserId().nonNull() }
        val appIds = (appletStore.getAll() ?: emptyList())
            .mapNotNull { it.getId() }
            .distinct()

        appIds.forEach {

            // Each applet has four entries to clear: the scope key, the preference name derived
            // from it, the MD5 key, and the preference name derived from that.
            val scopeKey = AppletScopeManager.getLocalPreferenceName(it, id)
            val scopeName = AppletScopeManager.getScopePreferenceName(scopeKey)

            val md5Key = AppletScopeManager.getLocalMD5PreferenceName(it, id)
            val md5Name = AppletScopeManager.getScopePreferenceName(md5Key)

            PersistentValue.clear(application, scopeKey)
            PersistentValue.clear(application, scopeName)
            PersistentValue.clear(application, md5Key)
            PersistentValue.clear(application, md5Name)
        }

        // UserIdMatcher is built from the same resolved id, so only that user's used-applet
        // entries are removed.
        usedAppletStore.removeIf(UserIdMatcher(id))
        completion.invoke()
    }

    /**
     * Same as the full overload with isBatchDownloadApplets set to true.
     */
    fun downloadApplets(
        context: Context,
        apiServer: String,
        appIds: List<String>,
        callback: FinSimpleCallback<List<AppletDownLoadInfo>>
    ) {
        downloadApplets(context, apiServer, appIds, true, callback)
    }

    /**
     * Reports 11002 when no store matches apiServer. When FinStoreCache holds no entry for the
     * store's name, the download runs through doAsync via DownloadAppletsAction. Otherwise
     * finStore.downloadApplets is called directly on the caller's thread.
     */
    fun downloadApplets(
        context: Context,
        apiServer: String,
        appIds: List<String>,
        isBatchDownloadApplets: Boolean,
        callback: FinSimpleCallback<List<AppletDownLoadInfo>>
    ) {
        val finStore = finStores.getFinStore(apiServer)
        if (finStore == null) {
            callback.onError(
                11002,
                context.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message)
                    .appletTextReplace()
            )
        } else {
            if (FinStoreCache.get(context, finStore.finStoreConfig.storeName) == null) {
                doAsync(
                    task = DownloadAppletsAction(finStore, context, appIds, isBatchDownloadApplets, callback)
                )
                // Returning here keeps the async path from also running the direct download below.
                return
            }

            finStore.downloadApplets(context, appIds, isBatchDownloadApplets, callback)
        }
    }

    /**
     * Starts a request whose applet info arrives encrypted. It decrypts the info and validates the
     * type against six known values. It then checks the store named by the decrypted API server
     * with isRemote true, and finally branches by type. Debug-like types and trial are keyed by
     * codeId, while release and review are keyed by appId. Type errors are reported before the
     * store is known, so they pass a null store config and an empty API URL.
     */
    internal fun dispatchToDecrypt(
        context: Context,
        request: DecryptFinAppletRequest,
        callback: FinCallback<*>?,
        componentCallback: ComponentCallback?
    ) {
        val decryptInfo = request.decryptWith(this.finAppletInfoDecryptor)
        val finAppInfo = request.toFinAppInfo()
        if (decryptInfo.isSuccess) {
            // A success flag without decrypted info is turned into a NullPointerException here,
            // not into a reported error.
            val decryptedAppInfo = decryptInfo.startAppletDecryptInfo ?: throw NullPointerException()
            val type = decryptedAppInfo.getType()

            if (type.isNullOrBlank()) {
                doOnAppletStartFail(
                    context,
                    request,
                    null,
                    finAppInfo,
                    "",
                    11006,
                    R.string.fin_applet_app_type_is_missing,
                    callback,
                    componentCallback
                )
                return
            }

            // The empty branch accepts the six listed types. Any other non-blank value is reported
            // as 11007.
            when (type) {
                "release", "review", "development", "remoteDebug", "trial", "temporary" -> {
                }
                else -> {
                    doOnAppletStartFail(
                        context,
                        request,
                        null,
                        finAppInfo,
                        "",
                        11007,
                        R.string.fin_applet_app_type_is_invalid,
                        callback,
                        componentCallback
                    )
                    return
                }
            }

            // The API server comes from the decrypted payload, not from the request, so the
            // payload decides which store is used.
            val apiServer = decryptedAppInfo.getApiServer().nonNull()
            val finStore = finStores.getFinStore(apiServer)
            if (!checkFinStore(
                    true,
                    context,
                    request,
                    finStore,
                    apiServer,
                    finAppInfo,
                    callback,
                    componentCallback
                )
            ) {
                return
            }

            // Each of the six accepted types reaches exactly one branch below.
            when (type) {
                "temporary", "development", "remoteDebug" -> {
                    val codeId = decryptedAppInfo.getCodeId().nonNull()
                    // finStore!! cannot fail here, because checkFinStore returns false whenever
                    // finStore is null and the method has already returned in that case.
                    if (codeId.isBlank()) {
                        doOnAppletStartFail(
                            context,
                            request,
                            finStore!!.finStoreConfig,
                            finAppInfo,
                            apiServer,
                            11008,
                            R.string.fin_applet_code_id_is_invalid,
                            callback,
                            componentCallback
                        )
                        return
                    }
                    if (!checkStartAppInterval(
                            context,
                            codeId,
                            null,
                            callback
                        )
                    ) {
                        return
                    }

                    // The callback is recorded before launch so that onAppletSuccess or
                    // onAppletLoadFail can find it by codeId.
                    appletCallbacks[codeId] = callback
                    finAppInfo.setFinStoreConfig(finStore!!.finStoreConfig)
                    AppletLauncher.launch(
                        context,
                        finAppInfo,
                        isSingleTask = request.isSingleTask(),
                        isSingleProcess = request.isSingleProcess(),
                        enableMultiSameApplet = request.getEnableMultiSameApplet(),
                        callback = callback,
                        componentCallback = componentCallback,
                        enableMultiComponent = request.getEnableMultiComponent()
                    )
                }
                "release", "review" -> {
                    val appId = decryptedAppInfo.getAppId().nonNull()
                    if (appId.isBlank()) {
                        doOnAppletStartFail(
                            context,
                            request,
                            finStore!!.finStoreConfig,
                            finAppInfo,
                            apiServer,
                            11000,
                            R.string.fin_applet_app_id_is_invalid,
                            callback,
                            componentCallback
                        )
                        return
                    }
                    if (!checkStartAppInterval(
                            context,
                            null,
                            appId,
                            callback
                        )
                    ) {
                        return
                    }

                    appletCallbacks[appId] = callback
                    finAppInfo.setFinStoreConfig(finStore!!.finStoreConfig)
                    AppletLauncher.launch(
                        context,
                        finAppInfo,
                        isSingleTask = request.isSingleTask(),
                        isSingleProcess = request.isSingleProcess(),
                        enableMultiSameApplet = request.getEnableMultiSameApplet(),
                        callback = callback,
                        componentCallback = componentCallback,
                        enableMultiComponent = request.getEnableMultiComponent()
                    )
                }
                "trial" -> {
                    // Both ids are read. appId may be blank for trial, and dispatchToTrial's error
                    // handler falls back to codeId.
                    val appId = decryptedAppInfo.getAppId().nonNull()
                    val codeId = decryptedAppInfo.getCodeId().nonNull()

                    if (codeId.isBlank()) {
                        // A missing codeId for trial opens the error activity directly instead of
                        // launching with an Error, so no component callback is involved.
                        doOnTrailAppletStartFail(
                            context,
                            appId,
                            11008,
                            R.string.fin_applet_loading_failed_tip_without_message,
                            R.string.fin_applet_code_id_is_invalid,
                            callback
                        )
                        return
                    }

                    if (!checkStartAppInterval(
                            context,
                            codeId,
                            null,
                            callback
                        )
                    ) {
                        return
                    }

                    // The callback is keyed by codeId for now. dispatchToTrial moves it under the
                    // real appId through updateAppletId once the server returns the applet.
                    appletCallbacks[codeId] = callback

                    // Infos marked as coming from the manager launch straight away. Any other
                    // trial info first fetches its applet details from the store's API.
                    if (decryptedAppInfo.isFromManager()) {
                        finAppInfo.setFinStoreConfig(finStore!!.finStoreConfig)
                        AppletLauncher.launch(
                            context,
                            finAppInfo,
                            isSingleTask = request.isSingleTask(),
                            isSingleProcess = request.isSingleProcess(),
                            enableMultiSameApplet = request.getEnableMultiSameApplet(),
                            callback = callback,
                            componentCallback = componentCallback,
                            enableMultiComponent = request.getEnableMultiComponent()
                        )
                    } else {
                        this.dispatchToTrial(
                            context,
                            request,
                            finAppInfo,
                            decryptedAppInfo,
                            finStore!!,
                            callback,
                            componentCallback
                        )
                    }
                }
            }
        } else {
            // A failed decrypt is reported with its own code and message when present, otherwise
            // with 9000 and the unknown-error message.
            val errCode = decryptInfo.errorCode ?: 9000
            val errMsgRes = decryptInfo.errorMsgRes
                ?: R.string.fin_applet_error_code_unknown
            doOnAppletStartFail(
                context,
                request,
                null,
                finAppInfo,
                "",
                errCode,
                errMsgRes,
                callback,
                componentCallback
            )
            return
        }
    }

    /**
     * Starts an applet from an offline package. The steps are: default the app type, set the API
     * whitelists, resolve and check the store, verify the offline app key, then apply the
     * repeat-start check. The launch uses a local store config. If the unzipped copy has a
     * different version, the applet's old user directory is removed. The framework is then
     * unzipped, or reused when caching allows, before the applet is unzipped and launched through
     * the chained actions.
     */
    private fun dispatchToLocal(
        context: Context,
        request: LocalFinAppletRequest,
        callback: FinCallback<*>?
    ) {
        // This FinAppInfo is the one that is launched. A second FinAppInfo, built below, is used
        // only for failure reports, so store configs set on one do not appear on the other.
        val finAppInfo = request.toFinAppInfo()
        val appId = finAppInfo.getAppId()
        val appType = finAppInfo.getAppType()

        // A null or empty app type becomes "release" on the launched info only.
        if (appType.isNullOrEmpty()) {
            finAppInfo.setAppType("release")
        }
        val isSingleTask = request.isSingleTask()
        val isSingleProcess = request.isSingleProcess()
        val prefetchAppletPath = request.getApplet()?.getAppletPath()
        val appletPassword = request.getApplet()?.getAppletPassword()
        val appletUseCache = request.getApplet()?.getAppletUseCache()
        val frameworkUseCache = request.getFrameworkUseCache()
        val framePath = request.getFrameworkPath()
        val appApiWhiteList = request.getAppApiWhiteList()

        // The whitelists are set on both extension managers before any validation, so they are set
        // even when the start later fails.
        val finapp = FinAppClient
        finapp.extensionApiManager.setLocalAppletApiWhiteList(
            appId,
            appApiWhiteList
        )
        finapp.extensionWebApiManager.setLocalAppletApiWhiteList(
            appId,
            appApiWhiteList
        )

        // When the request names no server, the default store is used and apiServer is replaced
        // with that store's own server, so failure reports show the server actually tried.
        var apiServer = request.apiServer
        val finStore = (if (apiServer.isNotNullOrEmpty()) {
            finStores.getFinStore(apiServer!!)
        } else {
            finStores.getDefaultFinStore()
        })?.also {
            apiServer = it.finStoreConfig.apiServer
        }

        val checkedAppInfo = request.toFinAppInfo()
        if (!checkFinStore(
                false,
                context,
                request,
                finStore,
                apiServer.nonNull(),
                checkedAppInfo,
                callback,
                null
            )
        ) {
            return
        }

        // Wraps failure reporting for this request. It is invoked with an error code and a message
        // resource, and it is also handed to the unzip steps.
        val errCallback = LocalStartFailHandler(
            this, context, request, finStore, checkedAppInfo, apiServer,
            callback
        )
        // finStore!! holds because checkFinStore returned true. For local requests, the offline
        // app key is verified instead of the API server.
        if (!AppKeyManager.verifyOfflineAppKey(
                context,
                finStore!!.finStoreConfig,
                finAppConfig.getInitConfigVerifyHandler(),
                finAppConfig.getFinkey()
            )
        ) {
            errCallback.invoke(
                11001,
                R.string.fin_applet_error_code_offline_app_key_invalid
            )
            return
        }

        if (!checkStartAppInterval(
                context,
                null,
                appId,
                callback
            )
        ) {
            return
        }
        // The launch carries a fixed local store config, named "localApplets" for both name fields
        // and using "MD5". Its credentials are copied from the matched store's app config, not
        // taken from the request.
        finAppInfo.setFinStoreConfig(
            FinStoreConfig(
                finStore.finAppConfig.getSdkKey(),
                finStore.finAppConfig.getSdkSecret(),
                "localApplets",
                "localApplets",
                finStore.finAppConfig.getApiPrefix(),
                finStore.finAppConfig.getSdkFingerprint(),
                "MD5"
            )
        )

        // Callable action that records the callback and launches the applet with the whitelist and
        // flags collected above.
        val launchCallback = LaunchAppletAction(
            this, callback, appId, context, finAppInfo, appApiWhiteList,
            isSingleTask, isSingleProcess, request
        )


        // Callable action that unzips the applet package at prefetchAppletPath and then runs
        // launchCallback. Failures go to errCallback.
        val loadLocalFrameWork = LocalUnzipAction(
            this, prefetchAppletPath, errCallback, framePath, finAppInfo, context, appId, appletPassword, appletUseCache,
            launchCallback
        )

        // 检测并移除旧版本的离线包
        if (AppletProcessManager.findByAppId(finAppInfo.getAppId()) == null) {
            // This runs only when no process currently hosts the applet. If an unzipped record
            // exists and its version differs from the requested app version, the applet's
            // directory is deleted. Example: 1.0.0 unzipped and 1.1.0 requested deletes it; equal
            // versions keep it.
            val finAppUnzippedInfo =
                StorageUtil.getUnzippedInfo(context, finAppInfo.finStoreConfig.storeName, finAppInfo.getFrameworkVersion(), finAppInfo.getAppId())
            finAppUnzippedInfo?.let {
                val appletUserDir =
                    StorageUtil.getMiniAppDir(context, finAppInfo.finStoreConfig.storeName, finAppInfo.getFrameworkVersion(), finAppInfo.getAppId())
                if (appletUserDir.exists() &&
                    !TextUtils.equals(finAppInfo.getAppVersion(), finAppUnzippedInfo.appVersion)
                ) {
                    FileUtils.delete(appletUserDir.path)
                }
            }
        }
        //检测是否支持框架预读
        if (frameworkUseCache &&
            StorageUtil.isFrameworkExists(
                context,
                FinStoreConfig.LOCAL_FIN_STORE_NAME_MD5,
                "0.0.0"
            )
        ) {
            // The framework can be reused as is. Without an applet path, the launch runs at once;
            // with one, only the applet package still needs unzipping.
            if (prefetchAppletPath == null) {
                launchCallback()
            } else {
                loadLocalFrameWork()
            }
        } else {
            // Otherwise the framework at framePath is unzipped first. The callback then continues
            // with the same launch or unzip action, or reports the failure through errCallback.
            FileUnzipUtils.unzipFramework(
                context, framePath,
                LocalFrameworkUnzipCallback(prefetchAppletPath, launchCallback, loadLocalFrameWork, errCallback)
            )
        }
    }

    /**
     * Starts an applet whose info the caller supplies directly. Store resolution is the same as
     * for remote requests, but the check runs with isRemote false and the offline app key is
     * verified instead. A key failure is reported as 11001.
     */
    private fun dispatchToLocalInterface(
        context: Context,
        request: LocalInterfaceFinAppletRequest,
        callback: FinCallback<*>? = null
    ) {
        var apiServer = request.apiServer
        // Here apiServer is a non-null string, so an empty value selects the default store.
        val finStore = (if (apiServer.isNotEmpty()) {
            finStores.getFinStore(apiServer)
        } else {
            finStores.getDefaultFinStore()
        })?.also {
            apiServer = it.finStoreConfig.apiServer
        }

        val finAppInfo = request.toFinAppInfo()

        if (!checkFinStore(
                false,
                context,
                request,
                finStore,
                apiServer,
                finAppInfo,
                callback,
                null
            )
        ) {
            return
        }

        if (!AppKeyManager.verifyOfflineAppKey(
                context,
                finStore!!.finStoreConfig,
                finAppConfig.getInitConfigVerifyHandler(),
                finAppConfig.getFinkey()
            )
        ) {
            doOnAppletStartFail(
                context,
                request,
                finStore.finStoreConfig,
                finAppInfo,
                apiServer,
                11001,
                R.string.fin_applet_error_code_offline_app_key_invalid,
                callback,
                null
            )
            return
        }
        val appId = request.appId
        if (!checkStartAppInterval(
                context,
                null,
                appId,
                callback
            )
        ) {
            return
        }
        // The callback is stored under the request's appId before launch so that the success and
        // failure hooks can find it.
        appletCallbacks[appId] = callback

        finAppInfo.setFinStoreConfig(finStore.finStoreConfig)
        AppletLauncher.launch(
            context,
            finAppInfo,
            isSingleTask = request.isSingleTask(),
            isSingleProcess = request.isSingleProcess(),
            enableMultiSameApplet = request.getEnableMultiSameApplet(),
            callback = callback,
            enableMultiComponent = request.getEnableMultiComponent()
        )
    }

    /**
     * Decrypts the QR code against every store config in FinAppClient's config. Nothing is started
     * synchronously: QrCodeDecryptCallback continues the start with the decrypted result, the
     * request and both callbacks.
     */
    private fun dispatchToQrCode(
        context: Context,
        request: QrCodeFinAppletRequest,
        callback: FinCallback<*>?,
        componentCallback: ComponentCallback? = null
    ) {

        val qrCodeStr = request.qrCode

        val finStoreConfigs = FinAppClient.finAppConfig?.getFinStoreConfigs()

        this.finAppletInfoDecryptor.decrypt(
            context,
            qrCodeStr,
            finStoreConfigs,
            QrCodeDecryptCallback(
                this, context, qrCodeStr, request, callback, componentCallback
            )
        )
    }

    /**
     * Starts an applet from its store by appId, after an optional store check. startApplet always
     * passes true for checkFinStore. The appId must be non-blank, the repeat-start check must
     * pass, and the callback is then recorded under the appId before launch.
     */
    internal fun dispatchToRemote(
        checkFinStore: Boolean,
        context: Context,
        request: RemoteFinAppletRequest,
        callback: FinCallback<*>? = null,
        componentCallback: ComponentCallback? = null
    ) {
        var apiServer = request.apiServer

        val finStore = (if (apiServer.isNotEmpty()) {
            finStores.getFinStore(apiServer)
        } else {
            finStores.getDefaultFinStore()
        })?.also {
            apiServer = it.finStoreConfig.apiServer
        }
        val finAppInfo = request.toFinAppInfo()

        // The parameter checkFinStore shadows the method of the same name, so the method is called
        // through this.
        if (checkFinStore && !this.checkFinStore(
                true,
                context,
                request,
                finStore,
                apiServer,
                finAppInfo,
                callback,
                componentCallback
            )
        ) {
            return
        }
        val appId = request.appId
        // A blank appId is reported as 11000 after the store check and before the repeat-start
        // check, so it never occupies a loading slot.
        if (appId.isBlank()) {
            doOnAppletStartFail(
                context,
                request,
                finStore!!.finStoreConfig,
                finAppInfo,
                apiServer,
                11000,
                R.string.fin_applet_app_id_is_invalid,
                callback,
                componentCallback
            )
            return
        }
        if (!checkStartAppInterval(
                context,
                null,
                appId,
                callback
            )
        ) {
            return
        }
        appletCallbacks[appId] = callback

        finAppInfo.setFinStoreConfig(finStore!!.finStoreConfig)
        AppletLauncher.launch(
            context,
            finAppInfo,
            isSingleTask = request.isSingleTask(),
            isSingleProcess = request.isSingleProcess(),
            enableMultiSameApplet = request.getEnableMultiSameApplet(),
            callback = callback,
            componentCallback = componentCallback,
            enableMultiComponent = request.getEnableMultiComponent()
        )
    }

    /**
     * Starts a remote applet whose offline library and applet paths are both supplied. It checks
     * the store and the appId, then loads the offline library through the store.
     * RemotePreloadCallback continues with the applet path and the original callbacks.
     */
    private fun dispatchToRemoteWithPreload(
        context: Context,
        request: RemoteFinAppletRequest,
        callback: FinCallback<*>?,
        componentCallback: ComponentCallback?
    ) {
        var apiServer = request.apiServer

        val finStore = (if (apiServer.isNotEmpty()) {
            finStores.getFinStore(apiServer)
        } else {
            finStores.getDefaultFinStore()
        })?.also {
            apiServer = it.finStoreConfig.apiServer
        }

        val finAppInfo = request.toFinAppInfo()

        if (!checkFinStore(
                true,
                context,
                request,
                finStore,
                apiServer,
                finAppInfo,
                callback,
                componentCallback
            )
        ) {
            return
        }
        val appId = request.appId
        if (appId.isBlank()) {
            doOnAppletStartFail(
                context,
                request,
                finStore!!.finStoreConfig,
                finAppInfo,
                apiServer,
                11000,
                R.string.fin_applet_app_id_is_invalid,
                callback,
                componentCallback
            )
            return
        }

        val offlineLibraryPath = request.offlineLibraryPath
        val offlineAppletPath = request.offlineAppletPath

        // offlineLibraryPath!! holds on this path because startApplet routes here only when both
        // offline paths are non-empty.
        finStore!!.loadOfflineLibrary(
            context,
            apiServer,
            offlineLibraryPath!!,
            RemotePreloadCallback(
                this,
                finStore,
                context,
                appId,
                offlineAppletPath,
                request,
                callback,
                componentCallback
            )
        )
    }

    /**
     * Finishes a trial start that did not come from the manager. With a component callback, it
     * launches directly. Otherwise it requires a network connection, fetches the trial applet info
     * by codeId, copies the server fields into finAppInfo, and moves the callback to the returned
     * appId. It then opens the applet activity directly rather than through AppletLauncher.
     */
    private fun dispatchToTrial(
        context: Context,
        request: DecryptFinAppletRequest,
        finAppInfo: FinAppInfo,
        decryptedAppInfo: StartAppletDecryptInfo,
        finStore: FinStore,
        callback: FinCallback<*>? = null,
        componentCallback: ComponentCallback? = null
    ) {
        // The store config is set first so that every later failure report and launch carries it.
        finAppInfo.setFinStoreConfig(finStore.finStoreConfig)

        val codeId = decryptedAppInfo.getCodeId().nonNull()
        if (codeId.isBlank()) {
            doOnAppletStartFail(
                context,
                request,
                finStore.finStoreConfig,
                finAppInfo,
                finStore.finStoreConfig.apiServer,
                11008,
                R.string.fin_applet_code_id_is_invalid,
                callback,
                componentCallback
            )
            return
        }

        // Component starts skip the network check and the info fetch.
        if (componentCallback != null) {
            AppletLauncher.launch(
                context = context,
                finAppInfo = finAppInfo,
                isSingleTask = request.isSingleTask(),
                isSingleProcess = request.isSingleProcess(),
                enableMultiSameApplet = request.getEnableMultiSameApplet(),
                callback = callback,
                componentCallback = componentCallback,
                enableMultiComponent = request.getEnableMultiComponent()
            )
            return
        }

        // Errors in this method are shown with the appId when it is present, otherwise with the
        // codeId.
        val trailFailApplet = TrialFailHandler(
            this,
            decryptedAppInfo.getAppId().nonNull().run {
                if (isBlank()) codeId else this
            },
            context
        )

        // With no connection, the failure is reported as 10001 before any request is made.
        if (!NetworkMonitor.isNetworkConnected(context)) {
            trailFailApplet(
                10001,
                "",
                context.getLocalResString(R.string.fin_applet_network_cannot_connect),
                true
            )
            return
        }
        // The request is for type "trial" and carries codeId, the sequence and the QR-code
        // signature from the decrypted info. API errors go to TrialApiErrorHandler, which uses the
        // same fail handler.
        finStore.appletApi.fetchAppletInfo(
            finAppInfo.getFrom(),
            false,
            request.get_componentAllowLoadApplet(),
            codeId,
            decryptedAppInfo.getSequence(),
            "trial",
            decryptedAppInfo.getMopQrCodeSign().nonNull(),
            null,
            { result: FinApplet ->
                finAppInfo.setAppId(result.getId())
                finAppInfo.setCodeId(result.getCodeId().appletTextReplace(codeId))
                finAppInfo.setUserId(result.getDeveloper())
                finAppInfo.setDeveloperStatus(result.getDeveloperStatus())
                finAppInfo.setAppAvatar(result.getIcon())
                finAppInfo.setAppDescription(result.getDescription())
                finAppInfo.setCoreDescription(result.getCoreDescription())
                finAppInfo.setAppTitle(result.getName())
                finAppInfo.setAppThumbnail(result.getThumbnail())
                finAppInfo.setAppVersion(result.getVersion())
                finAppInfo.setAppVersionDescription(result.getVersionDescription())
                finAppInfo.setSequence(result.getSequence())
                finAppInfo.setGrayVersion(result.getInGrayRelease())
                finAppInfo.setGroupId(result.getGroupId())
                finAppInfo.setGroupName(result.getGroupName())
                finAppInfo.setInfo(result.getInfo())
                finAppInfo.setFrameworkInfo(result.getFrameworkInfo())
                finAppInfo.setUrl(result.getUrl())
                finAppInfo.setCreatedBy(result.getCreatedBy())
                finAppInfo.setCreatedTime(result.getCreatedTime())
                finAppInfo.setMd5(result.getFileMd5())
                finAppInfo.setPackages(result.getPackages())
                finAppInfo.setWechatLoginInfo(result.getWechatLoginInfo())
                finAppInfo.setAppTag(result.getAppTag())
                finAppInfo.setPrivacySettingType(result.getPrivacySettingType())
                finAppInfo.setProjectType(result.getProjectType())
                finAppInfo.setPackageConfig(result.getPackageConfig())
                finAppInfo.setFtpkgUrl(result.getFtpkgUrl())
                finAppInfo.setFtpkgSha256(result.getFtpkgSha256())
                finAppInfo.setPreFetchUrl(result.getPreFetchUrl())
                finAppInfo.setBackgroundFetchUrl(result.getBackgroundFetchUrl())
                // The callback must be moved from codeId to the real appId before the activity
                // starts, so that the success and failure hooks, which look it up by appId, find
                // it.
                updateAppletId(codeId, finAppInfo.getAppId())
                startAppletActivity(
                    context,
                    finAppInfo.getAppId(),
                    finAppInfo,
                    request.isSingleTask(),
                    request.isSingleProcess(),
                    request.getEnableMultiSameApplet()
                )
            },
            TrialApiErrorHandler(trailFailApplet, context)
        )
    }

    /**
     * Reports a start failure twice. First the callback receives errCode and the localized
     * message. Then AppletLauncher is called with the same Error, so a component callback and the
     * launcher also see it. The message is taken from desc with the configured applet text
     * replaced.
     */
    private fun doOnAppletStartFail(
        context: Context,
        finStoreConfig: FinStoreConfig?,
        finAppInfo: FinAppInfo,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        enableMultiSameApplet: Boolean,
        enableMultiComponent: Boolean,
        apiUrl: String,
        errCode: Int,
        @StringRes desc: Int,
        callback: FinCallback<*>?,
        componentCallback: ComponentCallback?
    ) {
        val errMsg = context.getLocalResString(desc).replaceAppletText(finAppConfig.getAppletText())
        callback?.onError(errCode, errMsg)
        // 需要给componentCallback回调
        if (finAppInfo.finStoreConfig == null) {
            finAppInfo.setFinStoreConfig(
                finStoreConfig
                    ?: FinStoreConfig(
                        "",
                        "",
                        apiUrl,
                        apiUrl,
                        "",
                        "",
                        "",
                        false
                    )
            )
        }
        AppletLauncher.launch(
            context,
            finAppInfo,
            error = Error(errCode, "", errMsg),
            componentCallback = componentCallback,
            isSingleTask = isSingleTask,
            isSingleProcess = isSingleProcess,
            enableMultiSameApplet = enableMultiSameApplet,
            callback = callback,
            enableMultiComponent = enableMultiComponent
        )
    }

    /**
     * Pulls the task, process and multi-instance flags out of the request so that dispatchers can
     * report failures without unpacking them.
     */
    internal fun doOnAppletStartFail(
        context: Context,
        request: IFinAppletRequest,
        finStoreConfig: FinStoreConfig?,
        finAppInfo: FinAppInfo,
        apiUrl: String,
        errCode: Int,
        @StringRes desc: Int,
        callback: FinCallback<*>?,
        componentCallback: ComponentCallback?
    ) {
        this.doOnAppletStartFail(
            context,
            finStoreConfig,
            finAppInfo,
            request.isSingleTask(),
            request.isSingleProcess(),
            request.getEnableMultiSameApplet(),
            request.getEnableMultiComponent(),
            apiUrl,
            errCode,
            desc,
            callback,
            componentCallback
        )
    }

    /**
     * The trial variant shows an error activity with a title and a message for appId instead of
     * going through AppletLauncher. It resolves both strings with context.getString.
     */
    private fun doOnTrailAppletStartFail(
        context: Context,
        appId: String,
        errCode: Int,
        @StringRes title: Int,
        @StringRes desc: Int,
        callback: FinCallback<*>?
    ) {
        val errTitle = context.getString(title).replaceAppletText(finAppConfig.getAppletText())
        val errMsg = context.getString(desc).replaceAppletText(finAppConfig.getAppletText())
        callback?.onError(errCode, errMsg)
        startAppletErrorActivity(
            context,
            appId,
            Error(errCode, errTitle, errMsg)
        )
    }

    fun generateFinFilePath(filePath: String, pathType: FinFilePathType): String? {
        if (TextUtils.isEmpty(filePath)) {
            return null
        }
        // The MD5 is computed for every type, though only TMP and STORE use it.
        val md5 = MD5Utils.getMD5(filePath)
        val extension = filePath.fileExtension()
        var finFilePath = filePath
        when (pathType) {
            FinFilePathType.USR -> {
                finFilePath = "finfile://usr/$filePath"
            }
            FinFilePathType.TMP -> {
                finFilePath = "finfile://tmp_$md5"
                if (extension.isNotEmpty()) {
                    finFilePath = "$finFilePath.$extension"
                }
            }
            FinFilePathType.STORE -> {
                finFilePath = "finfile://store_$md5"
                if (extension.isNotNullOrEmpty()) {
                    finFilePath = "$finFilePath.$extension"
                }
            }
            else -> {
            }
        }
        return finFilePath
    }

    /**
     * Builds a FinAppInfo from the stored applet and attaches the first configured store whose
     * apiServer equals the applet's API URL. When none matches, the config set is null. Returns
     * null when no applet is stored.
     */
    fun getAppInfo(
        appId: String,
        appType: FinAppletType,
        forceReload: Boolean
    ): FinAppInfo? {
        val applet = this.appletStore.getApplet(appId, appType, forceReload)

        if (applet != null) {
            val finAppInfo = applet.toFinAppInfo()
            finAppInfo.setFinStoreConfig(
                this.finAppConfig.getFinStoreConfigs().firstOrNull {
                    it.apiServer == applet.getApiUrl()
                }
            )
            return finAppInfo
        }

        return null
    }

    fun getApplet(appId: String, appType: FinAppletType): FinApplet? {
        // Always asks the store to reload the record.
        return this.appletStore.getApplet(appId, appType, true)
    }

    /**
     * Returns the applet's source directory with a trailing separator, or null when neither a
     * stored release record nor a running process knows the appId. The store name and framework
     * version come from the stored record first and from the runtime info second.
     */
    fun getAppletSourcePath(context: Context, appId: String): String? {
        val applet = this.appletStore.findApplet(appId, FinAppletType.RELEASE)
        val appletRuntimeInfo = AppletProcessManager.findByAppId(appId)

        if (applet == null && appletRuntimeInfo == null) {
            return null
        }

        val fileStoreName = (applet?.getFinStoreName() ?: appletRuntimeInfo?.finStoreName).nonNull()

        val frameworkVersion = applet?.getFrameworkVersion() ?: appletRuntimeInfo?.frameworkVersion

        val appletSrcDir = StorageUtil.getMiniAppSourceDir(
            context,
            fileStoreName,
            frameworkVersion.nonNull(),
            appId
        )

        return appletSrcDir.absolutePath + File.separator
    }

    fun getAppletTempPath(context: Context, appId: String): String? {
        return getAppletTempPath(context, appId, FinAppletType.RELEASE)
    }

    fun getAppletUserDataPath(context: Context, appId: String): String? {
        return getAppletUserDataPath(context, appId, FinAppletType.RELEASE)
    }

    /**
     * Fetches the applets bound to a store, one page at a time. On success, each returned item is
     * stamped with the request's apiServer. A transport failure gives 12000, and an HTTP error is
     * converted through ApiError.
     */
    fun getBindApplets(
        fetchBindAppletRequest: FetchBindAppletRequest,
        callback: FinCallback<FetchBindAppletResponse>
    ) {
        val finStore = this.finStores.getFinStore(fetchBindAppletRequest.apiServer)
        if (finStore == null) {
            callback.onError(
                11002,
                application.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message)
                    .replaceAppletText(finAppConfig.getAppletText())
            )
            return
        }

        RestClient.getFinAppApi()
            .getBindApplets(
                gSon.toJson(finStore.finStoreConfig),
                fetchBindAppletRequest.appClass,
                fetchBindAppletRequest.appStatus.ordinal,
                fetchBindAppletRequest.containForbidden,
                fetchBindAppletRequest.pageNo,
                fetchBindAppletRequest.pageSize
            )
            .enqueue(object :
                ApiCallback<ApiResponse<FetchBindAppletResponse>> {
                override fun onResponse(
                    call: ApiCall<ApiResponse<FetchBindAppletResponse>>,
                    response: HttpResponse<ApiResponse<FetchBindAppletResponse>>
                ) {
                    if (response.isSuccessful()) {
                        // The second also receives the data, or null when the body or its data is
                        // missing, so onSuccess is called even then.
                        response.body()?.getData()?.also { data ->
                            data.items?.forEach {
                                it.apiServer = fetchBindAppletRequest.apiServer
                            }
                        }.also {
                            callback.onSuccess(it)
                        }
                    } else {
                        ApiError.convert(response)
                            .let {
                                callback.onError(
                                    it.getErrorLocalCode(application),
                                    it.getErrorMsg(application)
                                )
                            }
                    }
                }

                override fun onFailure(call: ApiCall<ApiResponse<FetchBindAppletResponse>>, t: Throwable) {
                    callback.onError(
                        12000,
                        application.getLocalResString(R.string.fin_applet_error_code_net_work_error)
                    )
                }
            })
    }

    /**
     * Fetches the current user's favorite applets from the store. It reports 11002 without a
     * matching store and 9002 when the configured userId is empty. When the store encrypts user
     * ids, only the encoded id is sent and the plain uid is left blank; otherwise only the plain
     * uid is sent.
     */
    fun getFavoriteApplets(
        favoriteAppletListRequest: FavoriteAppletListRequest,
        callback: FinCallback<FavoriteAppletListResp>
    ) {
        val finStore = this.finStores.getFinStore(favoriteAppletListRequest.apiServer)
        if (finStore == null) {
            callback.onError(
                11002,
                application.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message)
                    .replaceAppletText(finAppConfig.getAppletText())
            )
            return
        }
        val userId = this.finAppConfig.getUserId()
        if (userId.isEmpty()) {
            callback.onError(
                9002,
                application.getLocalResString(R.string.fin_applet_error_code_invalid_param, "userId")
            )
            return
        }
        val storeConfig = finStore.finStoreConfig
        val encryptUserId = storeConfig.encryptUserId
        val uid = if (encryptUserId) {
            ""
        } else {
            userId
        }
        val encryptId = if (encryptUserId) {
            FinClipSDKCoreUtil.getFinClipSDKCore().encodeContentBySM(userId)
        } else {
            ""
        }

        RestClient.getFinAppApi()
            .getFavoriteApplets(
                gSon.toJson(storeConfig),
                uid,
                encryptId,
                favoriteAppletListRequest.pageNo,
                favoriteAppletListRequest.pageSize
            )
            .enqueue(
                FavoriteAppletsCallback(
                    this, callback, storeConfig, uid, encryptId, favoriteAppletListRequest
                )
            )
    }

    fun getFinFileAbsolutePath(context: Context, appId: String, finFilePath: String): String? {
        return getFinFileAbsolutePath(context, appId, finFilePath, FinAppletType.RELEASE)
    }

    fun getFinFileAbsolutePathCanNoExist(
        context: Context,
        appId: String,
        finFilePath: String
    ): String? {
        FLog.d(TAG, "getFinFileAbsolutePathCanNoExist finFilePath:$finFilePath")
        val applet = this.appletStore.findApplet(appId, FinAppletType.RELEASE)
        val appletRuntimeInfo = AppletProcessManager.findByAppId(appId)

        if (applet == null && appletRuntimeInfo == null) {
            return null
        }

        if (finFilePath.startsWith("finfile://usr/") ||
            finFilePath.startsWith("finfile://tmp_") ||
            finFilePath.startsWith("finfile://store_")
        ) {
            val subName = if (finFilePath.startsWith("finfile://usr/")) {
                finFilePath.substring(14)
            } else {
                finFilePath.substring(10)
            }
            FLog.d(TAG, "getFinFileAbsolutePathCanNoExist subName:$subName")
            if (TextUtils.isEmpty(subName)) {
                return null
            }
            val fileName = finFilePath.fileName()
            if (fileName.isNullOrEmpty()) {
                FLog.d(TAG, "getFinFileAbsolutePathCanNoExist fileName is empty")
                return null
            }

            val fileStoreName = (applet?.getFinStoreName() ?: appletRuntimeInfo?.finStoreName).nonNull()

            val frameworkVersion =
                (applet?.getFrameworkVersion() ?: appletRuntimeInfo?.frameworkVersion).nonNull()

            var resDir: String? = null
            if (finFilePath.startsWith("finfile://usr/")) {
                val finFileDir = AppletUsrDirProvider(
                    context,
                    fileStoreName,
                    frameworkVersion,
                    appId
                )
                resDir = finFileDir.getFileCompat(subName).parent!! + File.separator
                val dirPath = File(resDir)
                if (!dirPath.exists()) {
                    // A failed mkdirs is only logged; the path is still returned.
                    if (dirPath.mkdirs()) {
                        FLog.d(TAG, "getFinFileAbsolutePathCanNoExist create dir success")
                    } else {
                        FLog.d(TAG, "getFinFileAbsolutePathCanNoExist create dir fail")
                    }
                }
            } else if (finFilePath.startsWith("finfile://tmp_")) {
                val finFileDir = AppletTempDirProvider(
                    context,
                    fileStoreName,
                    frameworkVersion,
                    appId
                )
                resDir = finFileDir.getFileCompat(subName).parent!! + File.separator
            } else if (finFilePath.startsWith("finfile://store_")) {
                val finFileDir = AppletStoreDirProvider(
                    context,
                    fileStoreName,
                    frameworkVersion,
                    appId
                )
                resDir = finFileDir.getFileCompat(subName).parent!! + File.separator
            }
            if (TextUtils.isEmpty(resDir)) {
                FLog.d(TAG, "getFinFileAbsolutePathCanNoExist resDir is empty")
                return null
            } else {
                val result = resDir + fileName
                FLog.d(TAG, "getFinFileAbsolutePathCanNoExist return $result")
                return result
            }
        }
        FLog.d(TAG, "getFinFileAbsolutePathCanNoExist finFilePath invalid")
        return null
    }

    /**
     * Returns the release record, reloaded, only if it has been used at least once. The elvis
     * operator binds tighter than >, so a missing applet counts as 0 uses.
     */
    fun getUsedApplet(appId: String): FinApplet? {
        val applet = this.getApplet(appId, FinAppletType.RELEASE)

        if (applet?.getNumberUsed() ?: 0 > 0) {
            return applet
        }

        return null
    }

    /**
     * Lists the current user's used-applet entries with a positive use count, maps each to its
     * release record, and sorts them with finAppletComparator. Entries with no release record are
     * dropped, and a null store result gives an empty list.
     */
    fun getUsedApplets(): List<FinApplet> {
        return this.usedAppletStore.getAll2()
            ?.filter {
                it.getUserId() == this.finAppConfig.getUserId()
            }
            ?.filter {
                it.getNumberUsed() > 0
            }
            ?.mapNotNull {
                this.appletStore.findApplet(it.getId(), FinAppletType.RELEASE)
            }
            ?.let {
                it.sortedWith(finAppletComparator)
            } ?: emptyList()
    }

    /**
     * Unlike getUsedApplet, this reads the release record without forcing a reload.
     */
    fun isUsedApplet(appId: String): Boolean {
        val applet = this.appletStore.findApplet(appId, FinAppletType.RELEASE)
        if (applet?.getNumberUsed() ?: 0 > 0) {
            return true
        }

        return false
    }

    fun onAppletLoadFail(appId: String, errCode: Int, errMsg: String) {
        // Removing the entry before invoking it means each recorded callback fires at most once,
        // either here or in onAppletSuccess.
        appletCallbacks.remove(appId)?.onError(errCode, errMsg)
    }

    fun onAppletSuccess(appId: String) {
        // Callbacks are stored with a wildcard type, so success is delivered as null through an
        // unchecked cast.
        @Suppress("UNCHECKED_CAST")
        (appletCallbacks.remove(appId) as FinCallback<Any?>?)?.onSuccess(null)
    }

    /**
     * Asks the store's API to parse a WeChat mini-program QR code. It reports 11002 without a
     * matching store and 12000 on a transport failure. On success, it passes on the body's data,
     * which may be null.
     */
    fun parseAppletInfoFromWXQrCode(
        qrCode: String,
        apiServer: String,
        callback: FinSimpleCallback<ParsedAppletInfo?>
    ) {
        val finStore = this.finStores.getFinStore(apiServer)
        if (finStore == null) {
            callback.onError(
                11002,
                application.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message)
                    .replaceAppletText(finAppConfig.getAppletText())
            )
            return
        }
        RestClient.getFinAppApi()
            .parseAppletInfoFromWXQrCode(gSon.toJson(finStore.finStoreConfig), qrCode)
            .enqueue(object : ApiCallback<ApiResponse<ParsedAppletInfo>> {
                override fun onFailure(call: ApiCall<ApiResponse<ParsedAppletInfo>>, t: Throwable) {
                    callback.onError(
                        12000,
                        application.getLocalResString(R.string.fin_applet_error_code_net_work_error)
                    )
                }

                override fun onResponse(
                    call: ApiCall<ApiResponse<ParsedAppletInfo>>,
                    response: HttpResponse<ApiResponse<ParsedAppletInfo>>
                ) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body()?.getData())
                    } else {
                        ApiError.convert(response)
                            .let {
                                callback.onError(
                                    it.getErrorLocalCode(application),
                                    it.getErrorMsg(application)
                                )
                            }
                    }
                }
            })
    }

    /**
     * Deletes everything kept locally for one applet. For each stored record with this id, it
     * removes files and request caches under that record's store name and API URL. It then clears
     * the applet's cookies and preferences and drops its rows from every applet store.
     */
    fun removeUsedApplet(appId: String) {
        // 移除离线包
        this.appletStore.getAll()?.filter {
            it.getId() == appId
        }?.forEach {
            val finStoreName = it.getFinStoreName().nonNull()
            // 移除资源
            val resDir =
                StorageUtil.getAppletDirWithoutFramework(
                    this.application,
                    finStoreName,
                    appId
                )
            FileUtils.delete(resDir.absolutePath)

            // 移除小程序压缩包
            val appArchive =
                StorageUtil.getAppArchive(
                    this.application,
                    finStoreName,
                    appId
                )
            FileUtils.delete(appArchive.absolutePath)

            // 移除框架对应小程序的数据目录
            val instDir =
                StorageUtil.getMiniAppDir(
                    this.application,
                    finStoreName,
                    it.getFrameworkVersion().nonNull(),
                    appId
                )
            FileUtils.delete(instDir.absolutePath)

            // 移除接口请求缓存
            StoreManager.clearAppletStore(
                this.application,
                "backgroundfetch",
                it.getApiUrl(),
                appId
            )

            // 移除 Request Cache
            StoreManager.clearAppletStore(
                this.application,
                "requestcache",
                it.getApiUrl(),
                appId
            )
        }

        // 移除 cookie
        PersistentCookieStore(application).clearForApplet(appId)
        deleteAppletSharedPrefs(listOf(appId))
        // 从已使用列表中移除，从DB移除
        this.appletStore.remove(appId)
        this.privacySettingStore.remove(appId)
        // Only the used-applet entries that RemoveUsedAppletFilter selects for this appId are
        // removed.
        this.usedAppletStore.removeIf(RemoveUsedAppletFilter(appId))
        this.appletExtInfoStore.remove(appId)
    }

    /**
     * Runs a text search against the matching store. It reports 11002 without a store and 12000 on
     * a transport failure. A successful response is expected to have a body.
     */
    fun searchApplets(
        searchAppletRequest: SearchAppletRequest,
        callback: FinCallback<SearchAppletResponse>
    ) {
        val finStore = this.finStores.getFinStore(searchAppletRequest.getApiServer())
        if (finStore == null) {
            callback.onError(
                11002,
                application.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message)
                    .replaceAppletText(finAppConfig.getAppletText())
            )
            return
        }

        RestClient.getFinAppApi()
            .searchApplets(
                gSon.toJson(finStore.finStoreConfig),
                searchAppletRequest.getText()
            )
            .enqueue(object :
                ApiCallback<ApiResponse<SearchAppletResponse>> {
                override fun onFailure(call: ApiCall<ApiResponse<SearchAppletResponse>>, t: Throwable) {
                    callback.onError(
                        12000,
                        application.getLocalResString(R.string.fin_applet_error_code_net_work_error)
                    )
                }

                override fun onResponse(
                    call: ApiCall<ApiResponse<SearchAppletResponse>>,
                    response: HttpResponse<ApiResponse<SearchAppletResponse>>
                ) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body()!!.getData())
                    } else {
                        ApiError.convert(response)
                            .let {
                                callback.onError(
                                    it.getErrorLocalCode(application),
                                    it.getErrorMsg(application)
                                )
                            }
                    }
                }
            })
    }

    /**
     * Entry point for starting any applet. It reports 11012 until FinAppClient has initialised.
     * Otherwise the first branch whose type matches the request handles it, and a request of any
     * other type is ignored.
     */
    fun startApplet(
        context: Context,
        request: IFinAppletRequest,
        callback: FinCallback<String>? = null,
        componentCallback: ComponentCallback? = null
    ) {
        if (!FinAppClient.initSuccess) {
            FLog.e(TAG, "please initialize SDK before startApplet!")
            callback?.onError(
                11012,
                context.getLocalResString(R.string.fin_applet_error_code_sdk_not_init)
            )
            return
        }

        when (request) {
            is RemoteFinAppletRequest -> {
                val libPath: String? = request.getOfflineLibraryPath()
                val appletPath: String? = request.getOfflineAppletPath()
                // Preloading is chosen only when both offline paths are non-empty. With only one
                // of them, the plain remote start is used.
                if (libPath.isNotNullOrEmpty() && appletPath.isNotNullOrEmpty()) {
                    this.dispatchToRemoteWithPreload(context, request, callback, componentCallback)
                } else {
                    this.dispatchToRemote(true, context, request, callback, componentCallback)
                }
            }
            is LocalInterfaceFinAppletRequest -> {
                this.dispatchToLocalInterface(
                    context,
                    request,
                    callback
                )
            }
            is LocalFinAppletRequest -> {
                this.dispatchToLocal(
                    context,
                    request,
                    callback
                )
            }
            is QrCodeFinAppletRequest -> {
                this.dispatchToQrCode(
                    context,
                    request,
                    callback,
                    componentCallback
                )
            }
            is DecryptFinAppletRequest -> {
                this.dispatchToDecrypt(
                    context,
                    request,
                    callback,
                    componentCallback
                )
            }
        }
    }

    /**
     * Launches an applet bundled in the host's assets. It throws UnsupportedOperationException
     * unless the host package name equals the fixed value checked here, and it reports 11012
     * before initialisation. It sets fixed temporary metadata and a local "localAssetsApplets"
     * store config, then records the callback and launches. There is no store check and no
     * repeat-start check.
     */
    fun startAppletInAssets(
        context: Context,
        appInfo: FinAppInfo,
        isSingleTask: Boolean = false,
        isSingleProcess: Boolean = false,
        callback: FinCallback<*>?
    ) {
        if (context.packageName != "com.example.applethost") {
            throw UnsupportedOperationException("The current application is not allowed to call startAppletInAssets")
        }
        if (!FinAppClient.initSuccess) {
            FLog.e(TAG, "please initialize SDK before startApplet!")
            callback?.onError(
                11012,
                context.getLocalResString(R.string.fin_applet_error_code_sdk_not_init)
            )
            return
        }
        appInfo.apply {
            this.setAppType("temporary")
            this.setAppPath("")
            this.setAppVersion("0.0.0")
            this.setFrameworkInfo(
                FrameworkInfo(
                    frameworkVersion = "0.0.0"
                )
            )
            this.setMd5("localAssetsApplets")
            this.setFinStoreConfig(
                FinStoreConfig(
                    finAppConfig.getSdkKey(),
                    finAppConfig.getSdkSecret(),
                    "localAssetsApplets",
                    "localAssetsApplets",
                    finAppConfig.getApiPrefix(),
                    finAppConfig.getSdkFingerprint(),
                    "MD5"
                )
            )
        }
        appletCallbacks[appInfo.getAppId()] = callback
        AppletLauncher.launch(
            context,
            appInfo,
            isSingleTask = isSingleTask,
            isSingleProcess = isSingleProcess,
            enableMultiSameApplet = false,
            callback = callback
        )
    }

    /**
     * Launches a trial applet from a prepared FinAppInfo. The API server comes from that info's
     * own store config, and the store is checked with isRemote true. A missing codeId is reported
     * as 11008. The callback is not recorded in appletCallbacks on this path.
     */
    fun startTrialAppDirectly(
        context: Context,
        finAppInfo: FinAppInfo,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        enableMultiSameApplet: Boolean,
        callback: FinCallback<*>? = null
    ) {

        val apiServer = finAppInfo.getFinStoreConfig().apiServer
        val finStore = this.finStores.getFinStore(apiServer)

        if (!checkFinStore(
                true,
                context,
                finStore,
                apiServer,
                finAppInfo,
                isSingleTask,
                isSingleProcess,
                enableMultiSameApplet,
                false,
                callback,
                null
            )
        ) {
            return
        }

        val codeId = finAppInfo.getCodeId()
        if (codeId.isNullOrBlank()) {
            doOnAppletStartFail(
                context,
                finStore?.finStoreConfig,
                finAppInfo,
                isSingleTask,
                isSingleProcess,
                enableMultiSameApplet,
                false,
                apiServer,
                11008,
                R.string.fin_applet_code_id_is_invalid,
                callback,
                null
            )
            return
        }

        AppletLauncher.launch(
            context,
            finAppInfo,
            isSingleTask = isSingleTask,
            isSingleProcess = isSingleProcess,
            enableMultiSameApplet = enableMultiSameApplet,
            callback = callback
        )
    }

    /**
     * Returns the applet's writable temp directory with a trailing separator, or null when neither
     * the store record of the given type nor a running process knows the appId.
     */
    fun getAppletTempPath(
        context: Context,
        appId: String,
        finAppletType: FinAppletType
    ): String? {

        val applet = this.appletStore.findApplet(appId, finAppletType)

        val appletRuntimeInfo = AppletProcessManager.findByAppId(appId)

        if (applet == null && appletRuntimeInfo == null) {
            return null
        }

        val fileStoreName = (applet?.getFinStoreName() ?: appletRuntimeInfo?.finStoreName).nonNull()

        val frameworkVersion =
            (applet?.getFrameworkVersion() ?: appletRuntimeInfo?.frameworkVersion).nonNull()

        val dir =
            AppletTempDirProvider(
                context,
                fileStoreName,
                frameworkVersion,
                appId
            ).getDirForWrite()

        return dir.absolutePath + File.separator
    }

    /**
     * Same resolution as getAppletTempPath, but through the user-data directory provider.
     */
    fun getAppletUserDataPath(
        context: Context,
        appId: String,
        appletType: FinAppletType
    ): String? {
        val applet = this.appletStore.findApplet(appId, appletType)

        val appletRuntimeInfo = AppletProcessManager.findByAppId(appId)

        if (applet == null && appletRuntimeInfo == null) {
            return null
        }

        val fileStoreName = (applet?.getFinStoreName() ?: appletRuntimeInfo?.finStoreName).nonNull()

        val frameworkVersion =
            (applet?.getFrameworkVersion() ?: appletRuntimeInfo?.frameworkVersion).nonNull()

        val dir =
            AppletUsrDirProvider(
                context,
                fileStoreName,
                frameworkVersion,
                appId
            ).getDirForWrite()

        return dir.absolutePath + File.separator
    }

    fun getFinFileAbsolutePath(
        context: Context,
        appId: String,
        finFilePath: String,
        finAppletType: FinAppletType
    ): String? {

        FLog.d(TAG, "getFinFileAbsolutePath finFilePath:$finFilePath")
        val applet = this.appletStore.findApplet(appId, finAppletType)

        val appletRuntimeInfo = AppletProcessManager.findByAppId(appId)

        if (applet == null && appletRuntimeInfo == null) {
            return null
        }

        if (finFilePath.startsWith("finfile://usr/") ||
            finFilePath.startsWith("finfile://tmp_") ||
            finFilePath.startsWith("finfile://store_")
        ) {

            val subName = if (finFilePath.startsWith("finfile://usr/")) {
                finFilePath.substring(14)
            } else {
                finFilePath.substring(10)
            }

            FLog.d(TAG, "getFinFileAbsolutePath subName:$subName")
            if (TextUtils.isEmpty(subName)) {
                return null
            }

            val fileStoreName = (applet?.getFinStoreName() ?: appletRuntimeInfo?.finStoreName).nonNull()

            val frameworkVersion =
                (applet?.getFrameworkVersion() ?: appletRuntimeInfo?.frameworkVersion).nonNull()

            // The else branch is always a store path, because the prefix check above admits only
            // the three known forms.
            val finFileDir = if (finFilePath.startsWith("finfile://usr/")) {
                AppletUsrDirProvider(
                    context,
                    fileStoreName,
                    frameworkVersion,
                    appId
                )
            } else if (finFilePath.startsWith("finfile://tmp_")) {
                AppletTempDirProvider(
                    context,
                    fileStoreName,
                    frameworkVersion,
                    appId
                )
            } else {
                AppletStoreDirProvider(
                    context,
                    fileStoreName,
                    frameworkVersion,
                    appId
                )
            }

            val absolutePath = finFileDir.getFileCompat(subName).absolutePath
            if (TextUtils.isEmpty(absolutePath)) {
                FLog.d(TAG, "getFinFileAbsolutePath filePath is empty")
                return null
            }
            return absolutePath
        }

        FLog.d(TAG, "getFinFileAbsolutePath finFilePath invalid")
        return null
    }

    /**
     * Moves a callback from the trial codeId to the real appId. When the two ids are equal,
     * nothing happens, since copying and then removing would delete the entry just written.
     * Example: codeId "c1" and appId "a1" move the entry from "c1" to "a1".
     */
    fun updateAppletId(codeId: String, appletId: String) {
        if (codeId != appletId) {
            appletCallbacks[appletId] = appletCallbacks[codeId]
            appletCallbacks.remove(codeId)
        }
    }

    companion object {
        private const val TAG = "FinAppManager"
    }
}
