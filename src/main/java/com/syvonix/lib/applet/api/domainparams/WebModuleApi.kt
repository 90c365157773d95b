/*
 * Bridges calls from a web page into the applet's native features, through two events:
 * invokeMiniProgramAPI and jssdkConfig. For invokeMiniProgramAPI, dispatchApi reads the "name"
 * field of the parameters and routes the call to one of three targets: a built-in method backed by
 * lazily created handlers (file, download, image, navigation, storage, request), host calls, or
 * delegate plugins looked up in apiMap. jssdkConfig fetches configuration, either from an
 * in-process config handler or over the AIDL server, and always answers on the main thread.
 * Lifecycle calls and most activity results are forwarded to every delegate plugin, in list order.
 */
package com.syvonix.lib.applet.api.domainparams

import android.content.Intent
import android.os.RemoteException
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.ApiCallbacks
import com.syvonix.lib.applet.api.ApiModule
import com.syvonix.lib.applet.api.ApiModule.ApiCallback
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.apiMsg
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.file.FileModuleHandler
import com.syvonix.lib.applet.api.camera.ImageModuleHandler
import com.syvonix.lib.applet.api.download.DownloadModuleHandler
import com.syvonix.lib.applet.api.download.RequestModuleHandler
import com.syvonix.lib.applet.api.handlers2.AppletNavigateModuleHandler
import com.syvonix.lib.applet.api.setting.AuthSettingApi
import com.syvonix.lib.applet.api.storage.StorageModuleHandler
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.interfaces.IApi
import com.syvonix.lib.applet.ipc.IpcResult
import com.syvonix.lib.applet.jsbridge.IJSBridge
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.sdk.api.IAppletHandler
import com.syvonix.lib.applet.utils.ApiCompat
import com.syvonix.lib.applet.utils.MainHandler
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is used to build the file handler and to start activities for plugin results; host
 * supplies app state and the bridges to pages, services and the AIDL server.
 */
class WebModuleApi(
    private val activity: FragmentActivity,
    private val host: Host,
    private val delegatePlugins: List<IApi>
) : ApiModule(activity) {

    /**
     * Each handler is held as a Lazy object rather than only through "by lazy", so onDestroy can
     * ask isInitialized() and avoid creating a handler just to destroy it.
     */
    private val fileModuleLazy = lazy { FileModuleHandler(activity, host) }
    private val downloadModuleLazy = lazy { DownloadModuleHandler(host) }
    private val imageModuleLazy = lazy { ImageModuleHandler(host) }
    private val navigateModuleLazy = lazy { AppletNavigateModuleHandler(host) }
    /**
     * The storage handler is the only one given this module as well as the host.
     */
    private val storageModuleLazy = lazy { StorageModuleHandler(host, this) }
    private val requestModuleLazy = lazy { RequestModuleHandler(host) }

    /**
     * Maps each API name a plugin reports through apis() to that plugin; it is filled once, in
     * init, and never changed afterwards.
     */
    private val apiMap = mutableMapOf<String, IApi>()

    /**
     * Plugins are registered in list order, so if two plugins report the same name, the later
     * plugin overwrites the earlier one in the map.
     */
    init {
        delegatePlugins.forEach { plugin ->
            plugin.apis().forEach { api ->
                apiMap[api] = plugin
            }
        }
    }

    private val fileModuleHandler: FileModuleHandler by fileModuleLazy

    private val downloadModuleHandler: DownloadModuleHandler by downloadModuleLazy

    private val imageModuleHandler: ImageModuleHandler by imageModuleLazy

    private val appletNavigateModuleHandler: AppletNavigateModuleHandler by navigateModuleLazy

    private val storageModuleHandler: StorageModuleHandler by storageModuleLazy

    private val requestModuleHandler: RequestModuleHandler by requestModuleLazy

    /**
     * A null event or param returns without touching the callback, so the caller gets no answer at
     * all; any event other than the two constants is also ignored silently.
     */
    override fun invoke(event: String?, param: JSONObject?, callback: ApiCallback) {
        if (param == null || event == null) return
        when (event) {
            API_INVOKE -> dispatchApi(event, param, callback)
            API_INVOKE_JSSDK -> invokeJssdkConfig(event, param, callback)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        delegatePlugins.forEach { it.onNewIntent(intent) }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: ICallback
    ) {
        // Codes 1017 and 1018 go only to the image handler, which creates it if needed; every
        // other code goes to all delegate plugins in turn, each with the same callback.
        when (requestCode) {
            // 图片模块的请求结果
            1017, 1018 -> {
                imageModuleHandler.onActivityResult(requestCode, resultCode, data, callback)
            }
            else -> {
                delegatePlugins.forEach {
                    it.onActivityResult(requestCode, resultCode, data, callback)
                }
            }
        }
    }

    override fun onCreate() {
        delegatePlugins.forEach { it.onCreate() }
    }

    override fun onDestroy() {
        delegatePlugins.forEach { it.onDestroy() }
        // The image handler is the only one with teardown here, and it is destroyed only if some
        // call already created it.
        if (imageModuleLazy.isInitialized()) imageModuleHandler.destroy()
    }

    override fun onPause() {
        delegatePlugins.forEach { it.onPause() }
    }

    override fun onResume() {
        delegatePlugins.forEach { it.onResume() }
    }

    /**
     * These are the two event names invoke answers to.
     */
    override fun apis(): Array<String> {
        return arrayOf(API_INVOKE, API_INVOKE_JSSDK)
    }

    /**
     * Validates the request, blocks page navigation in component mode, then runs the first
     * built-in branch matching name, or else the plugin registered for it.
     */
    private fun dispatchApi(event: String, param: JSONObject, callback: ApiCallback) {
        // length() counts keys, so an empty object fails here before any lookup.
        if (param.length() < 1) {
            // 参数为空
            callback.onFail()
            return
        }

        // optString returns an empty string for a missing key, so a missing name and a blank name
        // both fail in the next check.
        val name = param.optString("name")
        if (name.isNullOrBlank()) {
            // 参数为空
            callback.onFail()
            return
        }

        // Only the five page-navigation names are refused in component mode; every other name,
        // including navigateToMiniProgram and close, still runs.
        if (host.isComponent()) {
            when (name) {
                "navigateTo", "navigateBack", "redirectTo", "switchTab", "reLaunch" -> {
                    // 当前处于小程序组件模式，禁止调用
                    callback.onFail()
                    return
                }
            }
        }

        // Built-in names are matched before apiMap is consulted, so a plugin that registers, for
        // example, "request" is never reached through this path.
        when (name) {
            "navigateTo" -> {
                navigateTo(param, callback)
            }
            "navigateBack" -> {
                navigateBack(param, callback)
            }
            "redirectTo" -> {
                redirectTo(param, callback)
            }
            "switchTab" -> {
                switchTab(param, callback)
            }
            "reLaunch" -> {
                reLaunch(param, callback)
            }
            "getEnv" -> {
                getEnv(callback)
            }
            "postMessage" -> {
                postMessage(param, callback)
            }
            "getAppletInfo" -> {
                getAppletInfo(callback)
            }
            "downloadFile" -> {
                downloadFile(event, param, callback)
            }
            "openDocument" -> {
                openDocument(param, callback)
            }
            "chooseImage" -> {
                chooseImage(param, callback)
            }
            "getLocalImgData" -> {
                getLocalImgData(param, callback)
            }
            "close", "exitMiniProgram" -> {
                closeMiniProgram(callback)
            }
            "navigateToMiniProgram" -> {
                navigateToMiniProgram(param, callback)
            }
            "navigateBackMiniProgram" -> {
                navigateBackMiniProgram(param, callback)
            }
            "canGoBack" -> {
                canGoBack(callback)
            }
            "canNavigateBack" -> {
                canNavigateBack(callback)
            }
            "setNavigationBarTitle" -> {
                setNavigationBarTitle(param, callback)
            }
            "setStorage" -> {
                setStorage(param, callback)
            }
            "getStorageInfo" -> {
                getStorageInfo(callback)
            }
            "getStorage" -> {
                getStorage(param, callback)
            }
            "removeStorage" -> {
                removeStorage(param, callback)
            }
            "clearStorage" -> {
                clearStorage(callback)
            }
            "request" -> {
                request(param, callback)
            }
            "authorize" -> {
                authorize(param, callback)
            }
            else -> {
                // A name that matches no built-in is looked up among the plugin APIs; unknown
                // names fail with no data.
                if (apiMap.keys.contains(name)) {
                    val api = apiMap[name]
                    // Adapts the caller's callback for a plugin: both kinds of cancel are reported
                    // as failures, and each result has its errMsg rewritten by assemble.
                    val delegateCallback = object : ICallback {
                        override fun onCancel(data: JSONObject?) {
                            onFail(data)
                        }

                        override fun onCancel() {
                            onFail(null)
                        }

                        override fun onFail(data: JSONObject?) {
                            callback.onFail(assemble(data, name, "fail"))
                        }

                        override fun onFail() {
                            onFail(null)
                        }

                        override fun onSuccess(data: JSONObject?) {
                            callback.onSuccess(assemble(data, name, "ok"))
                        }

                        override fun getEvent(): Event {
                            return callback.getEvent()
                        }

                        override fun startActivity(intent: Intent?) {
                            callback.startActivity(intent)
                        }

                        // Started on the activity itself, so the result comes back through
                        // onActivityResult, which hands codes other than 1017 and 1018 to the
                        // plugins.
                        override fun startActivityForResult(intent: Intent, requestCode: Int) {
                            activity.startActivityForResult(intent, requestCode)
                        }

                        // Changes the given object in place, or a new one when data is null.
                        // Example: name "scanCode" with errMsg "scanCode:ok" becomes
                        // "invokeMiniProgramAPI:ok", and a result with no errMsg gets
                        // "invokeMiniProgramAPI:" plus the status.
                        private fun assemble(data: JSONObject?, name: String, status: String): JSONObject {
                            return (data ?: JSONObject()).apply {
                                try {
                                    if (!has("errMsg")) {
                                        val errMsg = String.format("%s:%s", API_INVOKE, status)
                                        put("errMsg", errMsg)
                                    } else {
                                        val errMsgOrigin = getString("errMsg")
                                        // replace changes every occurrence of the name in the
                                        // message, not only the leading one.
                                        put("errMsg", errMsgOrigin.replace(name, API_INVOKE))
                                    }
                                } catch (e: JSONException) {
                                    // On a JSON error, the object is still returned with whatever
                                    // errMsg it already held.
                                    e.printStackTrace()
                                    FLog.e("Api", "assemble result exception!", e)
                                }
                            }
                        }
                    }
                    // A missing arg becomes an empty object; the invokeByJSSDK flag is written
                    // into the arg object, so a plugin can tell the call came from this bridge.
                    val arg = param.optJSONObject("arg") ?: JSONObject()
                    arg.put("invokeByJSSDK", true)
                    // AppletApi receives the app id as its first argument; other plugins are
                    // called with the name and arg only.
                    if (api is AppletApi) {
                        api.invoke(host.getAppId(), name, arg, delegateCallback)
                    } else {
                        api?.invoke(name, arg, delegateCallback)
                        if (api is SyncApi) {
                            api.invoke(host.getAppId(), name, arg, delegateCallback)
                        }
                    }
                } else {
                    callback.onFail()
                }
            }
        }

    }

    /**
     * Closes the applet, then after 500 ms asks the AIDL server to finish this app id. Success is
     * reported at once, before the delayed step runs, and a RemoteException there is only printed.
     */
    private fun closeMiniProgram(callback: ICallback) {
        FLog.e("WebModule", "invoke mini-close")
        host.closeApplet()
        MainHandler.getHandler().postDelayed({
            host.invokeAidlServerApi("finishRunningApplet") {
                try {
                    finishRunningApplet(host.getAppId())
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }, 500L)
        callback.onSuccess(null)
    }

    /**
     * Always reports {"miniprogram": true}, so a page can tell it is running inside the applet.
     */
    private fun getEnv(callback: ICallback) {
        try {
            val data = JSONObject()
            data.put(KEY_MINIPROGRAM, true)
            callback.onSuccess(data)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }

    }

    /**
     * Sends the message to the service bridge under "onBindMessage", tagged with the hash code of
     * the calling web view.
     */
    private fun postMessage(param: JSONObject, callback: ICallback) {
        // Stays 0 when the callback does not lead to a BridgeCallback whose bridge is a
        // FinWebView.
        var hashCode = 0
        // An ApiCallback wraps the bridge callback, so it is unwrapped before the type checks.
        val realCallback = if (callback is ApiCallback) callback.getCallback() else callback
        (realCallback as? ApiCallbacks.BridgeCallback)?.run {
            val iJSBridge: IJSBridge? = getBridge()
            (iJSBridge as? FinWebView)?.run {
                hashCode = getHashCode()
            }
        }
        // optString returns the text of an object arg as JSON, which is passed on unchanged.
        val arg = param.optString("arg")
        var data = arg
        if (param.optJSONObject("arg") == null) { //兼容原字符串数据

            // A plain string arg is encoded as a JSON string literal: hi becomes "hi" with quotes,
            // and a missing arg becomes "".
            data = gSon.toJson(arg)
        }
        host.sendToServiceJSBridge("onBindMessage", data, hashCode)
        // Success is reported once the message is handed off; no reply from the service is
        // awaited.
        callback.onSuccess(null)
    }

    private fun downloadFile(event: String, param: JSONObject, callback: ICallback) {
        // Only url and header are copied from arg; an object header is passed on as its JSON text.
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            val data = JSONObject()
            data.put(KEY_URL, arg.optString(KEY_URL))
            data.put(KEY_HEADER, arg.optString(KEY_HEADER))
            // The original event name, invokeMiniProgramAPI, is passed on, presumably for the
            // result messages.
            downloadModuleHandler.downloadFile(event, data, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }

    }

    private fun openDocument(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            val data = JSONObject()
            // Only filePath and fileType reach the file handler; missing keys become empty
            // strings.
            data.put("filePath", arg.optString("filePath"))
            data.put("fileType", arg.optString("fileType"))
            fileModuleHandler.openDocument(data, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }

    }

    private fun chooseImage(param: JSONObject, callback: ApiCallback) {
        FLog.d("WebModule", "chooseImage param=$param")
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            val data = JSONObject()
            // A missing count becomes 0. A missing sizeType or sourceType yields null, and
            // org.json's put with null drops the key, so the image handler sees it as absent.
            data.put("count", arg.optInt("count"))
            data.put("sizeType", arg.optJSONArray("sizeType"))
            data.put("sourceType", arg.optJSONArray("sourceType"))

            // API_INVOKE is passed as the event name, so result messages use the bridge name.
            imageModuleHandler.chooseImage(API_INVOKE, data, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }

    }

    private fun getLocalImgData(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            val data = JSONObject()
            // Only the path field is forwarded; the image data comes back through the callback.
            data.put(KEY_PATH, arg.optString(KEY_PATH))
            imageModuleHandler.getImageBase64(data, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }

    }

    /**
     * The arg check only requires arg to be present; the whole param, name included, is handed to
     * the navigation handler.
     */
    private fun navigateToMiniProgram(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            appletNavigateModuleHandler.navigateToMiniProgram(param, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }

    }

    /**
     * Same shape as navigateToMiniProgram: arg must exist, and the full param is passed on.
     */
    private fun navigateBackMiniProgram(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        try {
            appletNavigateModuleHandler.navigateBackMiniProgram(param, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }

    }

    /**
     * Rewrites arg.url into the page file path, then forwards to the host under the given API
     * name; navigateBack skips the rewrite and forwards arg as received.
     */
    private fun navigateToPage(event: String, param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        if ("navigateBack" != event) {
            val url = arg.optString(KEY_URL)
            FLog.d("WebModule", "onPageEvent url : $url")
            // optString gives an empty string for a missing url, so a missing url also fails here.
            if (url.isNullOrBlank()) {
                callback.onFail()
                return
            }
            // Example: "/pages/a/index?x=1" becomes "pages/a/index?x=1". If getPath returns
            // "pages/a/index" for it, rest is "?x=1", and the new url is getPath("pages/a/index",
            // false) + ".html?x=1".
            val subUrl = url.removePrefix("/")
            val originUrl: String = AppConfig.getPath(subUrl, true)
            FLog.d("WebModule", "onPageEvent path : $originUrl")
            if (originUrl.isBlank()) {
                callback.onFail()
                return
            }
            // When originUrl is not a prefix of subUrl, removePrefix returns subUrl unchanged, and
            // the whole of it follows ".html".
            val rest = subUrl.removePrefix(originUrl)
            FLog.d("WebModule", "onPageEvent rest : $rest")
            val formatUrl = AppConfig.getPath(originUrl, false) + ".html" + rest
            try {
                // If put throws, the error is only printed, and the original url is forwarded.
                arg.put(KEY_URL, formatUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // The whole arg object is sent as text, so fields other than url reach the host unchanged.
        host.invokeWebApi(event, arg.toString(), callback)
    }

    /**
     * The five wrappers differ only in the API name they pass on; each constant equals the name
     * dispatched on.
     */
    private fun navigateTo(param: JSONObject, callback: ICallback) {
        navigateToPage(API_NAVIGATE_TO, param, callback)
    }

    private fun navigateBack(param: JSONObject, callback: ICallback) {
        navigateToPage(API_NAVIGATE_BACK, param, callback)
    }

    private fun redirectTo(param: JSONObject, callback: ICallback) {
        navigateToPage(API_REDIRECT_TO, param, callback)
    }

    private fun switchTab(param: JSONObject, callback: ICallback) {
        navigateToPage(API_SWITCH_TAB, param, callback)
    }

    private fun reLaunch(param: JSONObject, callback: ICallback) {
        navigateToPage(API_RE_LAUNCH, param, callback)
    }

    private fun canNavigateBack(callback: ICallback) {
        // The answer comes from the host at call time; nothing is cached here.
        val canNavigateBack = host.canNavigateBack()

        val data = JSONObject()
        data.put("canNavigateBack", canNavigateBack)
        callback.onSuccess(data)
    }

    private fun canGoBack(callback: ICallback) {
        // No page container counts as false, so the result is always a boolean.
        val canGoBack = host.getPageContainer()?.isHtmlLayerShown() ?: false

        val data = JSONObject()
        data.put("canGoBack", canGoBack)
        callback.onSuccess(data)
    }

    private fun setNavigationBarTitle(param: JSONObject, callback: ICallback) {
        // Unlike the other page calls, the whole param, name included, is forwarded as text, with
        // the extra false argument.
        host.invokeWebApi(API_SET_NAVIGATION_BAR_TITLE, param.toString(), false, callback)
    }

    /**
     * setStorage and getStorage pass API_INVOKE as the event name; removeStorage and clearStorage
     * do not take one. Each needs arg except getStorageInfo and clearStorage.
     */
    private fun setStorage(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        storageModuleHandler.setStorage(API_INVOKE, arg, callback)
    }

    private fun getStorageInfo(callback: ICallback) {
        storageModuleHandler.getStorageInfo(callback)
    }

    private fun getStorage(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        storageModuleHandler.getStorage(API_INVOKE, arg, callback)
    }

    private fun removeStorage(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        storageModuleHandler.removeStorage(arg, callback)
    }

    private fun clearStorage(callback: ICallback) {
        storageModuleHandler.clearStorage(callback)
    }

    /**
     * A missing arg fails before the request handler is created.
     */
    private fun request(param: JSONObject, callback: ICallback) {
        val arg = param.optJSONObject("arg")
        if (arg == null) {
            callback.onFail()
            return
        }
        requestModuleHandler.request(API_INVOKE, arg, callback)
    }

    /**
     * A new AuthSettingApi is built on every call, and it receives the whole param rather than
     * arg.
     */
    private fun authorize(param: JSONObject, callback: ICallback) {
        val authSettingApi = AuthSettingApi(host)
        authSettingApi.authorize(API_INVOKE, param, callback)
    }

    /**
     * Null fields of the app info are sent as empty strings, so every key is always present; path
     * comes from the current page container, if any.
     */
    private fun getAppletInfo(callback: ICallback) {
        val appletInfo = host.getFinAppInfo()
        try {
            val data = JSONObject()
            data.put("appId", appletInfo.appId ?: "")
            data.put("appTitle", appletInfo.appTitle ?: "")
            data.put("appAvatar", appletInfo.appAvatar ?: "")
            data.put("appDescription", appletInfo.appDescription ?: "")
            data.put("appThumbnail", appletInfo.appThumbnail ?: "")
            data.put("userId", appletInfo.userId ?: "")
            data.put("path", host.getPageContainer()?.pagePath ?: "")
            callback.onSuccess(data)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }

    }

    /**
     * Prefers an in-process config handler that has getJSSDKConfig; otherwise asks the AIDL
     * server. Each outcome is posted to the main thread before the callback runs.
     */
    private fun invokeJssdkConfig(event: String, param: JSONObject, callback: ApiCallback) {
        val appletConfigHandler = FinAppProcessClient.getAppletConfigHandler()
        // hasMethod is asked about the handler before the null check, so it is also called when
        // there is no handler.
        val hasJssdkConfig = ApiCompat.support.hasMethod(appletConfigHandler, "getJSSDKConfig")
        if (FinAppProcessClient.getAppletConfigHandler() != null && hasJssdkConfig) {
            FinAppProcessClient.getAppletConfigHandler()!!.getJSSDKConfig(param, object : IAppletHandler.IAppletCallback {
                override fun onSuccess(result: JSONObject?) {
                    MainHandler.runOnMain {
                        val data = result ?: JSONObject()
                        // Successful results are wrapped as {"errMsg": "jssdkConfig:ok", "data":
                        // ...}, with an empty object when the handler returns null.
                        val ret = JSONObject().put("errMsg", "jssdkConfig:ok").put("data", data)
                        callback.onSuccess(ret)
                    }
                }

                override fun onFailure() {
                    MainHandler.runOnMain {
                        // On this path, failure and cancel also go through onSuccess, with the
                        // outcome only in the errMsg text.
                        callback.onSuccess(JSONObject().put("errMsg", "jssdkConfig:fail"))
                    }
                }

                override fun onCancel() {
                    MainHandler.runOnMain {
                        callback.onSuccess(JSONObject().put("errMsg", "jssdkConfig:fail cancel"))
                    }
                }
            })
        } else {
            // The param is sent as a JSON string; the reply also arrives as a string and is parsed
            // back on the main thread.
            host.invokeAidlServerApi("getJSSDKConfig") {
                requestJssdkConfig(param.toString(), object : IpcResult.Callback {
                    override fun onSuccess(result: String?) {
                        // 跨进程回调处理
                        MainHandler.runOnMain {
                            val data = if (result != null) {
                                JSONObject(result)
                            } else {
                                JSONObject()
                            }
                            val ret = JSONObject().put("errMsg", "jssdkConfig:ok").put("data", data)
                            callback.onSuccess(ret)
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        // 跨进程回调处理
                        MainHandler.runOnMain {
                            // On this path, errors go to onFail with the code and message folded
                            // into the API message.
                            callback.onFail(apiMsg("code=$code, message=$message"))
                        }
                    }

                    override fun onCancel() {
                        // Posted through the main handler, like runOnMain, so cancelAsFail runs on
                        // the main thread.
                        MainHandler.getHandler().post {
                            callback.cancelAsFail()
                        }
                    }
                })
            }
        }
    }

    companion object {
        /**
         * API_INVOKE is also the prefix written into every errMsg by assemble, and the event name
         * given to the storage, request, image and auth handlers.
         */
        private const val API_INVOKE = "invokeMiniProgramAPI"
        private const val API_INVOKE_JSSDK = "jssdkConfig"
        private const val API_NAVIGATE_TO = "navigateTo"
        private const val API_NAVIGATE_BACK = "navigateBack"
        private const val API_REDIRECT_TO = "redirectTo"
        private const val API_SWITCH_TAB = "switchTab"
        private const val API_RE_LAUNCH = "reLaunch"
        private const val API_SET_NAVIGATION_BAR_TITLE = "setNavigationBarTitle"

        /**
         * KEY_URL is used by both the download and page-navigation paths, and KEY_PATH by
         * getLocalImgData.
         */
        private const val KEY_URL = "url"
        private const val KEY_HEADER = "header"
        private const val KEY_PATH = "path"
        private const val KEY_MINIPROGRAM = "miniprogram"
    }

}
