/*
 * Bridges four applet calls (openSetting, getSetting, authorize, requestSubscribeMessage) to the
 * host's scope manager, its settings screen and a subscription-template REST service, and replies
 * through an ICallback. Scope reads and requests go through AppletScopeManager, and getSetting can
 * add subscription settings fetched from the server. requestSubscribeMessage validates its input
 * and fetches templates by id. handleTemplateSubscribe then replies at once, reports no-dialog
 * authorizations, or shows a dialog and reports its result. A requestPending flag guards against
 * overlapping subscribe requests, and a lifecycle-driven inBackground flag blocks that flow while
 * the host is stopped.
 */
package com.syvonix.lib.applet.api.setting

import android.content.Intent
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.invalidScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.createAppletScopeSettingIntent
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletSubscribeDialogCallback
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletSubscribeMessageDialog
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.ActivityWindowUtils
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.net.api.RestClientFactory
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.AppletTemplateAuthReq
import com.syvonix.lib.applet.rest.model.AppletTemplateListResp
import com.syvonix.lib.applet.rest.model.TemplateInfo
import com.syvonix.lib.applet.rest.model.TemplateReportAuthInfo
import com.syvonix.lib.applet.sdk.api.IScopeSettingHandler
import com.syvonix.lib.applet.utils.CryptoUtils2
import org.json.JSONArray
import org.json.JSONObject

/**
 * Bound to one Host: the host's activity becomes the BaseApi context, and its lifecycle, app info
 * and configs are read from the host when each call runs.
 */
internal class AuthSettingApi(
    private val host: Host
) : BaseApi(host.activity) {
    /**
     * Set true just before the template list request is sent and cleared on the failure and
     * final-reply paths of the subscribe flow; while it is true, a new requestSubscribeMessage
     * fails with "last call has not ended".
     */
    private var requestPending = false
    /**
     * Tracks whether the host is stopped; requestSubscribeMessage refuses to start while it is
     * true, replying that the subscribe message UI cannot be shown.
     */
    private var inBackground = false

    /**
     * Registers one observer per instance, so the host lifecycle's onStart and onStop keep
     * inBackground current; the flag starts false until the first onStop.
     */
    init {
        val lifecycleRegistry = host.lifecycleRegistry
        lifecycleRegistry.addObserver(object : LifecycleObserverAdapter() {
            override fun onStart() {
                inBackground = false
            }
            
            override fun onStop() {
                inBackground = true
            }
        })
    }

    /**
     * The names returned here must match the branches in invoke; an event that reaches invoke
     * without a matching branch gets no callback at all.
     */
    override fun apis(): Array<String> {
        return arrayOf(
            "openSetting",
            "getSetting",
            "authorize",
            "requestSubscribeMessage"
        )
    }

    /**
     * Dispatches by event name; getSetting and authorize also receive the event so their replies
     * are built with the same name.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "openSetting" -> openSettingPage(param, callback)
            "getSetting" -> getSetting(event, param, callback)
            "authorize" -> authorize(event, param, callback)
            "requestSubscribeMessage" -> requestSubscribeMessage(param, callback)
        }
    }

    /**
     * Handles the result of the settings screen launched by openSettingPage; other request codes,
     * or a null callback, go only to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback?) {
        super.onActivityResult(requestCode, resultCode, data, callback)
        if (requestCode == REQUEST_CODE_OPEN_SETTING && callback != null) {
            // The screen may return a JSON string. If it is missing, empty or not valid JSON, the
            // caller still gets a plain success for openSetting, so this path never reports
            // failure.
            val result = data?.getStringExtra("EXTRA_OPEN_SETTING_RESULT")
            if (result.isNullOrEmpty()) {
                callback.onSuccess(apiOk("openSetting"))
            } else {
                try {
                    callback.onSuccess(JSONObject(result))
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onSuccess(apiOk("openSetting"))
                }
            }
        }
    }

    /**
     * Builds the authSetting map from the stored scope list, adjusting the location entries so
     * that a combined status of at least allow-when-using shows foreground location as allowed.
     */
    private fun getSetting(event: String, param: JSONObject, callback: ICallback) {
        val appletScopeList = AppletScopeManager(context, host.appId)
                .getAppletScopeList(false)

        // Computed once up front so the background-location branch knows whether a foreground
        // entry exists and will be written by its own iteration.
        val hasLocationScope = appletScopeList.any { it.scope == "scope.userLocation" }
        val authSetting = JSONObject()
        for (appletScopeBean in appletScopeList) {
            if (!appletScopeBean.isLocationScope && !appletScopeBean.isLocationBackgroundScope) {
                // 不是 scope.location 和 scope.backgroundLocation
                authSetting.put(appletScopeBean.scope, appletScopeBean.isAllow)
            } else {
                // 是 scope.location 或 scope.backgroundLocation，需要根据 scope.location 和 scope.backgroundLocation 的实时值
                // 处理对应 scope.location 或 scope.backgroundLocation 的展示值
                val combineLocationScopeStatus = AppletScopeBean.getCombineLocationScopeStatus(appletScopeList)
                // For the foreground entry, a combined status of at least allow-when-using reports
                // true even when the entry's own isAllow is false; otherwise its stored isAllow is
                // used.
                if (appletScopeBean.isLocationScope) {
                    // 是 scope.location
                    if (combineLocationScopeStatus.isAtLeastAllowWhenUsing) {
                        // scope.location 和 scope.backgroundLocation 的值至少有一个是 whenUsing,应该显示 scope.location=true
                        authSetting.put(appletScopeBean.scope, true)
                    } else {
                        authSetting.put(appletScopeBean.scope, appletScopeBean.isAllow)
                    }
                } else {
                    // 是 scope.backgroundLocation
                    if (!hasLocationScope && combineLocationScopeStatus.isAtLeastAllowWhenUsing) {
                        // 在 scope.location 不存在的情况下，scope.location 和 scope.backgroundLocation 的值至少有一个是 whenUsing,
                        // 应该让返回值中包含 scope.location=true, 也就是添加 scope.location
                        authSetting.put("scope.userLocation", true)
                    }
                    // The background entry always keeps its own stored value; only the extra
                    // scope.userLocation key above is derived.
                    authSetting.put(appletScopeBean.scope, appletScopeBean.isAllow)
                }
            }
        }

        // withSubscriptions 为 true 时再附带订阅消息设置
        val apiOk = apiOk(event)
        apiOk.put("authSetting", authSetting)
        // Without withSubscriptions the reply is sent now. Otherwise fetchSubscriptionSettings
        // adds subscriptionsSetting to this same object and replies with success whatever the
        // server returns.
        if (!param.optBoolean("withSubscriptions", false)) {
            callback.onSuccess(apiOk)
        } else {
            fetchSubscriptionSettings(apiOk, callback)
        }
    }

    private fun openSettingPage(param: JSONObject, callback: ICallback) {
        // Read before the handler check but used only in the intent for the built-in screen.
        val withSubscriptions = param.optBoolean("withSubscriptions", false)
        val finAppInfo = host.finAppInfo
        // A handler class named in the config may take over the settings page for this applet. In
        // that case the custom page opens and this callback is never invoked, and no
        // onActivityResult reply follows.
        val settingHandler = IScopeSettingHandler.getInstance(host.finAppConfig.scopeSettingHandlerClass)
        if (settingHandler != null && settingHandler.customizeSettingPageOnAppletInfo(finAppInfo.toFinApplet())) {
            settingHandler.openCustomizeSettingPage(context, finAppInfo.toFinApplet())
            return
        }
        // The built-in screen is started for a result with REQUEST_CODE_OPEN_SETTING, so
        // onActivityResult can match it and reply.
        callback.startActivityForResult(createAppletScopeSettingIntent(context, finAppInfo.appId, finAppInfo.appTitle, withSubscriptions, true), REQUEST_CODE_OPEN_SETTING)
    }

    /**
     * Validates the scope name, asks the scope manager to request it from the user, records the
     * outcome through authResultCallback, then replies with success or an auth-deny error.
     */
    fun authorize(event: String, param: JSONObject, callback: ICallback) {
        // 检查 scope 是否有效
        val scopeStr = param.optString("scope")
        val appletScopeManager = AppletScopeManager(context, host.appId)
        // isScopeValid gives the matching bean or null; a missing or unknown scope string ends
        // here with the invalid-scope error and no prompt.
        val appletScopeBean = appletScopeManager.isScopeValid(scopeStr)
        if (appletScopeBean == null) {
            invalidScope(callback, event)
            return
        }

        val scopeRequest = ScopeRequest()
        scopeRequest.addScope(appletScopeBean)
        appletScopeManager.requestScope(host, scopeRequest){
            // The outcome is passed to the manager first, keyed by the bean's scope, and only then
            // is the caller answered.
            appletScopeManager.authResultCallback(appletScopeBean.scope, it)
            if (it) {
                callback.onSuccess(apiOk(event))
            } else {
                authDeny(callback, event)
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure ends the call: user id (10000), tmplIds
     * type and emptiness (10001), each id (10004), background state (10005), count (20003), then a
     * pending request. Only after all of them pass is requestPending set and the template list
     * fetched.
     */
    private fun requestSubscribeMessage(
        param: JSONObject,
        callback: ICallback
    ) {
        val finAppConfig = host.finAppConfig
        val userId = finAppConfig.userId
        if (userId.isNullOrEmpty()) {
            callback.onFail(JSONObject().apply {
                put("errCode", 10000)
                put("errMsg", "UserId not set")
            })
            return
        }

        // opt keeps the raw value, so a string or object passed as tmplIds is rejected with a type
        // message instead of being treated as empty.
        val tmplIdsObject = param.opt("tmplIds")
        if (tmplIdsObject !is JSONArray) {
            callback.onFail(JSONObject().apply {
                put("errCode", 10001)
                put("errMsg", "parameter error: parameter.tmplIds should be Array")
            })
            return
        }

        // An empty array passes the type check above and is rejected here.
        val tmplIds = param.optJSONArray("tmplIds")
        if (tmplIds == null || tmplIds.length() == 0) {
            callback.onFail(JSONObject().apply {
                put("errCode", 10001)
                put("errMsg", "TmplIds can't be empty")
            })
            return
        }

        // A set removes duplicate ids, so ["a","a","b"] counts as two templates for the limit
        // below.
        val tmplSet = mutableSetOf<String>()
        for (i in 0 until tmplIds.length()) {
            val tmpl = tmplIds.getString(i)
            // One id that is empty or the text "null" rejects the whole call, even when the other
            // ids are valid; a JSON null element reads as "null" through getString.
            if (tmpl.isNullOrEmpty() || tmpl == "null") {
                callback.onFail(JSONObject().apply {
                    put("errCode", 10004)
                    put("errMsg", "Invalid template id")
                })
                return
            }
            tmplSet.add(tmpl)
        }

        // Checked after parameter validation, so a bad parameter is still reported as such while
        // the host is in the background.
        if (inBackground) {
            callback.onFail(JSONObject().apply {
                put("errCode", 10005)
                put("errMsg", "Cannot show subscribe message UI")
            })
            return
        }

        // The limit counts distinct ids: ["a","b","c","d"] gives 4 and fails with 20003, while
        // ["a","a","b","c"] gives 3 and continues.
        if (tmplSet.size > 3) {
            callback.onFail(JSONObject().apply {
                put("errCode", 20003)
                put("errMsg", "Templates count out of max bounds")
            })
            return
        } else if (requestPending) {
            callback.onFail(JSONObject().apply {
                put("errMsg", "last call has not ended")
            })
            return
        }

        // The set keeps insertion order, so ids ["b","a","b"] are sent as "b,a".
        val templateIds = tmplSet.toList().joinToString(separator = ",")

        val tlsConfig = host.finStoreConfig
        val appId = host.finAppInfo.appId
        // The user id is sent encoded; if encoding yields null, an empty string is sent instead.
        val encodedUserId = CryptoUtils2.Companion.getInstance().encodeContentBySM(userId) ?: ""
        // Set only after every synchronous check, so the early failures above never leave the flag
        // set.
        requestPending = true
        RestClientFactory.getApiService()
            .getTemplateListByIds(gSon.toJson(tlsConfig), appId, encodedUserId, templateIds)
            .enqueue(object : Callback<ApiResponse<AppletTemplateListResp>> {
                override fun onResponse(
                    call: Call<ApiResponse<AppletTemplateListResp>>,
                    response: Response<ApiResponse<AppletTemplateListResp>>
                ) {
                    // A successful response with a non-empty list goes to handleTemplateSubscribe,
                    // which then takes over clearing requestPending; the other outcomes in this
                    // method clear it themselves.
                    if (response.isSuccessful) {
                        (response.body() as ApiResponse<AppletTemplateListResp>).data?.list?.let {
                            // An empty list means none of the ids matched, reported as 20001.
                            if (it.isEmpty()) {
                                callback.onFail(JSONObject().apply {
                                    put("errCode", 20001)
                                    put("errMsg", "No template data return, verify the template id exist")
                                })
                                requestPending = false
                            } else {
                                handleTemplateSubscribe(it, callback)
                            }
                        } ?: run {
                            // Reached when the body has no data or no list.
                            callback.onFail(JSONObject().apply {
                                put("errCode", 10002)
                                put("errMsg", "Request list fail")
                            })
                            requestPending = false
                        }
                    } else {
                        FLog.d("RestUtil", "response is not successful:$response")
                        // Server error codes are mapped to applet codes: a missing template gives
                        // 20001, a preview app gives 10001, a common error gives 20001 with the
                        // server's message when present, and anything else gives 10002.
                        val apiError = ApiError.convert(response)
                        val message = if (apiError?.errorMsg.isNullOrBlank()) apiError?.bodyError else apiError?.errorMsg
                        val throwable = Throwable(message)
                        val jsonObject = JSONObject()
                        when {
                            hasText(apiError?.errcode) && apiError?.errcode == "ECODE_MESSAGE_TEMPLATE_NOT_EXIST" -> {
                                jsonObject.put("errCode", 20001)
                                jsonObject.put("errMsg", "No template data return, verify the template id exist")
                                callback.onFail(jsonObject)
                                requestPending = false
                            }
                            hasText(apiError?.errcode) && apiError?.errcode == "ECODE_MESSAGE_TEMPLATE_MINI_APP_IS_TEMP" -> {
                                jsonObject.put("errCode", 10001)
                                jsonObject.put(
                                    "errMsg",
                                    "Subscription messages are not supported for preview MiniPrograms that are not linked to a real MiniProgramID"
                                )
                                callback.onFail(jsonObject)
                                requestPending = false
                            }
                            hasText(apiError?.errcode) && apiError?.errcode == "ECODE_MESSAGE_TEMPLATE_COMMON_ERR" -> {
                                jsonObject.put("errCode", 20001)
                                jsonObject.put("errMsg", apiError?.errorMsg ?: "No template data return, verify the template id exist")
                                callback.onFail(jsonObject)
                                requestPending = false
                            }
                            else -> {
                                jsonObject.put("errCode", 10002)
                                jsonObject.put("errMsg", "Request list fail")
                                callback.onFail(jsonObject)
                                requestPending = false
                            }
                        }
                    }
                }

                // On a transport failure the message is logged, the caller gets a failure reply,
                // and requestPending is cleared.
                override fun onFailure(call: Call<ApiResponse<AppletTemplateListResp>>, t: Throwable) {
                    FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                    val apiError: ApiError? = null
                    val jsonObject = JSONObject()
                    when {
                        hasText(apiError?.errcode) && apiError?.errcode == "ECODE_MESSAGE_TEMPLATE_NOT_EXIST" -> {
                            jsonObject.put("errCode", 20001)
                            jsonObject.put("errMsg", "No template data return, verify the template id exist")
                            callback.onFail(jsonObject)
                            requestPending = false
                        }
                        hasText(apiError?.errcode) && apiError?.errcode == "ECODE_MESSAGE_TEMPLATE_MINI_APP_IS_TEMP" -> {
                            jsonObject.put("errCode", 10001)
                            jsonObject.put(
                                "errMsg",
                                "Subscription messages are not supported for preview MiniPrograms that are not linked to a real MiniProgramID"
                            )
                            callback.onFail(jsonObject)
                            requestPending = false
                        }
                        hasText(apiError?.errcode) && apiError?.errcode == "ECODE_MESSAGE_TEMPLATE_COMMON_ERR" -> {
                            jsonObject.put("errCode", 20001)
                            jsonObject.put("errMsg", "No template data return, verify the template id exist")
                            callback.onFail(jsonObject)
                            requestPending = false
                        }
                        else -> {
                            jsonObject.put("errCode", 10002)
                            jsonObject.put("errMsg", "Request list fail")
                            callback.onFail(jsonObject)
                            requestPending = false
                        }
                    }
                }
            })
    }

    /**
     * Sends the user's per-template choices to the server and passes back its map of template id
     * to status code; handleTemplateSubscribe calls it on both the dialog and the no-dialog paths.
     */
    private fun reportTemplateAuth(
        templateList: List<TemplateInfo>,
        onSuccess: (Map<String, Int>?) -> Unit,
        onError: (Throwable, ApiError?) -> Unit
    ) {
        val authTemplateList = arrayListOf<TemplateReportAuthInfo>()
        for (item in templateList) {
            // Templates without an id, or with enableStatus 2, are left out of the report
            // entirely.
            if (item.messageTemplateId.isEmpty() || item.enableStatus == 2) {
                continue
            }
            // Only channels with channelStatus 1 are reported, and the second field is 1 when at
            // least one such channel exists and 2 otherwise. For example, channels A (status 1)
            // and B (status 0) give ["A"] and 1.
            val channels = arrayListOf<String>()
            for (channel in item.channels) {
                if (channel.channelStatus == 1) {
                    channels.add(channel.channelCode)
                }
            }
            authTemplateList.add(
                TemplateReportAuthInfo(
                    item.messageTemplateId,
                    if (channels.size > 0) 1 else 2,
                    item.authorizationType,
                    channels
                )
            )
        }

        val userId = host.finAppConfig.userId
        val encodedUserId = CryptoUtils2.Companion.getInstance().encodeContentBySM(userId) ?: ""
        val appId = host.finAppInfo.appId
        // appId may be null here and is replaced by an empty string.
        val authBody = AppletTemplateAuthReq(appId ?: "", encodedUserId, 1, authTemplateList)
        // Signing runs after the body is fully built, using the store's sdkSecret and cryptType.
        authBody.generateSign(host.finStoreConfig.sdkSecret, host.finStoreConfig.cryptType)

        RestClientFactory.getApiService()
            .reportTemplateAuth(gSon.toJson(host.finStoreConfig), authBody)
            .enqueue(object : Callback<ApiResponse<Map<String, Int>>> {

                override fun onResponse(
                    call: Call<ApiResponse<Map<String, Int>>>,
                    response: Response<ApiResponse<Map<String, Int>>>
                ) {
                    if (response.isSuccessful) {
                        // The server's data map may be null; the success handler receives it as
                        // is.
                        onSuccess((response.body() as ApiResponse<Map<String, Int>>).data)
                    } else {
                        FLog.d("RestUtil", "response is not successful:$response")
                        val apiError = ApiError.convert(response)
                        val message = if (apiError?.errorMsg.isNullOrBlank()) apiError?.bodyError else apiError?.errorMsg
                        val throwable = Throwable(message)
                        // HTTP errors pass the converted ApiError along so onError can read its
                        // errcode; the message prefers errorMsg and falls back to bodyError.
                        onError(throwable, apiError)
                    }
                }

                override fun onFailure(call: Call<ApiResponse<Map<String, Int>>>, t: Throwable) {
                    FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                    // Transport failures have no ApiError, so onError receives null for it.
                    onError(t, null)
                }
            })
    }

    /**
     * Adds subscriptionsSetting to the getSetting reply. mainSwitch is always true, and
     * itemSettings is added only when the server returns a list. HTTP errors and transport
     * failures also end in onSuccess, so getSetting never fails because of this request.
     */
    private fun fetchSubscriptionSettings(
        param: JSONObject,
        callback: ICallback
    ) {
        val tlsConfig = host.finStoreConfig
        val appId = host.finAppInfo.appId
        val userId = host.finAppConfig.userId
        val encodedUserId = CryptoUtils2.Companion.getInstance().encodeContentBySM(userId) ?: ""

        val subscriptionsSetting = JSONObject().apply {
            put("mainSwitch", true)
        }
        RestClientFactory.getApiService()
            .getTemplateList(gSon.toJson(tlsConfig), appId, encodedUserId)
            .enqueue(object : Callback<ApiResponse<AppletTemplateListResp>> {
                override fun onResponse(
                    call: Call<ApiResponse<AppletTemplateListResp>>,
                    response: Response<ApiResponse<AppletTemplateListResp>>
                ) {
                    if (response.isSuccessful) {
                        (response.body() as ApiResponse<AppletTemplateListResp>).data?.list?.let { templateList ->
                            val itemSettings = JSONObject()
                            // Entries without an id are skipped. For the rest, updateAuthResult is
                            // called before authResult is read, so the value written reflects the
                            // template's current fields.
                            templateList.forEach {
                                if (it.messageTemplateId.isEmpty()) {
                                    return@forEach
                                }
                                it.updateAuthResult()
                                itemSettings.put(it.messageTemplateId, it.authResult)
                            }
                            subscriptionsSetting.put("itemSettings", itemSettings)
                            param.put("subscriptionsSetting", subscriptionsSetting)
                            callback.onSuccess(param)
                        } ?: run {
                            param.put("subscriptionsSetting", subscriptionsSetting)
                            callback.onSuccess(param)
                        }
                    } else {
                        FLog.d("RestUtil", "response is not successful:$response")
                        val apiError = ApiError.convert(response)
                        val message = if (apiError?.errorMsg.isNullOrBlank()) apiError?.bodyError else apiError?.errorMsg
                        val throwable = Throwable(message)
                        param.put("subscriptionsSetting", subscriptionsSetting)
                        callback.onSuccess(param)
                    }
                }

                override fun onFailure(call: Call<ApiResponse<AppletTemplateListResp>>, t: Throwable) {
                    FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                    param.put("subscriptionsSetting", subscriptionsSetting)
                    callback.onSuccess(param)
                }
            })
    }

    /**
     * Takes over once the template list has been fetched. It filters usable templates and requires
     * a single subscribeType among them. It then replies at once, reports no-dialog
     * authorizations, or shows the dialog and reports its outcome.
     */
    private fun handleTemplateSubscribe(
        templateList: List<TemplateInfo>,
        callback: ICallback
    ) {
        val templateListOnline = arrayListOf<TemplateInfo>()
        val templateTypes = mutableSetOf<Any?>()
        for (item in templateList) {
            // Templates missing an id or title are dropped and do not count toward the type check.
            if (!hasText(item.messageTemplateId) || !hasText(item.title)) {
                continue
            }
            templateTypes.add(item.subscribeType)
            templateListOnline.add(item)
        }

        if (templateListOnline.isEmpty()) {
            callback.onFail(JSONObject().apply {
                put("errCode", 20001)
                put("errMsg", "No template data return, verify the template id exist")
            })
            requestPending = false
            return
        } else if (templateTypes.size > 1) {
            callback.onFail(JSONObject().apply {
                put("errCode", 20002)
                put("errMsg", "Templates type must be same")
            })
            requestPending = false
            return
        }

        var hasNoDialogAuthorization = false
        var needDialog = false
        val result = JSONObject()
        // Walks templates in order. Disabled ones (enableStatus 2) and no-dialog ones
        // (authorizationType 2) get their current authResult written, and the first template
        // needing a dialog stops the loop. For [disabled, type 2, type 1], the first two are
        // written and then needDialog is set.
        for (item in templateListOnline) {
            if (item.enableStatus == 2) {
                item.updateAuthResult()
                result.put(item.messageTemplateId, item.authResult)
            } else if (item.authorizationType == 2) {
                hasNoDialogAuthorization = true
                item.updateAuthResult()
                result.put(item.messageTemplateId, item.authResult)
            } else {
                // 需要弹窗
                needDialog = true
                break
            }
        }

        // Shared failure handler for the report call. Both branches reply 10003, and only a
        // common-error code lets the server's message through.
        val onError: (Throwable, ApiError?) -> Unit = { throwable, error ->
            val jsonObject = JSONObject()
            when {
                hasText(error?.errcode) && error?.errcode == "ECODE_MESSAGE_TEMPLATE_COMMON_ERR" -> {
                    jsonObject.put("errCode", 10003)
                    jsonObject.put("errMsg", error?.errorMsg ?: "Request subscribe fail")
                    callback.onFail(jsonObject)
                    requestPending = false
                }
                else -> {
                    jsonObject.put("errCode", 10003)
                    jsonObject.put("errMsg", "Request subscribe fail")
                    callback.onFail(jsonObject)
                    requestPending = false
                }
            }
        }

        // 既不需要弹窗也没有需要上报的模板，直接返回
        if (!needDialog && !hasNoDialogAuthorization) {
            // Reached only when every usable template is disabled; result then holds each one's
            // authResult.
            callback.onSuccess(result)
            requestPending = false
            return
        }

        // Success handler for the no-dialog path. A null map falls back to each usable template's
        // local authResult. Otherwise only codes 1, 2 and 3 overwrite entries, so an unknown code
        // leaves any value already in result.
        val okCallback: (Map<String, Int>?) -> Unit = {
            if (it == null) {
                // 上报结果为空时降级返回
                templateListOnline.forEach { templateInfo ->
                    result.put(templateInfo.messageTemplateId, templateInfo.authResult)
                }
            } else {
                it.forEach { item ->
                    val authResultValue = when (item.value) {
                        // 1-同意、2-拒绝、3-禁用
                        1 -> "accept"
                        2 -> "reject"
                        3 -> "ban"
                        else -> null
                    }
                    authResultValue?.let { resultValue ->
                        result.put(item.key, resultValue)
                    }
                }
            }
            callback.onSuccess(result)
            requestPending = false
        }

        // The dialog receives all usable templates, including those the loop above already wrote
        // to result.
        if (needDialog) {
            // 存在需要弹窗授权的模板
            if (!ActivityWindowUtils.isFinishingOrDestroyed(host.activity)) {
                val dialog = AppletSubscribeMessageDialog(
                    host.activity,
                    host.finAppInfo,
                    templateListOnline,
                    host.finAppConfig,
                    object : AppletSubscribeDialogCallback {
                        // The dialog's local results are written first, and the server's codes
                        // then overwrite matching ids, so a null or partial server map still
                        // leaves every template in finalAuthTemplateList answered.
                        override fun onComplete(finalAuthTemplateList: List<TemplateInfo>) {
                            finalAuthTemplateList.forEach { item ->
                                result.put(item.messageTemplateId, item.authResult)
                            }

                            // Uses the same code mapping as okCallback, but a null map simply
                            // keeps the dialog's values.
                            reportTemplateAuth(finalAuthTemplateList, { authResults ->
                                authResults?.forEach { item ->
                                    val authResultValue = when (item.value) {
                                        // 1-同意、2-拒绝、3-禁用
                                        1 -> "accept"
                                        2 -> "reject"
                                        3 -> "ban"
                                        else -> null
                                    }
                                    authResultValue?.let { resultValue ->
                                        result.put(item.key, resultValue)
                                    }
                                }
                                callback.onSuccess(result)
                                requestPending = false
                            }, onError)
                        }
                    }
                )
                dialog.show()
            } else {
                callback.onFail(JSONObject().apply {
                    put("errCode", 10005)
                    put("errMsg", "Cannot show subscribe message UI")
                })
                requestPending = false
            }
        } else {
            // 无需弹窗，直接上报
            reportTemplateAuth(templateListOnline, okCallback, onError)
        }
    }

    companion object {
        /**
         * Shared by openSettingPage and onActivityResult so the settings screen's result can be
         * matched.
         */
        private const val REQUEST_CODE_OPEN_SETTING = 1024
    }
}
