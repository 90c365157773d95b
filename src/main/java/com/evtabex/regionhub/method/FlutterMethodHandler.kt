/*
 * Connects a Flutter method channel to native Android work. Through it, Dart reads and writes
 * session values, opens native pages and popups, runs device checks before a waybill starts or
 * arrives, launches APK installs and store pages, and version-checks, downloads and releases the
 * oil uni-app package. setSystemMethodChannel must run for an engine before Dart calls arrive;
 * onMethodCall then dispatches by method name and acts on FlutterBoost's current activity. Network
 * branches use loadData with the nested callback classes, which hold the activity, waybill or
 * channel result and call back into this object's popups. The loading popup, the two input popups
 * and the pending hurry-up result are shared by all calls.
 */
package com.evtabex.regionhub.method

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import permission.PermissionRequester
import com.amap.api.location.AMapLocationClient
import com.renvenia.commonLibrary.car.VehicleCategoryTypeModel
import com.renvenia.commonLibrary.kefu.CustomServiceTemplateModel
import com.renvenia.commonLibrary.kefu.CustomerService
import com.renvenia.commonLibrary.oil.OilUniAppBindModel
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.commonLibrary.waybill.CancelTransportOrderInfoModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.evtabex.regionhub.MainActivity
import com.blankj.utilcode.util.Utils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.pop.AuthenticationPhoneChangePop
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.carmanager.pop.CarNumKeyBoardPop
import com.brimerio.ghy.bq.carmanager.pop.SelectVehicleDictPop
import com.brimerio.ghy.bq.kefu.QIYUUtils
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.router.path.carManagerActivity
import com.brimerio.ghy.bq.router.path.openLookDocumentsActivity
import com.brimerio.ghy.bq.router.path.openWaybillCancellationActivity
import com.brimerio.ghy.bq.router.path.openWaybillChangeActivity
import com.brimerio.ghy.bq.router.path.openWaybillUpdateStatusActivity
import com.brimerio.ghy.bq.service.MarkIntervalService
import com.brimerio.ghy.bq.traffic.TimelyDeliveryHelper
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.brimerio.ghy.bq.upush.UPushManager
import com.brimerio.ghy.bq.utils.ActivityManager
import com.brimerio.ghy.bq.utils.BqDeviceUtils
import com.brimerio.ghy.bq.utils.checkPowerWhite
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.loadData
import com.brimerio.ghy.bq.utils.loadEmpty
import app.network2.JsonHolder
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.oaid.OAIdHelper
import com.brimerio.ghy.bq.waybillmanager.pop.ChangeDeviceAppealPop
import com.brimerio.ghy.bq.waybillmanager.pop.ChangeDeviceWaitOrFailPop
import com.brimerio.ghy.bq.waybillmanager.pop.WaybillCancellationPop
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.lxj.xpopup.impl.LoadingPopupView
import com.qiyukf.unicorn.api.Unicorn
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import io.dcloud.common.util.RuningAcitvityUtil
import io.dcloud.feature.sdk.DCUniMPSDK
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.lxj.xpopup.XPopup
import app.platform.SessionManager
import initializer.AppInitHelper
import olympic.OlympicConfig
import app.identification.FaceAuthenticationState
import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.commonLibrary.waybill.ArriveDeviceCheckWithFaceModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.router.path.openWaybillCancellationRefuseActivityForResult
import com.brimerio.ghy.bq.utils.toast
import unnamed.handleException
import com.brimerio.ghy.bq.router.path.openPdfViewActivity
import com.brimerio.ghy.bq.router.path.openReceiptUploadActivity
import com.renvenia.commonLibrary.waybill.SwitchAppModel
import wechat.WxMiniNavigator
import app.identification.FaceCallbackListener
import com.brimerio.ghy.bq.authentication.entity.FaceCallback

/**
 * Flutter方法处理器
 * 整理Flutter调用Native的方法处理逻辑
 *
 * Process-wide singleton. Popups, the pending result and the flags are shared by every Flutter
 * container.
 */
object FlutterMethodHandler {

    /**
     * Name of the channel registered by setSystemMethodChannel; the Dart side must invoke methods
     * on exactly this name or its calls find no handler.
     */
    private val settingsChannelName = "com.brimerio.ghy.bq.settings"
    @JvmField
    var invitationCode: String? = null
    /**
     * Created lazily by showLoading and reset to null by hideLoading only after a dismiss, so one
     * instance serves consecutive requests until it is hidden.
     */
    private var loadingPopup: LoadingPopupView? = null
    /**
     * Last plate-keyboard popup opened by openCarNumKeyboardBackNum; while it is showing, further
     * calls of that method return without opening another.
     */
    @JvmField
    var carNumKeyBoardPop: CarNumKeyBoardPop? = null
    /**
     * Last vehicle picker opened by openCarTypePop; it has the same show-once guard as the plate
     * keyboard.
     */
    @JvmField
    var selectCarLengthPop: SelectVehicleDictPop? = null
    /**
     * Reply for hurryUpTriggerChangeDefaultCar, kept open until
     * consumeHurryUpTriggerChangeDefaultCarResult answers it. It is volatile so that a value
     * written on the channel's thread is seen by a consumer running on another thread.
     */
    @Volatile
    private var pendingHurryUpResult: MethodChannel.Result? = null
    @JvmField
    var invitationCodeFromSplashDeepLink = false
    /**
     * Defaults to true. Only setShowBankOpenCardEntry writes it, and a missing or non-Boolean
     * argument there also resets it to true.
     */
    @JvmField
    var showBankOpenCardEntry = true

    /**
     * Each call registers a new handler for settingsChannelName on the engine's messenger,
     * replacing any earlier handler for that name on the same messenger; every call arriving on it
     * is routed to onMethodCall.
     */
    fun setSystemMethodChannel(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, settingsChannelName).setMethodCallHandler { call, result ->
            onMethodCall(call, result)
        }
    }

    /**
     * Receives the id reported by the OAIdHelper started in init2 and stores it in the session,
     * where getOAId reads it; until this runs, getOAId replies whatever the session already holds.
     */
    private fun onOaIdReceived(oAId: String?) {
        Log.e("Channel======>获取到oAId", oAId)
        SessionManager.oaId = oAId!!
    }

    /**
     * Dispatches on call.method, and an unknown name replies notImplemented. Waybill branches
     * decode modelJson into WaybillDetail with a lenient parser and skip their action when the
     * argument is missing or malformed. Many branches catch their own exceptions and reply a
     * fallback such as false or an empty string instead of an error, so Dart gets an ordinary
     * value. Some branches reply later, from popup or network callbacks, rather than before
     * returning.
     */
    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {

            "waybillWithBCDJ" -> {
                // The activity is captured now so that BCDJSuccessHandler opens its page from the
                // activity that made the call, even if the current activity changes while the
                // request runs.
                val activity = FlutterBoost.instance().currentActivity()
                val modelJson = call.argument<String>("modelJson")
                // ignoreUnknownKeys lets Dart send fields that WaybillDetail does not declare;
                // with the default parser those fields would make decoding throw, and the branch
                // would do nothing.
                val json = Json { ignoreUnknownKeys = true }
                // A missing modelJson throws at !!. That is caught together with any parse error,
                // so both leave openJetDetail null and the request below is skipped.
                val openJetDetail = try {
                    json.decodeFromString<WaybillDetail>(modelJson!!)
                } catch (e: Exception) {
                    null
                }

                openJetDetail?.let {
                    // loadData runs switchApp for this waybill and hands the resulting
                    // SwitchAppModel to BCDJSuccessHandler. Failures go to NetworkErrorHandler,
                    // which hides any loading popup and shows the error.
                    loadData({ switchApp(it) }, BCDJSuccessHandler(activity, it), NetworkErrorHandler)
                }
            }

            "waybillWithCKDJ" -> {
                FlutterBoost.instance().currentActivity()
                val modelJson = call.argument<String>("modelJson")
                val json = Json { ignoreUnknownKeys = true }
                val openJetDetail = try {
                    json.decodeFromString<WaybillDetail>(modelJson!!)
                } catch (e: Exception) {
                    null
                }

                openJetDetail?.let {
                    // The price is converted to Double, with 0.0 when cargoFullPrice is null; the
                    // page opens only when decoding succeeded.
                    openLookDocumentsActivity(
                        it.transportOrderId,
                        it.transportOrderType,
                        it.cargoFullPrice?.toDouble() ?: "0.00".toDouble()
                    )
                }
            }

            "waybillWithDZYD" -> {
                FlutterBoost.instance().currentActivity()
                val modelJson = call.argument<String>("modelJson")
                val json = Json { ignoreUnknownKeys = true }
                val openJetDetail = try {
                    json.decodeFromString<WaybillDetail>(modelJson!!)
                } catch (e: Exception) {
                    null
                }

                openJetDetail?.let {
                    // An absent order id is sent as an empty string. LoadDZYDSuccess then opens
                    // the returned address as a PDF, or shows a toast when it is empty.
                    loadData({ WaybillRequests.requestElectronicWaybill(it.transportOrderId.orEmpty()) }, LoadDZYDSuccess, NetworkErrorHandler)
                }
            }

            "waybillWithYDCX" -> {
                FlutterBoost.instance().currentActivity()
                val modelJson = call.argument<String>("modelJson")
                // A missing isPT counts as false.
                val isPT = call.argument<Boolean>("isPT") ?: false
                val json = Json { ignoreUnknownKeys = true }
                val openJetDetail = try {
                    json.decodeFromString<WaybillDetail>(modelJson!!)
                } catch (e: Exception) {
                    null
                }

                // Unlike the other waybill branches, this page opens even when decoding failed,
                // and then gets a null order id. isPT true passes the type "bidding"; otherwise
                // the type is null.
                val type = if (isPT) "bidding" else null
                openWaybillCancellationActivity(openJetDetail?.transportOrderId, type)
            }

            "waybillWithYDXG" -> {
                FlutterBoost.instance().currentActivity()
                val modelJson = call.argument<String>("modelJson")
                val json = Json { ignoreUnknownKeys = true }
                val openJetDetail = try {
                    json.decodeFromString<WaybillDetail>(modelJson!!)
                } catch (e: Exception) {
                    null
                }
                openJetDetail?.let {
                    // The decoded detail is re-encoded with the shared JsonHolder.json instead of
                    // forwarding modelJson, so the page receives only the fields WaybillDetail
                    // declares.
                    openWaybillChangeActivity(JsonHolder.json.encodeToString(it), null, true)
                }
            }

            "setHasLaunchedBefore" -> {
                /**
                 *  设置用户启动App
                 */
                try {
                    val hasLaunchedBefore = call.argument<Boolean>("hasLaunchedBefore")
                    // A missing argument throws at !!. The catch logs it, and the stored flag
                    // stays unchanged.
                    SessionManager.hasLaunchedBefore = hasLaunchedBefore!!
                } catch (e: Exception) {
                    BqLog.e("设置隐私协议失败$e")
                }
            }

            "getServiceTel" -> {
                /**
                 *  获取用户的客服电话
                 */
                try {
                    // Replies the value last stored by the serviceTel branch.
                    result.success(SessionManager.serviceTel)
                } catch (e: Exception) {
                    BqLog.e("获取客服电话失败$e")
                    result.success("")
                }
            }

            "setShowBankOpenCardEntry" -> {
                /**
                 *  设置开卡入口显示状态
                 */
                try {
                    // as? Boolean turns any non-Boolean value into null, which then falls back to
                    // true.
                    val show = call.argument<Any>("show") as? Boolean
                    showBankOpenCardEntry = show ?: true
                    result.success(null)
                } catch (e: Exception) {
                    BqLog.e("设置开卡入口显示状态失败$e")
                    result.success(null)
                }
            }

            "isInitUniApp" -> {
                // Stays false if the SDK throws while being queried.
                var isInit = false
                try {
                    isInit = DCUniMPSDK.getInstance().isInitialize
                } catch (e: Exception) {
                }
                result.success(isInit)
            }

            "uniAppInitialization" -> {
                try {
                    val activity = FlutterBoost.instance().currentActivity()
                    // Initialises the oil uni-app manager with the application context; errors are
                    // only logged, and no reply is sent.
                    OilUniAppManager.init(activity.application)
                } catch (e: Exception) {
                    BqLog.e("初始化UniApp异常....错误信息:$e")
                }
            }

            "serviceTel" -> {
                /**
                 *  设置用户的客服电话
                 */
                try {
                    val serviceTel = call.argument<String>("tel")
                    // Stored for getServiceTel; a missing tel throws at !! and is only logged.
                    SessionManager.serviceTel = serviceTel!!
                } catch (e: Exception) {
                    BqLog.e("设置客服电话失败$e")
                }
            }

            "getAccessModel" -> {
                /**
                 *  获取登录信息
                 */
                try {
                    // Replies the access data as a JSON string from the shared encoder. It replies
                    // an empty string when there is no session or when encoding throws.
                    if (SessionManager.accessData != null) {
                        result.success(JsonHolder.json.encodeToString(SessionManager.accessData))
                    } else {
                        result.success("")
                    }
                } catch (e: Exception) {
                    result.success("")
                }
            }

            "changePhone" -> {
                val activity = FlutterBoost.instance().currentActivity()
                // A destroyed activity cannot host a popup, so the call returns unanswered.
                if (activity.isDestroyed) return
                try {
                    val pop = AuthenticationPhoneChangePop(activity).apply {
                        // Confirming replies true and ignores the code and phone passed to the
                        // callback; closing the popup without confirming sends no reply.
                        setConfirmClick { code, phone -> result.success(true) }
                    }
                    pop.defaultShow(activity, true, false, false, false, false, false, false, false, false)
                } catch (e: Exception) {
                    // Only an exception while building or showing the popup replies false.
                    result.success(false)
                }
            }

            "waybillWithArrive" -> {
                val activity = FlutterBoost.instance().currentActivity()
                val modelJson = call.argument<String>("modelJson")
                val json = Json { ignoreUnknownKeys = true }
                val openJetDetail = try {
                    json.decodeFromString<WaybillDetail>(modelJson!!)
                } catch (e: Exception) {
                    null
                }
                openJetDetail?.let {
                    // The loading popup is shown before the request, and ArriveDeviceCheckHandler
                    // or NetworkErrorHandler hides it when the request ends.
                    showLoading()
                    loadData(
                        LoadArrive(it),
                        ArriveDeviceCheckHandler(activity, it),
                        NetworkErrorHandler
                    )
                }
            }

            "getNotificationStatus" -> {
                /**
                 *  获取APP通知权限
                 */
                try {
                    // Replies the push manager's notification status, or false if the query
                    // throws.
                    result.success(UPushManager.getNotificationStatus())
                } catch (e: Exception) {
                    result.success(false)
                }
            }

            "getHasLaunchedBefore" -> {
                /**
                 *  获取用户是否已同意隐私协议
                 */
                result.success(SessionManager.hasLaunchedBefore)
            }

            "waybillWithKSBJC" -> {
                val activity = FlutterBoost.instance().currentActivity()
                val modelJson = call.argument<String>("modelJson")
                val json = Json { ignoreUnknownKeys = true }
                val openJetDetail = try {
                    json.decodeFromString<WaybillDetail>(modelJson!!)
                } catch (e: Exception) {
                    null
                }

                openJetDetail?.let {
                    // Follows the same loading pattern as the arrival branch:
                    // KSBJCDeviceCheckHandler receives the status code and hides the popup, and
                    // failures go to NetworkErrorHandler.
                    showLoading()
                    loadData(
                        { WaybillRequests.requestDriverDeviceCheck(it.transportOrderId.orEmpty()) },
                        KSBJCDeviceCheckHandler(activity, it),
                        NetworkErrorHandler
                    )
                }
            }

            "waybillWithStart" -> {
                FlutterBoost.instance().currentActivity()
                val modelJson = call.argument<String>("modelJson")
                val json = Json { ignoreUnknownKeys = true }
                val openJetDetail = try {
                    json.decodeFromString<WaybillDetail>(modelJson!!)
                } catch (e: Exception) {
                    null
                }

                openJetDetail?.let {
                    // Opens the same page, with the same arguments, as the 0 and 1 outcomes of
                    // KSBJCDeviceCheckHandler, but without running the device check.
                    openWaybillUpdateStatusActivity(JsonHolder.json.encodeToString(it), 3, false)
                }
            }

            "exitApp" -> {
                val activity = FlutterBoost.instance().currentActivity()
                // The task goes to the background without finishing any activity. The
                // notImplemented reply reaches Dart as a MissingPluginException, so callers get no
                // value back.
                activity.moveTaskToBack(true)
                result.notImplemented()
            }

            "nativeInit" -> {
                try {
                    // Replies true whenever init2 returns without throwing, including when the
                    // activity is null and init2 does nothing.
                    init2(FlutterBoost.instance().currentActivity())
                    result.success(true)
                } catch (e: Exception) {
                    result.success(false)
                }
            }

            "getNativeAgreementUrl" -> {
                // Base page for the agreement; buildUrl appends the driver's fields to it as query
                // parameters.
                val agreementUrl = "https://portal.example/a/m/driver/transportationServiceAllReSign.html"
                val url = try {
                    // Any Number is accepted, since Dart integers can arrive as Integer or Long;
                    // an absent or non-numeric value gives 1.
                    val enterpriseType = (call.argument<Any>("enterpriseType") as? Number)?.toInt() ?: 1
                    // Built from the stored creation year, month and day; any field missing from
                    // the session appears as the text null through the string template.
                    val signData = "${SessionManager.driverUserData?.createYear}年${SessionManager.driverUserData?.createMonth}月${SessionManager.driverUserData?.createDay}日"
                    val formattedId = SessionManager.driverUserData?.id
                    val formattedMonth = SessionManager.driverUserData?.createMonth.toString().padStart(2, '0')
                    // Joins the year, the zero-padded month and the user id: createYear Y,
                    // createMonth 5 and id 88 give Y0588. A null month becomes the four-letter
                    // text null, which padStart leaves unchanged.
                    val text = "${SessionManager.driverUserData?.createYear}$formattedMonth$formattedId"
                    // Values go into the query exactly as given, because buildUrl does no URL
                    // encoding; names or paths containing spaces or & are sent raw.
                    val params = mapOf(
                        "id" to text,
                        "driverName" to (SessionManager.driverUserData?.driverName ?: ""),
                        "idCard" to (SessionManager.driverUserData?.idCardNumber ?: ""),
                        "signData" to signData,
                        "signaturePath" to (SessionManager.getFilePath() ?: ""),
                        "source" to "app",
                        "enterpriseType" to enterpriseType.toString()
                    )
                    buildUrl(agreementUrl, params)
                } catch (e: Exception) {
                    // If building the full parameter set throws, only source and enterpriseType
                    // are attached to the base address.
                    val enterpriseType = (call.argument<Any>("enterpriseType") as? Number)?.toInt() ?: 1
                    "$agreementUrl?source=app&enterpriseType=$enterpriseType"
                }
                result.success(url)
            }

            "openServiceTemplates" -> {
                try {
                    BqLog.e("打开客服.....")
                    val id = call.argument<String>("id")
                    BqLog.e("id ======> $id")
                    // A null id is sent as an empty string, and the template is then passed to
                    // QIYUUtils.show on the current activity. Success sends no reply; any
                    // exception replies an error with an empty code and message.
                    val customServiceTemplateVo = CustomerService.requestGetServiceTemplatesInfo(id ?: "")
                    BqLog.e("customServiceTemplateVo ======> $customServiceTemplateVo")
                    QIYUUtils.show(FlutterBoost.instance().currentActivity(), customServiceTemplateVo)
                } catch (e: Exception) {
                    BqLog.e("设置客服模版.....$e")
                    result.error("", "", "")
                }
            }

            "jumpOilUniApp" -> {
                val arguments = call.arguments<Map<String, Any?>>()

                // Each argument is cast to its expected type and defaults to an empty string or
                // false when absent.
                val mapLongitude = arguments?.get("longitude") as String? ?: ""
                val mapLatitude = arguments?.get("latitude") as String? ?: ""
                val address = arguments?.get("address") as String? ?: ""
                val isToPersonCenter = arguments?.get("isToPersonCenter") as Boolean? ?: false
                val isToViaLineMap = arguments?.get("isToViaLineMap") as String? ?: ""

                // Real coordinates are sent only when longitude, latitude and address are all
                // non-empty. Otherwise both coordinates are -1.0 and the address is empty; the two
                // flags pass through in either case.
                val model = if (mapLongitude.isNotEmpty() && mapLatitude.isNotEmpty() && address.isNotEmpty()) {
                    TrackRequestModel(mapLatitude.toDouble(), mapLongitude.toDouble(), "", 0.0, 0, "", "", " TODO()", address, 0, isToPersonCenter, isToViaLineMap)
                } else {
                    TrackRequestModel(-1.0, -1.0, "", 0.0, 0, "", "", " TODO()", "", 0, isToPersonCenter, isToViaLineMap)
                }
                val currentActivity = FlutterBoost.instance().currentActivity()
                // Both callbacks hold the channel result, so the reply comes from the uni-app
                // release outcome rather than from this branch.
                OilUniAppManager.releaseOilUniApp(currentActivity, OilUniAppManager.oilAppId, model, JumpSuccessCallback(result), JumpFailureCallback(result))
            }

            "hurryUpTriggerChangeDefaultCar" -> {
                // Stored before anything else so that consumeHurryUpTriggerChangeDefaultCarResult
                // can answer it later. When there is no activity, or on an exception, it is
                // answered at once with an empty string.
                pendingHurryUpResult = result
                try {
                    val activity = FlutterBoost.instance().currentActivity()
                    if (activity == null) {
                        consumeHurryUpTriggerChangeDefaultCarResult()
                    } else {
                        // Opens the car manager page; the stored result stays open until something
                        // calls consumeHurryUpTriggerChangeDefaultCarResult.
                        carManagerActivity().navigation(activity)
                    }
                } catch (e: Exception) {
                    consumeHurryUpTriggerChangeDefaultCarResult()
                }
            }

            "openCarTypePop" -> {
                /**
                 * 原生车长选择弹窗
                 */
                val activity = FlutterBoost.instance().currentActivity()
                val selectItemJson = call.argument<String>("selectItemJson") ?: ""
                val type = call.argument<String>("type") ?: ""
                val json = Json { ignoreUnknownKeys = true }

                val selectItem = try {
                    // A malformed or empty selectItemJson gives a null preselection instead of
                    // failing the call.
                    json.decodeFromString<VehicleCategoryTypeModel>(selectItemJson)
                } catch (e: Exception) {
                    null
                }

                // While the previous picker is on screen, the call returns without opening another
                // picker or replying.
                if (selectCarLengthPop?.isShow == true) return

                selectCarLengthPop = SelectVehicleDictPop(activity, selectItem, type).apply {
                    // The confirm handler receives the channel result and the same lenient parser
                    // used above.
                    setOnConfirmClick(SerializeAndReplyLambda(result, json))
                }.also { pop ->
                    pop.defaultShow(
                        activity, true, false, false, false, false, false, false, false,
                        false, false, false, false, false, false, false, 0
                    )
                }
            }

            "getCurrentLocation" -> {
                /**
                 * 获取用户当前位置
                 */
                LocationHelper.getLocation(FlutterBoost.instance().currentActivity(), "", TrackLocationCallback(result), SendNullResultAction(result))
            }

            "openNotification" -> {

                /**
                 *  打开APP通知权限
                 */
                try {
                    // Replies true if the push manager call returns and false if it throws.
                    UPushManager.openUPush()
                    result.success(true)
                } catch (e: Exception) {
                    result.success(false)
                }

            }

            "openTrafficSendWithCheck" -> {
                try {
                    BqLog.e("调用交通部上送.....")
                    // Starts the check-and-send flow on the current activity; true means only that
                    // the call did not throw.
                    TimelyDeliveryHelper.startTrafficSendWithCheck(FlutterBoost.instance().currentActivity())
                    result.success(true)
                } catch (e: Exception) {
                    result.success(false)
                }
            }

            "getOAId" -> {
                /**
                 *  获取OAId
                 */
                try {
                    // Replies the id stored by onOaIdReceived, or an empty string on exception.
                    result.success(SessionManager.oaId)
                } catch (e: Exception) {
                    BqLog.e("获取原生OAId方法失败$e")
                    result.success("")
                }
            }

            "getUdid" -> {
                /**
                 *  获取设备唯一标识udid
                 */
                try {
                    result.success(SessionManager.udid)
                } catch (e: Exception) {
                    BqLog.e("获取原生udid方法失败$e")
                    result.success("")
                }
            }

            "checkRequestOilConfig" -> {
                BqLog.e("查询小程序配置.....")
                val activity = FlutterBoost.instance().currentActivity()
                // Both wrappers hold the channel result, so the reply is given by the version
                // check's success or failure path rather than here.
                requestFuelAppGetUniAppVersion(
                    activity,
                    QueryConfigResultCallback(result),
                    ConfigFailureCallback(result)
                )
            }

            "closeNotification" -> {
                /**
                 *  关闭APP通知权限
                 */

                try {
                    UPushManager.closeUPush()
                    result.success(true)
                } catch (e: Exception) {
                    result.success(false)
                }
            }

            "settingBottomStatus" -> {
                // Without an activity the call returns unanswered; a missing color falls back to
                // black.
                val activity = FlutterBoost.instance().currentActivity() ?: return
                val color = call.argument<String>("color") ?: "#000000"
                // The string must be a form Color.parseColor accepts, such as #RRGGBB or
                // #AARRGGBB; an unrecognised string throws IllegalArgumentException.
                setNavigationBarColor2(activity, color)
            }

            "getNanoId" -> {
                /**
                 *  获取NanoId
                 */
                try {
                    result.success(SessionManager.nanoId)
                } catch (e: Exception) {
                    BqLog.e("获取nanoid失败$e")
                    result.success("")
                }
            }

            "getDownloadChannel" -> {
                /**
                 *  获取下载渠道  DownloadChannel
                 */
                try {
                    result.success(SessionManager.downloadChannel)
                } catch (e: Exception) {
                    BqLog.e("获取下载渠道downloadChannel失败$e")
                    result.success("")
                }
            }

            "jumpHomeCloseOtherPage" -> {
                // Opens MainActivity on a cached engine at the flutter_home route, with the engine
                // destroyed together with that activity.
                val intent = FlutterBoostActivity.CachedEngineIntentBuilder(MainActivity::class.java)
                    .destroyEngineWithActivity(true)
                    .url("flutter_home")
                    .build(FlutterBoost.instance().currentActivity())
                FlutterBoost.instance().currentActivity().startActivity(intent)
                // Cleared only after the home intent has been started from the current activity,
                // so the start still has a live activity to run from.
                ActivityManager.instance.clearActivity()
            }

            "installApk" -> {
                /**
                 * 安装
                 */
                try {
                    BqLog.e("安装apk.....")
                    val downloadedPath = call.argument<String>("downloadedPath")
                    BqLog.e("安装apk....." + downloadedPath)
                    // Null or empty paths are ignored, and a successful start sends no reply.
                    if (downloadedPath != null && downloadedPath.isNotEmpty()) {
                        // Calls installApk directly, without going through checkInstallPermission.
                        installApk(FlutterBoost.instance().currentActivity(), downloadedPath)
                    }
                } catch (e: Exception) {
                    BqLog.e("安装apk....." + e)
                    result.error("", "", "")
                }
            }

            "openCarNumKeyboardBackNum" -> {
                /**
                 * 原生车牌输入弹窗
                 */
                val activity = FlutterBoost.instance().currentActivity()
                val carNumber = call.argument<String>("carNumber") ?: ""
                // The explicit Boolean type fixes the generic argument; absent flags default to
                // false.
                val lockedOnNewEnergyType: Boolean = call.argument("lockedOnNewEnergyType") ?: false
                val isNewEnergyType: Boolean = call.argument("isNewEnergyType") ?: false
                val isTrailerType: Boolean = call.argument("isTrailerType") ?: false
                // Returns without a reply while the previous keyboard is still showing.
                if (carNumKeyBoardPop?.isShow == true) return

                carNumKeyBoardPop = CarNumKeyBoardPop(activity, carNumber, lockedOnNewEnergyType, isNewEnergyType, isTrailerType).apply {
                    setOnConfirmClick {
                        // Each confirm replies with the text the keyboard passes back.
                        result.success(it)
                    }
                }.also {
                    it.defaultShow(activity, true, false, false, false, false, false, false, false, false)
                }
            }

            "refreshUserInfo" -> {
                /**
                 * 刷新用户信息
                 */
                try {
                    // loadEmpty runs RefreshUserInfoCoroutine. ReplySuccessAction answers true
                    // when it completes, and ReplyFailureHandler answers false on a BQException.
                    loadEmpty(
                        RefreshUserInfoCoroutine(),
                        ReplySuccessAction(result),
                        ReplyFailureHandler(result)
                    )
                } catch (e: Exception) {
                    result.success(false)
                }
            }

            "finishPage" -> {

                // As in exitApp, the reply is notImplemented, so Dart sees a
                // MissingPluginException after the page closes.
                FlutterBoost.instance().currentActivity().finish()
                result.notImplemented()
            }

            "launchAppDetail" -> {
                /**
                 * 选择应用商店
                 */
                try {
                    BqLog.e("选择应用商店.....")
                    val marketPkg = call.argument<String>("marketPkg")
                    val packName = Utils.getApp().packageName
                    // A null current activity gives false without trying any store.
                    val launchAppDetailWithResult = FlutterBoost.instance().currentActivity()?.let {
                        launchMarket(it, packName, marketPkg)
                    } ?: false
                    result.success(launchAppDetailWithResult)
                } catch (e: Exception) {
                    BqLog.e("安装apk.....$e")
                    result.error("", "", "")
                }
            }

            "openMarkInterval" -> {
                try {
                    BqLog.e("调用打点.....")
                    // time stays null when the argument is absent.
                    val time = call.argument<Double>("time")
                    // Called before the service is restarted.
                    checkPowerWhite(FlutterBoost.instance().currentActivity())
                    val name = FlutterBoost.instance().currentActivity()
                    val intent = Intent(name, MarkIntervalService::class.java)
                    // Stops any running instance first, so the start below launches it again with
                    // the new time; a failure to stop is only logged.
                    try {
                        FlutterBoost.instance().currentActivity().stopService(intent)
                    } catch (e: Exception) {
                        BqLog.e("停止服务先...")
                    }
                    // Because time is a nullable Double, this resolves to the Serializable
                    // overload and stores a boxed value, or null when the argument was absent.
                    intent.putExtra("time", time)
                    FlutterBoost.instance().currentActivity().startService(intent)
                    result.success(true)
                } catch (e: Exception) {
                    result.success(false)
                }
            }

            "getUserInfo" -> {
                // Only fields that are non-null in the stored driver data are added, so with no
                // driver data the reply is an empty map.
                val mutableMap = mutableMapOf<String, String>()
                if (SessionManager.driverUserData?.driverName != null) {
                    mutableMap["driverName"] = SessionManager.driverUserData?.driverName ?: ""
                }
                if (SessionManager.driverUserData?.phone != null) {
                    mutableMap["phone"] = SessionManager.driverUserData?.phone ?: ""
                }
                if (SessionManager.driverUserData?.id != null) {
                    mutableMap["id"] = SessionManager.driverUserData?.id ?: ""
                }
                if (SessionManager.driverUserData?.idCardNumber != null) {
                    mutableMap["idCardNumber"] = SessionManager.driverUserData?.idCardNumber ?: ""
                }
                result.success(mutableMap)
            }

            "gotoLogin" -> {
                // Opens login on the current activity; no reply is sent.
                gotoLogin(FlutterBoost.instance().currentActivity())
            }

            "isJumpOilUnApp" -> {
                try {
                    // Replies true when the oil uni-app is not hidden.
                    result.success(!OilUniAppManager.isHideOilUniApp())
                } catch (e: Exception) {
                    result.success(false)
                }
            }

            "setCustomServiceTemplateModel" -> {
                /**
                 *  设置用户的客服信息
                 */
                try {
                    BqLog.e("设置客服模版.....")
                    val customServiceTemplateModelStr = call.argument<String>("customServiceTemplateModel")
                    // A null argument leaves the stored template unchanged. A parse failure is
                    // logged and answered with an error, and a successful update sends no reply.
                    if (customServiceTemplateModelStr != null) {
                        val customServiceTemplateModel = JsonHolder.json.decodeFromString<CustomServiceTemplateModel>(customServiceTemplateModelStr)
                        SessionManager.customServiceTemplateModel = customServiceTemplateModel
                    }
                } catch (e: Exception) {
                    BqLog.e("设置客服模版.....$e")
                    result.error("", "", "")
                }
            }

            else -> {
                // Dart receives a MissingPluginException for any method name not listed above.
                result.notImplemented()
            }
        }
    }

    /**
     * Builds the popup once, from the current activity, and shows it only if it is not already
     * showing, so repeated calls while a request runs open a single popup.
     */
    fun showLoading() {
        if (loadingPopup == null) {
            loadingPopup = XPopup.Builder(FlutterBoost.instance().currentActivity())
                .hasShadowBg(false)
                .asLoading()
        }
        loadingPopup?.let { popup ->
            if (!popup.isShow) {
                popup.defaultShow(FlutterBoost.instance().currentActivity(), true, false, false, false, false, false, false, false, false)
            }
        }
    }

    /**
     * Only a showing popup is dismissed and dropped; an existing popup that is not showing is kept
     * and reused by the next showLoading.
     */
    fun hideLoading() {
        loadingPopup?.let { popup ->
            if (popup.isShow) {
                popup.dismiss()
                loadingPopup = null
            }
        }
    }

    /**
     * The read and clear run under the object's lock and before the reply, so repeated or
     * concurrent calls answer the stored result at most once, matching the channel rule that a
     * result accepts one reply. With nothing pending, the call does nothing.
     */
    @Synchronized
    fun consumeHurryUpTriggerChangeDefaultCarResult() {
        val pending = pendingHurryUpResult
        pendingHurryUpResult = null
        pending?.success("")
    }

    /**
     * Builds a content URI through FileProvider under the authority packageName.provider. That
     * authority must match a provider in the manifest whose paths cover downloadedPath, or
     * getUriForFile throws IllegalArgumentException; the installer is granted read access to the
     * URI.
     */
    fun installApk(activity: Activity, downloadedPath: String) {
        val androidFlag = Intent.FLAG_ACTIVITY_NEW_TASK
        BqLog.e("安装apk.....4")
        val apkFile = File(downloadedPath)
        BqLog.e("安装apk.....5$downloadedPath")
        BqLog.e("安装apk.....6${activity.packageName}")
        val uri =
            FileProvider.getUriForFile(activity, "${activity.packageName}.provider", apkFile)
        BqLog.e("安装apk.....7$uri")

        Log.e("TAG========>", "installApk:$uri ")

        val install = Intent(Intent.ACTION_VIEW)
        // Assigning flags replaces any earlier flags, so NEW_TASK is set first and the read grant
        // is added after it.
        install.flags = androidFlag
        // 添加这一句表示对目标应用临时授权该Uri所代表的文件
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // 设置intent的data和Type属性。
        install.setDataAndType(uri, "application/vnd.android.package-archive")
        // 跳转
        activity.startActivity(install)
    }

    /**
     * Opens the market details page for packageName. A non-blank marketPackage restricts the
     * intent to that store app, while a null one lets the system pick any app that handles market
     * URIs. A blank package name, or any exception such as no app handling the intent, returns
     * false.
     */
    private fun launchMarket(context: Context, packageName: String, marketPackage: String?): Boolean {
        return try {
            if (packageName.isBlank()) return false
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            if (!marketPackage.isNullOrBlank()) {
                intent.setPackage(marketPackage)
            }

            context.startActivity(intent)
            true
        } catch (e: Exception) {
            BqLog.e("launchAppDetail 异常:${e.message}")
            false
        }
    }

    /**
     * Runs native SDK setup when Flutter asks for it: logging, location privacy flags, app
     * initialisation, push, customer service, device identifiers and the uni-app manager. A null
     * activity does nothing, and an app name containing unimp returns before any setup.
     */
    private fun init2(activity: Activity?) {
        if (activity != null) {
            val appName: String = RuningAcitvityUtil.getAppName(activity)
            if (appName.contains("unimp")) return
            BqLog.initConfig()
            // With no access data, the user nick is set to the not-logged-in label.
            if (SessionManager.accessData == null) {
                OlympicConfig.getInstance().updateUserNick("未登录")
            }

            // 高德定位隐私合规设置
            AMapLocationClient.updatePrivacyShow(activity, true, true)
            // Together with the call above, this records privacy display and consent for the AMap
            // location SDK, which requires both before location clients are created; both calls
            // run before AppInitHelper.
            AMapLocationClient.updatePrivacyAgree(activity, true)
            AppInitHelper(activity).init()
            // 推送相关
            UPushManager.init(activity)
            PushAgent.getInstance(activity).onAppStart()
            // Customer service is initialised only when Unicorn reports it is not yet initialised,
            // so repeated nativeInit calls do not repeat it.
            if (!Unicorn.isInit()) {
                QIYUUtils.initQIYU(activity)
            }
            // The device id is stored here before the analytics event below reports it.
            SessionManager.udid = BqDeviceUtils.getUniqueDeviceId()
            ("Android" + Build.VERSION.RELEASE).also { SessionManager.systemModel = it }
            // The OAID is fetched asynchronously and arrives through onOaIdReceived, so the
            // session may not hold it yet when init2 returns.
            OAIdHelper { oAId -> onOaIdReceived(oAId) }.getDeviceIds(activity)
            // Joined with hyphens: maker M, brand B and model X give M-B-X.
            SessionManager.phoneModel = Build.MANUFACTURER + "-" + Build.BRAND + "-" + Build.MODEL
            BqLog.e("上传的systemModel(KMM)==> + ${SessionManager.systemModel} + phoneModel(KMM)==>${SessionManager.phoneModel}")
            //初始化标志位
            SessionManager.singleLoginShowStatus = false
            if (SessionManager.accessData == null) {
                OlympicConfig.getInstance().updateUserNick("未登录")
            }

            //初始化Uni app信息
            OilUniAppManager.init(activity.application)
            BqLog.e("上传的设备唯一标识(KMM)==>" + SessionManager.udid)
            BqLog.e("上传的设备唯一标识==>" + BqDeviceUtils.getUniqueDeviceId())
            try {
                // Reports the udid as an analytics event; a failure is only logged.
                MobclickAgent.onEventObject(activity, "Android设备唯一标识", mapOf("udid" to SessionManager.udid))
            } catch (e: Exception) {
                BqLog.e("上报设备唯一标识失败==>失败原因:$e")
            }
        }
    }

    /**
     * Parses the string with Color.parseColor and sets it as the window's navigation bar colour.
     */
    private fun setNavigationBarColor2(activity: Activity, color: String) {
        activity.window.navigationBarColor = Color.parseColor(color)
    }

    /**
     * The confirm button runs OpenOrderAction, which opens the appeal popup for the same order.
     */
    private fun showSupervisionNoticePop(activity: Activity, transportOrderId: String) {
        val confirmConfig = BaseDoubleConfigEntity(
            title = "提示",
            content = "因监管部门要求，不能对于同一个运单进行跨设备操作，如遇特殊情况，请进行【申诉】处理。",
            leftText = "我知道了",
            rightText = "申诉",
            leftColor = "#ff091e42",
            rightColor = "#ffff751a"
        )
        val pop = BaseDoubleClickPop(activity, confirmConfig).apply {
            setConfirmClick(OpenOrderAction(activity, transportOrderId))
        }
        pop.defaultShow(activity, true)
    }

    /**
     * isNew is true for status 4 and false for status 2 in KSBJCDeviceCheckHandler. The item click
     * and cancel both do nothing, and a null detail shows an empty transport number.
     */
    private fun showChangeDeviceWaitOrFailPop(activity: Activity, vo: WaybillDetail?, isNew: Boolean) {
        val pop = ChangeDeviceWaitOrFailPop(activity, isNew, vo?.transportNumber ?: "").apply {
            setOnItemClick(NoOpItemClickListener())
            setCancelCallback(EmptyCallback)
        }
        pop.defaultShow(activity, true, false, false, false, false, false, false, false, false)
    }

    private fun showWaybillCancellationPop(
        activity: Activity,
        cancelOrderInfoVo: CancelTransportOrderInfoModel?
    ) {
        // Null cancel info is shown with an empty type and remark; CancellationItemClickListener
        // then confirms or refuses the cancellation.
        val pop = WaybillCancellationPop(
            activity,
            cancelOrderInfoVo?.cancelTypeValue ?: "",
            cancelOrderInfoVo?.remark ?: ""
        ).apply {
            setOnItemClick(CancellationItemClickListener(activity, cancelOrderInfoVo))
        }
        pop.defaultShow(
            activity, true, false, false, false, false, false, false,
            false, false, false, false, false, false
        )
    }

    /**
     * Selecting an item submits its text with this order id through checkUniAppVersion; cancel
     * does nothing.
     */
    private fun showChangeDeviceAppealPop(activity: Activity, orderId: String) {
        val pop = ChangeDeviceAppealPop(activity).apply {
            setOnItemClick(AppealClickListener(orderId))
            setCancelCallback(NoOpAction)
        }
        pop.defaultShow(activity, true, false, false, false, false, false, false, false, false)
    }

    /**
     * Fetches the bound oil uni-app model, and SwitchAppCoroutine decides whether to download and
     * release a new package, reporting true or false to successCallback. Network errors reach
     * failCallback through NetworkErrorCallback.
     */
    fun requestFuelAppGetUniAppVersion(
        activity: Activity,
        successCallback: (Boolean) -> Unit,
        failCallback: (Boolean) -> Unit
    ) {
        BqLog.e("checkUniAppPackage:")
        loadData(
            ::fetchUniAppVersion,
            SwitchAppCoroutine(successCallback, activity),
            NetworkErrorCallback(failCallback)
        )
    }

    /**
     * Uses the same request and handlers as requestFuelAppGetUniAppVersion.
     */
    fun requestFuelAppGetUniAppVersionOil(
        activity: Activity,
        successCallback: (Boolean) -> Unit,
        failCallback: (Boolean) -> Unit
    ) {
        BqLog.e("checkUniAppPackage:")
        loadData(
            ::fetchUniAppVersion,
            SwitchAppCoroutine(successCallback, activity),
            NetworkErrorCallback(failCallback)
        )
    }

    /**
     * The package is saved in the app's external files root under relatingAttachmentName, or under
     * the fixed fallback name when that is null; SwitchAppCoroutine uses the same name when it
     * releases the package.
     */
    private fun downloadUniApp(
        activity: Activity?,
        mOilUniAppBindModel: OilUniAppBindModel,
        completeCallback: (Boolean) -> Unit
    ) {
        val file =
            File(activity?.getExternalFilesDir(""), mOilUniAppBindModel.relatingAttachmentName ?: "__UNI_APP_ID__.wgt")
        BqLog.e("downloadUniApp:", "file.absolutePath = ${file.absolutePath}" + "file.exists() = ${file.exists()}")
        // The qualified name calls the package-level downloadUniApp with the target file, not this
        // method. Success reaches completeCallback only when relatingAttachmentPath is non-null,
        // and errors pass through NetworkErrorCallback.
        loadData(
            { com.evtabex.regionhub.method.downloadUniApp(file, mOilUniAppBindModel, completeCallback) },
            ForwardSuccessCallback { if (mOilUniAppBindModel.relatingAttachmentPath != null) completeCallback(it) },
            NetworkErrorCallback(completeCallback)
        )
    }

    /**
     * When REQUEST_INSTALL_PACKAGES reports as granted, an explanation popup is shown whose
     * confirm runs InstallAppAction; otherwise the permission is requested and
     * InstallPermissionListener receives the outcome. Both paths receive the activity and the
     * path.
     */
    private fun checkInstallPermission(activity: Activity, downloadedPath: String) {
        val isGranted = PermissionRequester.isGranted(
            activity,
            "android.permission.REQUEST_INSTALL_PACKAGES"
        )
        BqLog.e("安装apk.....1")
        if (isGranted) {
            BqLog.e("安装apk.....2")
            val contentMessage = activity.getString(R.string.install_packages_permission)
            val configEntity = BaseDoubleConfigEntity(
                title = "安装应用权限说明:",
                content = contentMessage,
                leftText = "取消",
                rightText = "允许"
            )
            val pop = BaseDoubleClickPop(activity, configEntity).apply {
                setConfirmClick(InstallAppAction(activity, downloadedPath))
            }
            pop.defaultShow(activity, true, false, false, false, false, false, false, false, false)
        } else {
            BqLog.e("安装apk.....3")
            PermissionRequester.with(activity)
                .permission("android.permission.REQUEST_INSTALL_PACKAGES")
                .request(InstallPermissionListener(activity, downloadedPath))
        }
    }

    /**
     * Appends params as key=value pairs joined by &: base b with id=7 and source=app gives
     * b?id=7&source=app. A ? is added only when the base has none, and null or empty params return
     * the base unchanged.
     */
    private fun buildUrl(baseUrl: String, params: Map<String, String>? = null): String {
        val url = StringBuilder(baseUrl)

        if (!params.isNullOrEmpty()) {
            if (!url.contains("?")) {
                url.append("?")
            }
            for ((key, value) in params) {
                url.append("$key=$value").append("&")
            }

            // params is non-empty here, so at least one & was appended, and this removes only the
            // one after the last pair.
            url.setLength(url.length - 1)
        }

        return url.toString()
    }

    /**
     * Runs submitComplaint with appId and doneMsg through loadData and passes its Int? result to
     * callback; only a success handler is supplied here. AppealClickListener passes the order id
     * as appId.
     */
    fun checkUniAppVersion(
        appId: String,
        doneMsg: String,
        callback: (Int?) -> Unit
    ) {
        loadData({ submitComplaint(appId, doneMsg) }, callback)
    }

    // region Error Handler Types
    /**
     * 网络错误处理器
     * 隐藏加载动画并显示错误信息
     */
    object NetworkErrorHandler : (BQException) -> Unit {
        /**
         * Hides the loading popup first so it does not stay on screen after an error. It then
         * hands the code and message to handleException on the current activity, using -1 and an
         * empty message when the exception carries none.
         */
        override fun invoke(it: BQException) {
            hideLoading()
            handleException(
                FlutterBoost.instance().currentActivity(),
                it.code ?: -1,
                it.message ?: "",
                true
            )
        }
    }

    /**
     * 刷新用户信息协程处理器
     */
    class RefreshUserInfoCoroutine : suspend () -> Unit {
        /**
         * Runs in sequence: user status is requested only after user info completes, and an
         * exception from the first request skips the second and propagates to loadEmpty.
         */
        override suspend fun invoke() {
            DriverAccountService.requestUserInfo()
            DriverAccountService.requestUserStatus()
        }
    }
    // endregion

    // region Signature-based Types
    /**
     * 打开申诉弹窗操作
     * 签名：() -> Unit
     */
    class OpenOrderAction(
        private val activity: Activity,
        private val transportOrderId: String
    ) : () -> Unit {
        /**
         * Opens the appeal popup for the stored order; it serves as the confirm action of
         * showSupervisionNoticePop.
         */
        override fun invoke() {
            showChangeDeviceAppealPop(activity, transportOrderId)
        }
    }

    /**
     * 回复成功操作
     * 签名：() -> Unit
     */
    class ReplySuccessAction(private val result: MethodChannel.Result) : () -> Unit {
        /**
         * Answers true; it is the success step of refreshUserInfo.
         */
        override fun invoke() {
            result.success(true)
        }
    }

    /**
     * 回复真值回调
     * 签名：(String, String) -> Unit
     */
    class ReplyTrueCallback(private val result: MethodChannel.Result) : (String, String) -> Unit {
        /**
         * Ignores both strings and answers true.
         */
        override fun invoke(p1: String, p2: String) {
            result.success(true)
        }
    }

    /**
     * 回复结果回调
     * 签名：(String?) -> Unit
     */
    class ReplyResultCallback(private val result: MethodChannel.Result) : (String?) -> Unit {
        /**
         * Forwards the value unchanged, including null.
         */
        override fun invoke(data: String?) {
            result.success(data)
        }
    }

    /**
     * 回复失败处理
     * 签名：(BQException) -> Unit
     */
    class ReplyFailureHandler(private val result: MethodChannel.Result) : (BQException) -> Unit {
        /**
         * A failure is answered as false, not as a channel error, so Dart handles it as an
         * ordinary value.
         */
        override fun invoke(it: BQException) {
            result.success(false)
        }
    }

    /**
     * 空回调（无操作）
     * 签名：() -> Unit
     */
    object EmptyCallback : () -> Unit {
        override fun invoke() {
            // 无操作
        }
    }

    /**
     * 空操作
     * 签名：() -> Unit
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {
            // 什么都不做
        }
    }

    /**
     * 取消操作项目点击监听器
     * 签名：(Boolean) -> Unit (ItemClickListener)
     */
    class CancellationItemClickListener(
        private val activity: Activity,
        private val cancelTransportOrderInfoModel: CancelTransportOrderInfoModel?
    ) : WaybillCancellationPop.ItemClickListener {
        /**
         * True confirms the cancellation with the stored model's fields, defaulting to empty
         * strings and 0 when the model is null; the success step is empty and a failure is only
         * logged. False opens the refusal page for a result, passing the model's id.
         */
        override fun onItemClick(status: Boolean) {
            if (status) {
                loadEmpty(
                    {
                        WaybillRequests.requestCancelTransportOrderConfirm(
                            cancelTransportOrderInfoModel?.transportOrderId ?: "",
                            cancelTransportOrderInfoModel?.cancelType ?: 0,
                            cancelTransportOrderInfoModel?.cancelTypeValue ?: "",
                            cancelTransportOrderInfoModel?.remark ?: ""
                        )
                    },
                    {},
                    {
                        BqLog.e("页面处理异常.")
                    }
                )
            } else {
                openWaybillCancellationRefuseActivityForResult(
                    activity,
                    1,
                    cancelTransportOrderInfoModel?.id
                )
            }
        }
    }
    class NoOpItemClickListener : ChangeDeviceWaitOrFailPop.OnItemClickListener {
        /**
         * The selected text is ignored.
         */
        override fun onItemClick(text: String) {

        }
    }
    // endregion

    // region Dispatch Controls Handlers

    /**
     * 到达设备检查处理器
     */
    class ArriveDeviceCheckHandler(
        private val activity: Activity,
        private val waybillDetailModel: WaybillDetail
    ) : (ArriveDeviceCheckWithFaceModel) -> Unit {
        override fun invoke(data: ArriveDeviceCheckWithFaceModel) {
            // Hides the loading popup started by waybillWithArrive before any popup or page opens.
            hideLoading()
            // Code 0 (the same device) goes on to the arrival; codes other than 0, 3 and 10 do nothing.
            when (data.code) {
                // Opens the status page with 4, where the start path in KSBJCDeviceCheckHandler
                // uses 3.
                0 -> openWaybillUpdateStatusActivity(JsonHolder.json.encodeToString(waybillDetailModel), 4, false)
                3 -> {
                    // The extra warning is added only when type is 1. For example, days 7,
                    // crossDeviceCount 3 and useCrossDeviceCount 2 describe a limit of 3 in 7 days
                    // with 2 already used; other types append nothing.
                    val content = if (data.type == 1) {
                        "温馨提示：平台限制了${data.days}天${data.crossDeviceCount}次的跨设备操作，" +
                                "${data.days}天内您已经跨设备操作了${data.useCrossDeviceCount}次，" +
                                "超过平台限制时您将无法操作运单，请谨慎操作，感谢配合！"
                    } else ""
                    // The popup cannot be closed by an outside touch or by back, so the user must
                    // pick one of its two buttons.
                    BaseDoubleClickPop(
                        activity,
                        BaseDoubleConfigEntity(
                            title = "提示",
                            content = "因监管部门要求，跨设备运单操作，需要进行人脸认证！$content",
                            leftText = "我知道了",
                            rightText = "去认证",
                            contentColor = "#333333"
                        )
                    ).apply {
                        setConfirmClick {
                            // Confirm starts face authentication of the start-and-arrive type with
                            // FaceAuthCallback, passing the transport number and order id
                            // serialised by Gson as extra data.
                            FaceAuthenticationState.gotoAuthentication(
                                activity,
                                FaceAuthenticationType.StartAndArriveFace,
                                FaceAuthCallback(),
                                Gson().toJson(
                                    AuthenticationFaceExtraEntity().apply {
                                        transportNumber = waybillDetailModel.transportNumber ?: ""
                                        transportOrderId = waybillDetailModel.transportOrderId ?: ""
                                        recognitionSceneType = 6
                                    }
                                )
                            )
                        }
                    }.defaultShow(activity, true, dismissOnTouchOutside = false, isBackPressEnable = false)
                }
                // Only the right button is shown, and outside touches and back do not close the
                // popup, so the arrival stays blocked.
                10 -> {
                    BaseDoubleClickPop(
                        activity,
                        BaseDoubleConfigEntity(
                            title = "提示",
                            content = "检测到您频繁跨设备操作运输，禁止点击到达，如您想继续到达运输，请您切换回原有设备进行操作！",
                            rightText = "我知道了",
                            contentColor = "#333333",
                            leftBtnShow = false
                        )
                    ).defaultShow(activity, true, dismissOnTouchOutside = false, isBackPressEnable = false)
                }
            }
        }
    }

    /**
     * 到达跨设备检查请求：按运单 id 查询是否需要人脸认证或禁止到达
     */
    class LoadArrive(private val waybillDetailModel: WaybillDetail) : suspend () -> ArriveDeviceCheckWithFaceModel {
        /**
         * Requests the arrival device check for the waybill id, or for an empty string when the id
         * is absent; ArriveDeviceCheckHandler receives the model.
         */
        override suspend fun invoke(): ArriveDeviceCheckWithFaceModel =
            WaybillRequests.requestArriveDeviceCheck(waybillDetailModel.transportOrderId.orEmpty())
    }

    /**
     * 补传单据：按切换配置跳转货主小程序，否则打开回单上传页
     */
    class BCDJSuccessHandler(
        private val activity: Activity,
        private val waybillDetailModel: WaybillDetail
    ) : (SwitchAppModel) -> Unit {
        override fun invoke(switchApp: SwitchAppModel) {
            // switchFlag 1 jumps to the WeChat mini program with originalID and switchUrl, each
            // empty when null; any other value opens the receipt upload page.
            if (switchApp.switchFlag == 1) {
                WxMiniNavigator.jumpToWxMini(activity, switchApp.originalID ?: "", switchApp.switchUrl ?: "")
            } else {
                // isPreWaybill is true only when preWaybillStatus is 1, status is 6 and
                // preWaybillCheckStep is not 3: status 6 with step 2 gives true, and step 3 gives
                // false.
                openReceiptUploadActivity(
                    waybillDetailModel.transportOrderId,
                    waybillDetailModel.transportOrderType,
                    "3",
                    waybillDetailModel.status,
                    isPreWaybill = waybillDetailModel.preWaybillStatus == 1 && waybillDetailModel.status == 6 && waybillDetailModel.preWaybillCheckStep != 3
                )
            }
        }
    }

    /**
     * 电子运单：有地址时打开 PDF，否则提示暂无
     */
    object LoadDZYDSuccess : (String?) -> Unit {
        override fun invoke(result: String?) {
            // Any non-empty string is treated as the PDF address and opened under the page title;
            // null or empty shows a toast.
            if (!result.isNullOrEmpty()) {
                openPdfViewActivity("电子运单", result)
            } else {
                toast("暂无电子运单！")
            }
        }
    }

    /**
     * 跨设备检查结果
     * 0、1 可操作，打开发车页；2 申请等待中；3 提示不可跨设备并可申诉；4 申请失败
     */
    class KSBJCDeviceCheckHandler(
        private val activity: Activity,
        private val waybillDetailModel: WaybillDetail
    ) : (Int) -> Unit {
        override fun invoke(status: Int) {
            // Hides the loading popup from waybillWithKSBJC first; codes outside 0 to 4 do nothing
            // further.
            hideLoading()
            when (status) {
                0, 1 -> openWaybillUpdateStatusActivity(JsonHolder.json.encodeToString(waybillDetailModel), 3, false)
                2 -> showChangeDeviceWaitOrFailPop(activity, waybillDetailModel, false)
                3 -> showSupervisionNoticePop(activity, waybillDetailModel.transportOrderId.orEmpty())
                4 -> showChangeDeviceWaitOrFailPop(activity, waybillDetailModel, true)
            }
        }
    }

    /**
     * 加油小程序版本检查：版本有变化时下载并释放新包，结果回调是否可进入小程序
     */
    class SwitchAppCoroutine(
        private val successCallback: (Boolean) -> Unit,
        private val activity: Activity
    ) : (OilUniAppBindModel) -> Unit {
        override fun invoke(model: OilUniAppBindModel) {
            // A model without relatingAppletsVersion clears the stored bind model and reports
            // false. When no download is needed, the result is whether the uni-app is not hidden.
            // Otherwise the package is downloaded and, if that succeeds, released.
            if (model.relatingAppletsVersion == null) {
                SessionManager.clearOilUniAppBindModel()
                successCallback(false)
            } else if (!OilUniAppManager.isNeedDownloadUniApp(model)) {
                successCallback(!OilUniAppManager.isHideOilUniApp())
            } else {
                downloadUniApp(activity, model) { downloaded ->
                    if (downloaded) {
                        // Releases the downloaded file under the id taken from the attachment name
                        // before its first dot, so an attachment named A.wgt releases as A; with
                        // no name, fixed fallbacks are used for both the file and the id.
                        OilUniAppManager.releaseUniApp(
                            activity,
                            File(activity.getExternalFilesDir(""), model.relatingAttachmentName ?: "__UNI_APP_ID__.wgt"),
                            model.relatingAttachmentName?.split(".")?.get(0) ?: "__UNI__A68C4DA",
                            successCallback = ReleaseUniAppSuccessAction(model, successCallback),
                            failCallback = ReleaseUniAppFailureAction(successCallback)
                        )
                    } else {
                        // A failed download reports false.
                        successCallback(false)
                    }
                }
            }
        }
    }

    /**
     * 到达人脸认证回调：认证结果由认证页随运单保存，失败或取消时提示原因
     */
    class FaceAuthCallback : FaceCallbackListener {
        /**
         * The success callback does nothing here.
         */
        override fun success(faceCallback: FaceCallback) {
        }

        override fun failAndCancel(message: String) {
            // Only a non-empty message is shown as a toast.
            if (message.isNotEmpty()) {
                toast(message)
            }
        }
    }

    /**
     * 申诉点击监听器
     */
    class AppealClickListener(
        private val appId: String
    ) : ChangeDeviceAppealPop.OnItemClickListener {
        /**
         * Submits the chosen text as an appeal for the stored id.
         */
        override fun onItemClick(text: String) {
            checkUniAppVersion(
                appId = appId,
                doneMsg = text
            ) {
                // The Int? result is not inspected, so any successful completion shows the toast.
                toast("申诉成功请耐心等待")
            }
        }
    }
    // endregion
}
