/*
 * Resolves applet information for a launch, either from the store's REST service through Retrofit
 * or from a handler class named in FinAppConfig, and returns a FinApplet or an ApiError through
 * lambdas the caller supplies. fetchApplet and fetchGrayApplet build the request and choose the
 * encrypted or plain service from FinStoreConfig.encryptServerData. They then pass the resulting
 * Call to one of two private enqueue extensions. Those extensions map transport failures and
 * non-2xx replies to code 12003 and record an event for release builds. Otherwise they convert the
 * body, or fall back to the caller's cached applet when the body has no data, reject a mismatching
 * project type with 11013, and fill in sequence and hashcode before reporting success. The lazily
 * built device id and the StoreManager singleton are shared by every request made through one
 * loader.
 */
package com.syvonix.lib.applet.localframework

import android.annotation.SuppressLint
import android.app.Application

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.service.localinterface.FetchAppletInfoConverter
import com.syvonix.lib.applet.service.localinterface.LocalHandlerLoader
import com.syvonix.lib.applet.report.EventRecord
import com.syvonix.lib.applet.modules.common.DeviceIdGenerator
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.isLessThan
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.net.api.RestClientFactory
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.AppletInfoReq
import com.syvonix.lib.applet.rest.model.AppletInfoReqExt
import com.syvonix.lib.applet.rest.model.AppletInfoVersionReq
import com.syvonix.lib.applet.rest.model.EncryptInfo
import com.syvonix.lib.applet.rest.model.Exp
import com.syvonix.lib.applet.rest.model.FinStoreApp
import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig
import com.syvonix.lib.applet.rest.model.GrayAppletVersionReq
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchAppletInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.utils.FinClipSDKCoreUtil

import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.CountDownLatch

/**
 * The only state kept between calls is the lazily built device id. Every outcome leaves through
 * the onSuccess or onError lambda given to each fetch, because the public methods return Unit.
 */
internal class AppletInfoLoader constructor(
    private val application: Application,
    private val finAppConfig: FinAppConfig,
    private val finStoreConfig: FinStoreConfig
) {
    /**
     * Built on first use and then reused in the header arguments of every remote request from this
     * instance, so DeviceIdGenerator runs at most once per loader.
     */
    private val deviceId: String by lazy {
        DeviceIdGenerator(application).generate()
    }

    /**
     * Returns the shared StoreManager. Only its appletStore is read here, and it is passed into
     * each toFinApplet conversion so that converted applets are tied to the same store.
     */
    private fun createApiClient(): StoreManager {
        return StoreManager.getInstance(application)
    }

    /**
     * Looks up an applet by codeId in the store. The user id sent is memberUserId when it has
     * text, otherwise userId. When encryptUserId is on and encoding yields text, that id is sent
     * under the key encryptedUserId instead of userId. envVersion null is sent as an empty string.
     * The cached applet's hashcode goes into the call, and that same applet becomes the result
     * when the reply carries no data.
     */
    fun fetchApplet(
        eventType: Int,
        allowApplet: Boolean,
        allowComponent: Boolean,
        codeId: String,
        sequence: Int?,
        envVersion: String?,
        mopQrCodeSign: String,
        applet: FinApplet?,
        onSuccess: (FinApplet) -> Unit,
        onError: (ApiError) -> Unit
    ) {
        val memberUserId = if (finAppConfig.memberUserId.hasText()) {
            finAppConfig.memberUserId
        } else {
            finAppConfig.userId
        }
        // requestUserId stays null when encryptUserId is off, and the branch below then sends the
        // plain id.
        val requestUserId = if (finStoreConfig.encryptUserId) {
            FinClipSDKCoreUtil.getFinClipSDKCore().encodeContentBySM(memberUserId)
        } else {
            null
        }

        // Exactly one entry is added. Example: encryptUserId false and memberUserId blank gives a
        // single ("userId", finAppConfig.userId) entry.
        val userInfo: MutableList<AppletInfoReqExt> = ArrayList()
        if (requestUserId.hasText()) {
            userInfo.add(AppletInfoReqExt("encryptedUserId", requestUserId!!))
        } else {
            userInfo.add(AppletInfoReqExt("userId", memberUserId))
        }

        if (finStoreConfig.encryptServerData) {
            // A fresh uuid is created for each encrypted request. It is written into the signed
            // body and also handed to enqueueEncryptedStoreRequest, which compares it with the
            // uuid inside the decrypted reply.
            val uuid = UUID.randomUUID()
                .toString()

            RestClientFactory.getEncryptedApiService().getEncryptedAppletInfo(
                gSon.toJson(finStoreConfig),
                deviceId,
                applet?.hashcode,
                mopQrCodeSign,
                AppletInfoReq(
                    finStoreConfig.apiServer,
                    codeId,
                    emptyList(),
                    userInfo,
                    envVersion.nullToEmpty()
                ).also {
                    it.uuid = uuid
                    it.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
                }
            ).enqueueEncryptedStoreRequest(
                eventType,
                allowApplet,
                allowComponent,
                codeId,
                envVersion,
                sequence,
                applet,
                uuid,
                onSuccess,
                onError
            )
        } else {
            // The plain body carries no uuid, so the reply is read directly, with no decryption
            // and no uuid comparison.
            RestClientFactory.getApiService().getAppletInfo(
                gSon.toJson(finStoreConfig),
                deviceId,
                applet?.hashcode,
                mopQrCodeSign,
                AppletInfoReq(
                    finStoreConfig.apiServer,
                    codeId,
                    emptyList(),
                    userInfo,
                    envVersion.nullToEmpty()
                ).also { it.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType) }
            ).enqueuePlainStoreRequest(
                eventType,
                allowApplet,
                allowComponent,
                codeId,
                envVersion,
                sequence,
                applet,
                onSuccess,
                onError
            )
        }
    }

    /**
     * Chooses one of three sources. When local is true, the configured handler answers
     * asynchronously. When envVersion is "review" and sequence passes the isLessThan(0) guard, a
     * specific version is fetched by appId and sequence. Every other case sends a gray-release
     * query carrying the customGrayVersion rules. Both remote branches split again on
     * encryptServerData.
     */
    fun fetchGrayApplet(
        eventType: Int,
        allowApplet: Boolean,
        allowComponent: Boolean,
        local: Boolean,
        appId: String,
        envVersion: String?,
        sequence: Int?,
        applet: FinApplet?,
        customGrayVersion: List<GrayAppletVersionConfig>?,
        startParams: FinAppInfo.StartParams?,
        extraData: Map<String, Any>?,
        onSuccess: (FinApplet) -> Unit,
        onError: (ApiError) -> Unit
    ) {
        // envVersion is forwarded into the appType parameter, where a non-blank value is parsed
        // with FinAppletType.parse. sync is false, so this call returns before the handler
        // answers.
        if (local) {
            fetchLocalInterfaceApplet(
                allowApplet,
                allowComponent,
                appId,
                envVersion,
                startParams,
                extraData,
                onSuccess,
                onError,
                false
            )
        } else if (envVersion == "review" && !sequence.isLessThan(0)) {
            // The encrypted review lookup sends appId, sequence and the member id (or the plain
            // user id as fallback) in a signed body with a fresh uuid. sequence!! throws if
            // sequence is null at this point.
            if (finStoreConfig.encryptServerData) {
                val uuid = UUID.randomUUID()
                    .toString()
                val memberUserId = if (finAppConfig.memberUserId.hasText()) {
                    finAppConfig.memberUserId
                } else {
                    finAppConfig.userId
                }
                RestClientFactory.getEncryptedApiService().getEncryptedAppletVersionInfo(
                    gSon.toJson(finStoreConfig),
                    deviceId,
                    AppletInfoVersionReq(appId, sequence!!, memberUserId).also {
                        it.uuid = uuid
                        it.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
                    }
                ).enqueueEncryptedStoreRequest(
                    eventType,
                    allowApplet,
                    allowComponent,
                    appId,
                    envVersion,
                    sequence,
                    applet,
                    uuid,
                    onSuccess,
                    onError
                )
            } else {
                // The plain review lookup passes appId and sequence as separate arguments. No
                // signed body and no user id are sent.
                RestClientFactory.getApiService().getAppletVersionInfo(
                    gSon.toJson(finStoreConfig),
                    deviceId,
                    appId,
                    sequence!!
                ).enqueuePlainStoreRequest(
                    eventType,
                    allowApplet,
                    allowComponent,
                    appId,
                    envVersion,
                    sequence,
                    applet,
                    onSuccess,
                    onError
                )
            }
        } else {
            // Without custom rules, an empty list is sent, and Exp is sent default-constructed.
            // This encrypted variant signs with generateSignV2 and leaves xUserId entries
            // untouched, unlike the plain variant below.
            if (finStoreConfig.encryptServerData) {
                val uuid = UUID.randomUUID()
                    .toString()

                RestClientFactory.getEncryptedApiService().getEncryptedGrayAppletVersion(
                    gSon.toJson(finStoreConfig),
                    deviceId,
                    applet?.hashcode,
                    GrayAppletVersionReq(
                        appId,
                        customGrayVersion ?: emptyList(),
                        Exp()
                    ).also {
                        it.uuid = uuid
                        it.generateSignV2(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
                    }
                ).enqueueEncryptedStoreRequest(
                    eventType,
                    allowApplet,
                    allowComponent,
                    appId,
                    envVersion,
                    sequence,
                    applet,
                    uuid,
                    onSuccess,
                    onError
                )
            } else {
                // Rewrites the caller's GrayAppletVersionConfig objects in place. An entry keyed
                // xUserId whose string value is non-empty gets the key encryptedUserId and the
                // encoded value. Example: [xUserId = "u1"] becomes [encryptedUserId =
                // encodeContentBySM("u1")]. Because the key changes, a second pass over the same
                // list leaves that entry alone, so each entry is encoded once.
                if (finStoreConfig.encryptUserId) {
                    customGrayVersion?.forEach {
                        if (it.key == "xUserId") {
                            val xUserId = it.value.toString()
                            if (xUserId.isNotEmpty()) {
                                it.key = "encryptedUserId"
                                it.value = FinClipSDKCoreUtil.getFinClipSDKCore().encodeContentBySM(xUserId)
                            }
                        }
                    }
                }

                // Signed with generateSign, not generateSignV2, over a request that has no uuid.
                RestClientFactory.getApiService().getGrayAppletVersion(
                    gSon.toJson(finStoreConfig),
                    deviceId,
                    applet?.hashcode,
                    GrayAppletVersionReq(
                        appId,
                        customGrayVersion ?: emptyList(),
                        Exp()
                    ).also { it.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType) }
                ).enqueuePlainStoreRequest(
                    eventType,
                    allowApplet,
                    allowComponent,
                    appId,
                    envVersion,
                    sequence,
                    applet,
                    onSuccess,
                    onError
                )
            }
        }
    }

    /**
     * Asks the handler class named by localInterfaceAppletHandlerClass for applet data. The
     * FetchAppletInfo it returns is converted into a FinApplet of type LOCAL_INTERFACE, bound to
     * the store's apiServer and carrying no hashcode. With sync true, the calling thread waits on
     * a latch until a handler callback runs. With sync false, the method returns at once and the
     * callbacks report later.
     */
    private fun fetchLocalInterfaceApplet(
        allowApplet: Boolean,
        allowComponent: Boolean,
        appId: String,
        appType: String?,
        startParams: FinAppInfo.StartParams?,
        extraData: Map<String, Any?>?,
        onSuccessCallback: (FinApplet) -> Unit,
        onErrorCallback: (ApiError) -> Unit,
        sync: Boolean
    ) {
        val handler = LocalHandlerLoader.loadHandler(finAppConfig.localInterfaceAppletHandlerClass)
        // If no handler can be loaded, the request fails immediately with code 13021 and no
        // request is built.
        if (handler == null) {
            val error = ApiError.withError(
                application.getLocalResString(R.string.fin_applet_error_code_local_interface_applet_handler_is_null),
                13021
            )
            onErrorCallback.invoke(error)
            return
        }
        if (sync) {
            // The latch has a count of one. Each path through onSuccess and onError counts it down
            // after invoking the caller's lambda. await has no timeout, so the calling thread
            // stays blocked until the handler calls back.
            val latch = CountDownLatch(1)
            val apiServer = finStoreConfig.apiServer
            // appType is assigned only when it is non-blank. A null or blank value leaves whatever
            // fromLocalInterface set.
            val request = IFinAppletRequest.fromLocalInterface(apiServer, appId).apply {
                if (!appType.isNullOrBlank()) {
                    this.appType = FinAppletType.parse(appType)
                }
                this.extraData = extraData
                this.startParams = startParams
            }
            handler.getAppletInfo(application, request, object : FinCallback<FetchAppletInfo> {
                override fun onSuccess(result: FetchAppletInfo) {
                    // The conversion receives the local-interface type name, the store's
                    // appletStore, appType (null becomes empty), the apiServer captured above and
                    // extraData. No hashcode is passed.
                    val applet = FetchAppletInfoConverter.convert(result).toFinApplet(
                        IFinAppletRequest.Type.LOCAL_INTERFACE.name,
                        null,
                        createApiClient().appletStore,
                        appType.nullToEmpty(),
                        apiServer,
                        extraData,
                        null
                    )
                    // A true result from isAppletAllowed means the project type does not fit the
                    // allow flags. In that case the caller receives 11013, with the applet's
                    // projectType in the message, instead of the applet.
                    if (isAppletAllowed(allowApplet, allowComponent, applet)) {
                        onErrorCallback.invoke(
                            ApiError.withError(
                                application.getLocalResString(
                                    R.string.fat_incorrect_project_type,
                                    applet.projectType
                                ),
                                11013
                            )
                        )
                        // The latch is counted down before returning, so an early rejection still
                        // releases the waiting thread.
                        latch.countDown()
                        return
                    }
                    onSuccessCallback.invoke(applet)
                    latch.countDown()
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    val error =
                        ApiError.withError(errorMessage.nullToEmpty(), errorCode)
                    // The handler's code is stored both as the error code and as httpStatusCode.
                    error.httpStatusCode = errorCode
                    onErrorCallback.invoke(error)
                    latch.countDown()
                }

                override fun onProgress(status: Int, info: String?) {
                }
            })
            latch.await()
        } else {
            // Builds the same request and performs the same conversion as the sync branch, but
            // without a latch. The lambdas run on whichever thread the handler uses to call back.
            handler.getAppletInfo(
                application,
                IFinAppletRequest.fromLocalInterface(finStoreConfig.apiServer, appId).apply {
                    if (!appType.isNullOrBlank()) {
                        this.appType = FinAppletType.parse(appType)
                    }
                    this.extraData = extraData
                    this.startParams = startParams
                },
                object : FinCallback<FetchAppletInfo> {
                    override fun onSuccess(result: FetchAppletInfo) {
                        val applet = FetchAppletInfoConverter.convert(result).toFinApplet(
                            IFinAppletRequest.Type.LOCAL_INTERFACE.name,
                            null,
                            createApiClient().appletStore,
                            appType.nullToEmpty(),
                            finStoreConfig.apiServer,
                            extraData,
                            null
                        )
                        if (isAppletAllowed(allowApplet, allowComponent, applet)) {
                            onErrorCallback.invoke(
                                ApiError.withError(
                                    application.getLocalResString(
                                        R.string.fat_incorrect_project_type,
                                        applet.projectType
                                    ),
                                    11013
                                )
                            )
                            return
                        }
                        onSuccessCallback.invoke(applet)
                    }

                    override fun onError(errorCode: Int, errorMessage: String?) {
                        val error =
                            ApiError.withError(errorMessage.nullToEmpty(), errorCode)
                        error.httpStatusCode = errorCode
                        onErrorCallback.invoke(error)
                    }

                    override fun onProgress(status: Int, info: String?) {
                    }
                }
            )
        }
    }

    /**
     * Forwards store-request telemetry to eventRecorder under APPLET_RUNNING_DEFAULT_OR_DIRECT. In
     * this class it is called only from the two onFailure handlers and the two non-2xx branches,
     * each time with appVersion, encrypt, xUserId and lastModified set to null.
     */
    private fun recordEvent(
        envVersion: String?,
        appId: String,
        appVersion: String?,
        sequence: Int?,
        encrypt: Boolean?,
        xUserId: String?,
        lastModified: String?,
        apiServer: String?,
        url: String?,
        errMessage: String?,
        timestamp: Long,
        eventType: Int
    ) {
        // An event is recorded only when envVersion is "release" and the store is not offline. For
        // example, "trial", "review" or a null envVersion records nothing.
        if (envVersion == "release"
            && !finStoreConfig.isOffline
        ) {
            eventRecorder.record(
                appId,
                appVersion,
                sequence,
                encrypt,
                xUserId,
                lastModified,
                apiServer,
                url,
                errMessage,
                timestamp,
                eventType,
                EventRecord.EventType.APPLET_RUNNING_DEFAULT_OR_DIRECT
            )
        }
    }

    /**
     * Sends the encrypted call asynchronously. A 2xx body with data is decrypted with sdkSecret
     * and accepted only when its uuid equals the one generated for this request. A 2xx body
     * without data falls back to the caller's applet.
     */
    @SuppressLint("CheckResult")
    private fun Call<ApiResponse<EncryptInfo<FinStoreApp>>>.enqueueEncryptedStoreRequest(
        eventType: Int,
        allowApplet: Boolean,
        allowComponent: Boolean,
        appId: String,
        envVersion: String?,
        sequence: Int?,
        applet: FinApplet?,
        uuid: String,
        onSuccess: (FinApplet) -> Unit,
        onError: (ApiError) -> Unit
    ) {
        // The URL is taken from the request before enqueue so that failure events can report it.
        val url = request().url
            .toString()

        enqueue(object : Callback<ApiResponse<EncryptInfo<FinStoreApp>>> {
            // Holds the error text that the following recordEvent call reports. Each failure path
            // sets it just before the event is recorded.
            private var MopMsg: String? = null

            override fun onFailure(
                call: Call<ApiResponse<EncryptInfo<FinStoreApp>>>,
                t: Throwable
            ) {
                // Both branches send the caller the same 12003 error and differ only in the
                // recorded message. A timeout whose message is blank is recorded as "Socket
                // timeout".
                if (t is SocketTimeoutException) {
                    MopMsg = t.localizedMessage.nullToEmpty().ifBlank { "Socket timeout" }
                    onError.invoke(
                        ApiError.withError(
                            application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                            12003
                        )
                    )
                } else {
                    MopMsg = t.localizedMessage.nullToEmpty()
                    onError.invoke(
                        ApiError.withError(
                            application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                            12003
                        )
                    )
                }

                // The event is recorded after onError has already been invoked, using the store's
                // apiServer and the URL captured before enqueue.
                recordEvent(
                    envVersion,
                    appId,
                    null,
                    sequence,
                    null,
                    null,
                    null,
                    finStoreConfig.apiServer,
                    url,
                    MopMsg,
                    System.currentTimeMillis(),
                    eventType
                )
            }

            @SuppressLint("StaticFieldLeak")
            override fun onResponse(
                call: Call<ApiResponse<EncryptInfo<FinStoreApp>>>,
                response: Response<ApiResponse<EncryptInfo<FinStoreApp>>>
            ) {
                // The reply is processed inside doAsync. return@doAsync ends only that block, and
                // every outcome below is reported from inside it through onError or onSuccess.
                doAsync {
                    // A non-2xx reply is converted with ApiError.convert, then
                    // translateSpecificError is applied with 12003 and the localized failure text.
                    // It is reported first and recorded afterwards, with its bodyError as the
                    // message.
                    if (!response.isSuccessful) {
                        val error = ApiError.convert(response).translateSpecificError(
                            12003,
                            application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                            application
                        )
                        onError.invoke(error)
                        MopMsg = error.bodyError
                        recordEvent(
                            envVersion,
                            appId,
                            null,
                            sequence,
                            null,
                            null,
                            null,
                            finStoreConfig.apiServer,
                            url,
                            MopMsg,
                            System.currentTimeMillis(),
                            eventType
                        )
                        return@doAsync
                    }
                    val body = response.body()!!
                    val encryptInfo = body.data
                    val resultApplet: FinApplet?
                    if (encryptInfo == null) {
                        // With no data, the caller's cached applet is reused. It still goes
                        // through the project-type check, and its hashcode is still replaced
                        // below.
                        resultApplet = applet
                    } else {
                        val info = encryptInfo.decryptInfo(
                            finStoreConfig.sdkSecret,
                            FinStoreApp::class.java
                        )
                        // A uuid that differs from the one sent means the decrypted payload does
                        // not belong to this request. That case is reported as 12006 with
                        // httpStatusCode 500, and no event is recorded for it.
                        if (info.uuid == uuid) {
                            resultApplet = info.data!!.toFinApplet(
                                null,
                                null,
                                createApiClient().appletStore,
                                envVersion.nullToEmpty(),
                                finStoreConfig.apiServer,
                                null,
                                body.hashcode
                            )
                        } else {
                            val error = ApiError.withError(
                                application.getLocalResString(R.string.fin_applet_error_code_applet_info_decrypt_failed)
                                    .orDefault(),
                                12006
                            )
                            error.httpStatusCode = 500
                            onError.invoke(error)
                            return@doAsync
                        }
                    }
                    // The !! requires that either the reply carried data or the caller passed a
                    // cached applet. A true result rejects the applet with 11013 before its
                    // sequence or hashcode is touched.
                    if (isAppletAllowed(allowApplet, allowComponent, resultApplet!!)) {
                        onError.invoke(
                            ApiError.withError(
                                application.getLocalResString(
                                    R.string.fat_incorrect_project_type,
                                    resultApplet.projectType
                                ),
                                11013
                            )
                        )
                        return@doAsync
                    }
                    // The sequence is filled in only when the applet's own sequence is 0. Then
                    // hashcode is overwritten with the reply's hashcode, including when a cached
                    // applet was reused.
                    resultApplet.setSequenceIfAbsent(sequence)
                    resultApplet.hashcode = body.hashcode
                    onSuccess.invoke(resultApplet)
                }
            }
        })
    }

    /**
     * Follows the same flow as the encrypted variant, minus decryption and the uuid check. When
     * data is present, it is converted using the reply's hashcode; when data is absent, the
     * caller's applet is used instead.
     */
    private fun Call<ApiResponse<FinStoreApp>>.enqueuePlainStoreRequest(
        eventType: Int,
        allowApplet: Boolean,
        allowComponent: Boolean,
        appId: String,
        envVersion: String?,
        sequence: Int?,
        applet: FinApplet?,
        onSuccess: (FinApplet) -> Unit,
        onError: (ApiError) -> Unit
    ) {
        val url = request().url
            .toString()

        // onFailure below reports 12003 and records an event. A successful reply's conversion,
        // checks and callbacks all run inside doAsync.
        enqueue(object : Callback<ApiResponse<FinStoreApp>> {
            private var MopMsg: String? = null

            override fun onFailure(
                call: Call<ApiResponse<FinStoreApp>>,
                t: Throwable
            ) {
                // As in the encrypted variant, the caller always receives 12003. Only the recorded
                // text differs, and a blank timeout message is recorded as "Socket timeout".
                if (t is SocketTimeoutException) {
                    MopMsg = t.localizedMessage.nullToEmpty().ifBlank { "Socket timeout" }
                    onError.invoke(
                        ApiError.withError(
                            application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                            12003
                        )
                    )
                } else {
                    MopMsg = t.localizedMessage.nullToEmpty()
                    onError.invoke(
                        ApiError.withError(
                            application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                            12003
                        )
                    )
                }

                recordEvent(
                    envVersion,
                    appId,
                    null,
                    sequence,
                    null,
                    null,
                    null,
                    finStoreConfig.apiServer,
                    url,
                    MopMsg,
                    System.currentTimeMillis(),
                    eventType
                )
            }

            @SuppressLint("StaticFieldLeak")
            override fun onResponse(
                call: Call<ApiResponse<FinStoreApp>>,
                response: Response<ApiResponse<FinStoreApp>>
            ) {
                // return@doAsync ends only this block. Each outcome is delivered through exactly
                // one of the two lambdas.
                doAsync {
                    // A non-2xx reply is translated to 12003 and reported, then recorded with
                    // bodyError as its message.
                    if (!response.isSuccessful) {
                        val error = ApiError.convert(response).translateSpecificError(
                            12003,
                            application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                            application
                        )

                        onError.invoke(error)
                        MopMsg = error.bodyError
                        recordEvent(
                            envVersion,
                            appId,
                            null,
                            sequence,
                            null,
                            null,
                            null,
                            finStoreConfig.apiServer,
                            url,
                            MopMsg,
                            System.currentTimeMillis(),
                            eventType
                        )
                        return@doAsync
                    }
                    val body = response.body()!!
                    val data = body.data
                    // Example: if the reply has data, the converted applet is used even when a
                    // cached applet was passed in. If data is null, the cached applet is used. If
                    // both are null, the !! below throws.
                    val resultApplet = data?.toFinApplet(
                        null,
                        null,
                        createApiClient().appletStore,
                        envVersion.nullToEmpty(),
                        finStoreConfig.apiServer,
                        null,
                        body.hashcode
                    )
                        ?: applet

                    // A true result means the project type does not fit the flags, so the caller
                    // gets 11013 instead of the applet.
                    if (isAppletAllowed(allowApplet, allowComponent, resultApplet!!)) {
                        onError.invoke(
                            ApiError.withError(
                                application.getLocalResString(
                                    R.string.fat_incorrect_project_type,
                                    resultApplet.projectType
                                ),
                                11013
                            )
                        )
                        return@doAsync
                    }
                    // The sequence is filled only when the applet's own is 0, and the reply's
                    // hashcode is then written onto whichever applet was chosen.
                    resultApplet.setSequenceIfAbsent(sequence)
                    resultApplet.hashcode = body.hashcode
                    onSuccess.invoke(resultApplet)
                }
            }
        })
    }

    /**
     * Treats 0 as "no sequence". Examples: own 0 and given 5 gives 5; own 3 and given 5 stays 3;
     * own 0 and given null stays 0.
     */
    private fun FinApplet.setSequenceIfAbsent(sequence: Int?) {
        if (this.sequence == 0 && sequence != null) {
            this.sequence = sequence;
        }
    }

    /**
     * Kept on the companion so it can be called without a loader instance. Within this class,
     * every caller treats true as a rejection with code 11013.
     */
    companion object {
        /**
         * Returns true when the applet's project type does not match what the caller accepts.
         */
        fun isAppletAllowed(allowApplet: Boolean, allowComponent: Boolean, finApplet: FinApplet): Boolean {
            // Example: allowApplet true and allowComponent true, with isApplet true and
            // isComponent false, gives !(true) && true = false, so the applet is accepted. With
            // allowApplet true, any applet whose isComponent is true also gives false.
            return if (allowApplet) {
                !(finApplet.isApplet && allowComponent) && !finApplet.isComponent
            } else {
                // With allowApplet false, allowComponent is ignored and the result is just
                // isComponent. A component gives true, and an applet whose isComponent is false
                // gives false.
                finApplet.isComponent
            }
        }
    }
}
