/*
 * Connects a Flutter method channel to the native departure and arrival flow of a waybill, and to
 * order taking. A triggerStartOrArrive call from Dart checks the transport number and loads the
 * waybill. Then getLocationInfo checks permission and GPS and reads a location. checkLocationFence
 * runs the fence check on arrival, and checkLocationGet runs the shipper track check. submitOrder
 * builds and validates the fee request, and handleChangeWaybillFeeWaybillEnd sends the departure
 * or arrival confirmation. Each step runs its request on Dispatchers.IO through loadData and
 * passes a HashMap with code and msg either forward or back to Dart. setMopExtensionMethodChannel
 * must run before Dart calls arrive and before loginOut can reach Dart.
 */
package com.evtabex.regionhub.method

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import permission.PermissionRequester
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.commonLibrary.waybill.CargoGuaranteeCostModel
import com.renvenia.commonLibrary.waybill.ChangeWaybillFeeRequestModel
import com.renvenia.commonLibrary.waybill.FreightUtils
import com.renvenia.commonLibrary.waybill.StartEndShipmentDateCheckRequestModel
import com.renvenia.commonLibrary.waybill.TransportingOrderLifecycleRequestModel
import com.renvenia.commonLibrary.waybill.TransportingOrderRequestModel
import com.renvenia.commonLibrary.waybill.UploadImageInfo
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillDocumentModel
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.service.MarkIntervalService
import com.brimerio.ghy.bq.traffic.TimelyDeliveryHelper
import com.brimerio.ghy.bq.utils.PointsUtils
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.isGreaterZero
import com.brimerio.ghy.bq.utils.isLessZero
import com.brimerio.ghy.bq.utils.isZero
import com.brimerio.ghy.bq.utils.loadData
import com.idlefish.flutterboost.FlutterBoost
import app.numeric.CommonUtils
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.renvenia.commonLibrary.track.TrackReporter
import com.renvenia.commonLibrary.waybill.CheckOrderValidityModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import com.renvenia.commonLibrary.waybill.VerifyTrackFenceRequestModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 运单相关的方法通道处理类
 *
 * State in this object is shared by every call. triggerStartOrArrive overwrites the times,
 * weights, isStart and document lists, and the later asynchronous steps read them back. A second
 * call made before the first chain finishes changes what the first chain submits.
 */
object WaybillChannelHandler {
    @JvmField
    var startTime: String = ""

    @Synchronized
    fun waybillHandle(
        params: HashMap<String, String>, application: Application,
        activity: Activity, callback: (HashMap<String, String>) -> Unit
    ) {
        val transportOrderId = params["transportOrderId"].toString()
        var map = params

        request(
            { WaybillRequests.requestWaybillDetail(transportOrderId, -1) },
            success = {
                BqLog.e("getWaybillInfo success")
                getLocationInfo(application, activity, it) { result ->
                    map = result
                    callback(result)
                }
            },
            fail = {
                BqLog.e("getWaybillInfo fail")
                map["msg"] = it.message ?: ""
                map["code"] = "-1"
                callback(map)
            }
        )
    }

    // Runs the request off the main thread and reports the result or the failure on the main thread
    private fun <T> request(
        block: suspend () -> T,
        success: (T) -> Unit,
        fail: (BQException) -> Unit
    ) {
        // The new scope is not cancelled by any lifecycle in this code. Only a BQException is
        // turned into fail; other exceptions are not caught here.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // block runs on IO, and withContext returns to the main thread before success
                // runs, so success may touch views.
                val result = withContext(Dispatchers.IO) { block() }
                success(result)
            } catch (e: BQException) {
                fail(e)
            }
        }
    }

    /**
     * Used by confirmDeparture for sample waybills (source 4). It sends the bidding order with the
     * shared startTime, restarts point tracking, starts the traffic event and replies code "0"
     * with 操作成功. When the waybill or its id is null, the request is skipped and the reply is still
     * code "0". A BQException from the request gives code "-1" with the exception message, and
     * then neither point tracking nor the traffic event starts.
     */
    private fun confirmDepartureAction(
        waybillDetailModel: WaybillDetail?,
        activity: Activity,
        map: HashMap<String, String>,
        callback: (HashMap<String, String>) -> Unit
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                withContext(Dispatchers.IO) {
                    waybillDetailModel?.transportOrderId?.let {
                        WaybillRequests.requestTransportingBiddingOrder(it, startTime)
                    }
                }
                BqLog.e(
                    "DepartureAndArrival", "bq======> ${waybillDetailModel?.transportOrderId}",
                    "点击确认按钮 示例单起运成功"
                )
                startPoints(activity, waybillDetailModel)
                // The traffic event outcome is only logged and does not change the reply.
                startTrafficEvent(
                    activity, waybillDetailModel, successCallback = {
                        BqLog.e("DepartureAndArrival", "bq======> startTrafficEvent successCallback")
                    },
                    failCallback = {
                        BqLog.e("DepartureAndArrival", "bq======> startTrafficEvent failCallback")
                    }
                )
                map["msg"] = "操作成功"
                map["code"] = "0"
                callback(map)
            } catch (e: BQException) {
                BqLog.e("checkLocationFence fail")
                map["msg"] = e.message ?: ""
                map["code"] = "-1"
                callback(map)
            }
        }
    }

    /**
     * Builds an arrival lifecycle request from the waybill through toModel(true) and hands it to
     * createNewOrder. A null waybill sends a default TransportingOrderLifecycleRequestModel
     * instead.
     */
    private fun confirmArrivalAction(
        waybillDetail: WaybillDetail?,
        activity: Activity,
        map: HashMap<String, String>,
        callback: (HashMap<String, String>) -> Unit
    ) {
        createNewOrder(
            activity, waybillDetail,
            waybillDetail?.toModel(true)?.get(0) ?: TransportingOrderLifecycleRequestModel()
        )
    }

    // The lifecycle request the waybill itself gives: its id and start time, and on arrival the
    // end time of the call.
    private fun WaybillDetail.toModel(isArrive: Boolean) = listOf(
        TransportingOrderLifecycleRequestModel(
            transportOrderId = transportOrderId, startTime = startTime,
            endTime = if (isArrive) endTime else null
        )
    )

    /**
     * Sends the lifecycle request on IO and, only after it returns, starts the traffic event for
     * the waybill.
     */
    private fun createNewOrder(
        activity: Activity,
        waybillDetail: WaybillDetail?,
        transportingOrderLifecycleRequestModel: TransportingOrderLifecycleRequestModel
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                WaybillRequests.requestNewTransportingOrder(transportingOrderLifecycleRequestModel)
            }
            startTrafficEvent(
                activity, waybillDetail, successCallback = {
                    BqLog.e("DepartureAndArrival", "bq======> startTrafficEvent successCallback")
                },
                failCallback = {
                    BqLog.e("DepartureAndArrival", "bq======> startTrafficEvent failCallback")
                }
            )
        }
    }

    /**
     * 开始打点逻辑
     */
    private suspend fun startPointTracking(activity: Activity) {
        // Point tracking starts only when three gates pass in order: the interval request returns
        // a model, its appPointsFlag is 1, and location permission is held. If any gate fails, the
        // method returns quietly and reports no error.
        try {
            val intervalInfo =
                withContext(kotlinx.coroutines.Dispatchers.IO) { TrackReporter.requestMarkInterval() }
            if (intervalInfo == null) return

            if (intervalInfo.appPointsFlag != 1) return

            if (!LocationHelper.checkLocationPermission(activity)) return

            try {
                // A null interval falls back to 1.0. Errors from PointsUtils are logged here and
                // go no further.
                PointsUtils.startPoint(intervalInfo.markPointsIntervalTime ?: 1.0, activity)
            } catch (e: Exception) {
                BqLog.e("开启打点开启错误....")
            }
        } catch (e: BQException) {
            // A BQException from the interval request is caught here as well, so callers of this
            // function never see it fail.
            BqLog.e("开启打点开启错误外层....")
        }
    }

    /**
     * 校验订单是否有效
     */
    private suspend fun checkOrderValiditySuspend(transportNumber: String): CheckOrderValidityModel {
        // Runs inside withContext(IO) through triggerStart's loadData. triggerStart treats a reply
        // whose transportOrderId is null as an invalid number.
        return WaybillRequests.requestCheckOrderValidity(transportNumber)
    }

    /**
     * 接单失败回调
     */
    private class TakeOrderWaybillFailCallback(private val result: MethodChannel.Result) :
        Function1<BQException, Unit> {
        /**
         * Answers through result.success, not result.error. Dart therefore gets a normal map with
         * Int code -1 and the exception message, the same shape createSuspendFunction uses for
         * success.
         */
        override fun invoke(it: BQException) {
            BqLog.e("调用takeOrderWaybill failCallback ${it.message}")
            result.success(
                linkedMapOf(
                    "code" to -1,
                    "msg" to (it.message ?: "")
                )
            )
        }
    }

    /**
     * Writes into the map held by the shared Ref, not into a copy, so anything that later reads
     * map.element sees msg and code "-1". That same map is then forwarded.
     */
    private class FailureMapCallback(
        private val map: Ref.ObjectRef<HashMap<String, String>>,
        private val callback: (HashMap<String, String>) -> Unit
    ) : Function1<String, Unit> {
        override fun invoke(it: String) {
            map.element["msg"] = it
            map.element["code"] = "-1"
            callback(map.element)
        }
    }

    /**
     * Replaces the Ref's map with the incoming result before forwarding, so later readers of the
     * Ref see the new map and not the old entries.
     */
    private class ResultMapCallback2(
        private val map: Ref.ObjectRef<HashMap<String, String>>,
        private val callback: (HashMap<String, String>) -> Unit
    ) : Function1<HashMap<String, String>, Unit> {
        override fun invoke(it: HashMap<String, String>) {
            map.element = it
            callback(map.element)
        }
    }

    /**
     * Behaves like ResultMapCallback2: the Ref's map is swapped for the incoming one, then
     * forwarded.
     */
    private class ResultMapForwardCallback(
        private val map: Ref.ObjectRef<HashMap<String, String>>,
        private val callback: (HashMap<String, String>) -> Unit
    ) : Function1<HashMap<String, String>, Unit> {
        override fun invoke(it: HashMap<String, String>) {
            map.element = it
            callback(map.element)
        }
    }

    /**
     * Handles a validity reply. A non-null transportOrderId continues into getWaybillInfo, and
     * that whole location chain answers the callback directly. Otherwise the server's message goes
     * into the shared map with code "-1".
     */
    private class CheckOrderValiditySuccessCallback(
        private val application: Application,
        private val activity: Activity,
        private val map: Ref.ObjectRef<HashMap<String, String>>,
        private val callback: (HashMap<String, String>) -> Unit
    ) : Function1<CheckOrderValidityModel, Unit> {

        /**
         * Passes getWaybillInfo's map straight through without touching the Ref, so on that path
         * the shared map keeps its old contents.
         */
        private class WaybillInfoCallback(private val callback: (HashMap<String, String>) -> Unit) :
            Function1<HashMap<String, String>, Unit> {
            override fun invoke(it: HashMap<String, String>) {
                callback(it)
            }
        }

        override fun invoke(model: CheckOrderValidityModel) {
            BqLog.e("requestCheckOrderValidity success")

            if (model.transportOrderId != null) {
                // The ?: "" is needed because a property from another module cannot be smart-cast
                // after the null check. The branch has already checked that the id is not null.
                getWaybillInfo(
                    application,
                    activity,
                    model.transportOrderId ?: "",
                    WaybillInfoCallback(callback)
                )
            } else {
                map.element["msg"] = model.message ?: ""
                map.element["code"] = "-1"
                callback(map.element)
            }
        }
    }

    private class CheckOrderValidityFailCallback(
        private val map: Ref.ObjectRef<HashMap<String, String>>,
        private val callback: (HashMap<String, String>) -> Unit
    ) : Function1<BQException, Unit> {
        /**
         * code is always "-1" here, not the exception's own code, and a null message becomes an
         * empty msg.
         */
        override fun invoke(throwable: BQException) {
            BqLog.e("requestCheckOrderValidity fail")
            map.element["msg"] = throwable.message ?: ""
            map.element["code"] = "-1"
            callback(map.element)
        }
    }

    /**
     * Null until setMopExtensionMethodChannel runs; until then loginOut sends nothing.
     */
    private var methodChannel: MethodChannel? = null
    /**
     * The Dart side must open a MethodChannel with exactly this name for handleMethodCall to
     * receive its calls.
     */
    private const val CHANNEL_NAME = "com.brimerio.ghy.mop_extension_channel"
    /**
     * Holds the arrival end time from the latest triggerStartOrArrive call. submitOrder sends ""
     * in its place on departure, and the arrival lifecycle request takes this value.
     */
    private var endTime: String = ""
    /**
     * true selects the departure path and false the arrival path. checkLocationFence,
     * checkLocationGet, checkLocationGetTask, submitOrder and handleChangeWaybillFeeWaybillEnd all
     * branch on it. An absent isStart argument means arrival.
     */
    var isStart: Boolean = false

    /**
     * Starts null, which sends driverBuyInsuranceCost 0.0. Only checkLocationGet assigns it, and
     * nothing in this object clears it between calls.
     */
    private var insuranceModel: CargoGuaranteeCostModel? = null

    /**
     * Sent as buyCargoGuarantee in the departure request. This object's code keeps only its
     * initial false.
     */
    private var transportFlag: Boolean = false

    /**
     * checkCargoGuarantee is sent as costMode == 1, so with the initial 2 it is false.
     */
    private var costMode: Int = 2

    /**
     * Delivery documents from the latest call. They are required on departure when docketUploadIs
     * is 1, and are sent as deliverObjPath when the list is not empty.
     */
    private var deliverPaths: MutableList<WaybillDocumentModel> = mutableListOf()
    /**
     * Receipt documents. They are required on arrival when receiptUploadIs is 1 and switchFlag is
     * not 1.
     */
    private var receiptPaths: MutableList<WaybillDocumentModel> = mutableListOf()

    /**
     * The weights stay as the strings Dart sent, with "0.0" as the default. The unloading weight
     * goes into the fee request only on arrival; the loading weight goes in on both paths.
     */
    private var cargoUnloadingWeight: String = "0.0"
    private var cargoLoadingWeight: String = "0.0"


    /**
     * Registers handleMethodCall on the engine's binary messenger, with application captured for
     * every later call. Calling it again with another engine replaces methodChannel, so loginOut
     * then reaches the latest engine.
     */
    fun setMopExtensionMethodChannel(application: Application, flutterEngine: FlutterEngine) {
        methodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME).apply {
            setMethodCallHandler { call, result ->
                handleMethodCall(application, call, result)
            }
        }
    }

    private fun handleMethodCall(
        application: Application,
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        // Only two method names are handled. Any other name gets notImplemented, which Dart sees
        // as a MissingPluginException.
        when (call.method) {
            "triggerStartOrArrive" -> {
                try {
                    // The Activity is FlutterBoost's current top page. If there is none, the !!
                    // below throws and the catch answers with result.error.
                    val topContext = FlutterBoost.instance().currentActivity()
                    // The arguments must be a map. Each value falls back to its default when
                    // absent and is turned into a string, so a numeric weight such as 12.5 arrives
                    // as "12.5".
                    val map = call.arguments<Map<String, Any?>>()
                    val transportNumber = (map?.get("transportNumber") ?: "").toString()
                    endTime = (map?.get("endTime") ?: "").toString()
                    startTime = (map?.get("startTime") ?: "").toString()
                    cargoLoadingWeight = (map?.get("cargoLoadingWeight") ?: "0.0").toString()
                    cargoUnloadingWeight = (map?.get("cargoUnloadingWeight") ?: "0.0").toString()
                    // The cast needs a Dart bool. Any other type throws ClassCastException, which
                    // the catch turns into result.error.
                    isStart = (map?.get("isStart") ?: false) as Boolean
                    // The list is cleared on every call and rebuilt when the key is present. If a
                    // call omits receiptPath, no receipt documents are submitted.
                    receiptPaths.clear()
                    // Each entry must be a map whose imagePath, uploadTime and uploadAddress are
                    // strings or null. The other WaybillDocumentModel fields are not set here.
                    map?.get("receiptPath")?.let { receiptPath ->
                        val receiptPathList =
                            receiptPath as MutableList<Map<String, Any?>>
                        receiptPaths.clear()
                        for (item in receiptPathList) {
                            val imagePath = item["imagePath"] as String?
                            val uploadTime = item["uploadTime"] as String?
                            val uploadAddress = item["uploadAddress"] as String?
                            receiptPaths.add(
                                WaybillDocumentModel(
                                    filePath = imagePath,
                                    uploadAddress = uploadAddress,
                                    uploadTime = uploadTime
                                )
                            )
                        }
                    }
                    // Same rule as receiptPath. Without a deliverPath key, deliverPaths stays
                    // empty for the departure document check.
                    deliverPaths.clear()
                    map?.get("deliverPath")?.let { deliverPath ->
                        val deliverPathList =
                            deliverPath as MutableList<Map<String, Any?>>
                        deliverPaths.clear()
                        for (item in deliverPathList) {
                            val imagePath = item["imagePath"] as String?
                            val uploadTime = item["uploadTime"] as String?
                            val uploadAddress = item["uploadAddress"] as String?
                            deliverPaths.add(
                                WaybillDocumentModel(
                                    filePath = imagePath,
                                    uploadAddress = uploadAddress,
                                    uploadTime = uploadTime
                                )
                            )
                        }
                    }
                    BqLog.e("transportNumber${transportNumber}")
                    val resultMap = java.util.HashMap<String, String>()
                    // An empty number, including an absent key, is answered with code "-1" at
                    // once, and no request is made.
                    if (transportNumber.isNotEmpty()) {
                        // Each map the chain reports is passed unchanged to result.success.
                        triggerStartOrArrive(application, topContext!!, transportNumber) {
                            result.success(it)
                        }
                    } else {
                        resultMap["msg"] = "运单号不能为空"
                        resultMap["code"] = "-1"
                        result.success(resultMap)
                    }
                } catch (e: Exception) {
                    BqLog.e("调用triggerStartOrArrive失败" + e)
                    // Only exceptions thrown synchronously while parsing and starting the chain
                    // end up here. Failures later in the chain come back as maps through
                    // result.success.
                    result.error("调用起运到达失败", e.message, e.stackTraceToString())
                }
            }

            "takeOrderWaybill" -> {
                BqLog.e("调用takeOrderWaybill参数")
                val map = call.arguments<Map<String, Any?>>()
                BqLog.e("调用takeOrderWaybill参数1 $map")
                val transportNumber = (map?.get("transportNumber") ?: "").toString()
                val driverTransportTrusteeshipStatus =
                    (map?.get("driverTransportTrusteeshipStatus") ?: "2").toString()
                // On success Dart gets a map with Int code 0. A BQException becomes result.error
                // with 接单失败 as the code and the exception message as the message.
                loadData(
                    { createSuspendFunction(transportNumber, driverTransportTrusteeshipStatus) },
                    { resultMap -> result.success(resultMap) },
                    { _, e, _ ->
                        result.error("接单失败", e ?: "", "")
                    })
            }

            else -> result.notImplemented()
        }
    }

    /**
     * Entry point of the departure and arrival chain for a transport number. On IO, triggerStart
     * checks validity and loads the detail, then getLocationInfo continues. Each failure before
     * the location step answers the callback with a fresh map holding msg and code.
     */
    fun triggerStartOrArrive(
        application: Application,
        activity: Activity,
        transportNumber: String,
        callback: (HashMap<String, String>) -> Unit,
    ) {
        BqLog.e("triggerStartOrArrive")
        val resultMap = HashMap<String, String>()
        loadData(
            loadData = {
                triggerStart(transportNumber)
            },
            success = { response ->
                if (response?.success == true) {
                    BqLog.e("getWaybillInfo 成功")
                    val waybillDetailModel = response.data
                    BqLog.e(
                        "getWaybillInfo",
                        "bq======> ${response.data?.transportOrderId}",
                        "获取运单数据成功"
                    )
                    getLocationInfo(
                        application,
                        activity,
                        waybillDetailModel!!,
                        callback
                    )
                } else {
                    BqLog.e("getWaybillInfo 失败")
                    resultMap["msg"] = response?.message ?: ""
                    resultMap["code"] = response?.code ?: "-1"
                    callback(resultMap)
                }
            },
            failed = { error, _, _ ->
                BqLog.e("getWaybillInfo 失败")
                resultMap["msg"] = error?.message ?: ""
                resultMap["code"] = error?.code ?: "-1"
                callback(resultMap)
            }
        )
    }

    /**
     * Works like triggerStartOrArrive without the validity check: it loads the detail by
     * transportOrderId and continues into getLocationInfo. CheckOrderValiditySuccessCallback uses
     * it once the id is known.
     */
    fun getWaybillInfo(
        application: Application,
        activity: Activity,
        transportOrderId: String,
        callback: (HashMap<String, String>) -> Unit,
    ) {
        BqLog.e("getWaybillInfo")
        val resultMap = HashMap<String, String>()
        loadData(
            loadData = {
                getWaybillDetail(transportOrderId)
            },
            success = { response ->
                if (response?.success == true) {
                    BqLog.e("getWaybillInfo 成功")
                    val waybillDetailModel = response.data
                    BqLog.e(
                        "getWaybillInfo",
                        "bq======> ${response.data?.transportOrderId}",
                        "获取运单数据成功"
                    )
                    getLocationInfo(application, activity, waybillDetailModel!!, callback)

                } else {
                    BqLog.e("getWaybillInfo fail")
                    resultMap["msg"] = response?.message ?: ""
                    resultMap["code"] = response?.code ?: "-1"
                    callback(resultMap)
                }
            }, failed = { error, _, _ ->
                BqLog.e("getWaybillInfo fail")
                resultMap["msg"] = error?.message ?: ""
                resultMap["code"] = error?.code ?: "-1"
                callback(resultMap)
            })
    }

    /**
     * Three gates come before checkLocationFence: location permission, GPS enabled, and a location
     * delivered by LocationHelper. Each failing gate answers with its own message and code "-1"
     * and stops the chain.
     */
    fun getLocationInfo(
        application: Application,
        activity: Activity,
        waybillDetailModel: WaybillDetail,
        callback: (HashMap<String, String>) -> Unit,
    ) {
        BqLog.e("getLocationInfo")
        val resultMap = HashMap<String, String>()
        if (PermissionRequester.isGranted(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        ) {
            BqLog.e(
                "getLocationInfo",
                "bq======> ${waybillDetailModel.transportOrderId}",
                "获取定位权限成功"
            )
            if (LocationHelper.checkGPSEnable(activity)) {
                // LocationHelper hands the fix over as a TrackRequestModel: gpsY takes the longitude
                // and gpsX the latitude. Later requests read them in that pairing.
                LocationHelper.getLocation(activity, "", object : LocationHelper.LocationCallback2 {
                    override fun onCallback(trackRequestModel: TrackRequestModel) {
                        // 处理成功的结果
                        checkLocationFence(
                            application,
                            activity,
                            waybillDetailModel,
                            trackRequestModel,
                            callback
                        )
                    }
                }) {
                    // 处理定位失败的结果
                    BqLog.e("getWaybillInfo fail")
                    resultMap["msg"] = "无法获取定位信息"
                    // LocationHelper reports a failed fix without its error, so there is no
                    // numeric code to send.
                    resultMap["code"] = "-1"
                    callback(resultMap)
                }
            } else {
                //如果GPS为关闭状态，则提示客户去打开GPS服务
                BqLog.e(
                    "getLocationInfo",
                    "bq======> ${waybillDetailModel.transportOrderId}",
                    "GPS服务未开启，请开启GPS服务后重试。"
                )
                BqLog.e("getWaybillInfo fail")
                resultMap["msg"] = "GPS服务未开启，请开启GPS服务后重试。"
                resultMap["code"] = "-1"
                callback(resultMap)
            }
        } else {
            BqLog.e(
                "DepartureAndArrival",
                "bq======> ${waybillDetailModel.transportOrderId}",
                "获取定位权限失败"
            )
            BqLog.e("getWaybillInfo fail")
            resultMap["msg"] = "未获取定位权限"
            resultMap["code"] = "-1"
            callback(resultMap)
        }
    }

    /**
     * On arrival (isStart false), the start and end fence check runs first, and on success the
     * location is marked with locationType "1" before checkLocationGet. On departure the fence
     * check is skipped, and checkLocationGet's map is copied into a fresh one before answering.
     */
    fun checkLocationFence(
        application: Application,
        activity: Activity,
        waybillDetailModel: WaybillDetail,
        trackRequestModel: TrackRequestModel,
        callback: (HashMap<String, String>) -> Unit,
    ) {
        BqLog.e("getLocationInfo")
        val resultMap = HashMap<String, String>()
        if (!isStart) {
            loadData(
                loadData = {
                    startEndFenceCheck(waybillDetailModel)
                },
                success = { response ->
                    if (response?.success == true) {
                        // Set on the same model object that checkLocationGet and the later steps
                        // receive.
                        trackRequestModel.locationType = "1"
                        checkLocationGet(
                            application,
                            activity,
                            waybillDetailModel,
                            trackRequestModel,
                            callback
                        )
                    } else {
                        BqLog.e("getWaybillInfo fail")
                        resultMap["msg"] = response?.message ?: ""
                        resultMap["code"] = response?.code ?: "-1"
                        callback(resultMap)
                    }
                }, failed = { error, _, _ ->
                    BqLog.e("getWaybillInfo fail")
                    resultMap["msg"] = error?.message ?: ""
                    resultMap["code"] = error?.code ?: "-1"
                    callback(resultMap)
                })
        } else {
            checkLocationGet(
                application,
                activity,
                waybillDetailModel,
                trackRequestModel
            ) {
                resultMap.putAll(it)
                callback(resultMap)
            }
        }
    }

    /**
     * Runs the location check on the main dispatcher. On success it computes insurance for
     * departure, restarts point tracking and submits the order.
     */
    fun checkLocationGet(
        application: Application,
        activity: Activity,
        waybillDetailModel: WaybillDetail,
        trackRequestModel: TrackRequestModel,
        callback: (HashMap<String, String>) -> Unit,
    ) {
        BqLog.e("checkLocationGet")
        val resultMap = HashMap<String, String>()
        CoroutineScope(Dispatchers.Main).launch {
            // This loadData is the CoroutineScope extension, so it suspends and returns what
            // success returns. That is the response when the request finished, or null after
            // failed.
            val checkLocationBean = loadData(
                loadData = {
                    checkLocationGetTask(activity, trackRequestModel, waybillDetailModel)
                },
                success = { response ->
                    //判断返回的状态
                    if (response?.success == true) {
                        BqLog.e("checkLocationGet 成功")
                        // Only the departure path refreshes insuranceModel, and only when
                        // showInstallYn is numeric.
                        if (isStart) {
                            // isNumeric accepts any text that parses as a Double, but the
                            // guarantee flag sent is "true" only for exactly "1". For example,
                            // "1.0" counts as numeric yet sends "false".
                            if (isNumeric(waybillDetailModel.showInstallYn)) {
                                insuranceModel = InsuranceInfoHelper.getCargoGuaranteeCost(
                                    activity,
                                    waybillDetailModel.cargoAmount,
                                    waybillDetailModel.multimodalTransport,
                                    (waybillDetailModel.showInstallYn == "1").toString(),
                                    waybillDetailModel.multimodalVesselCode,
                                    waybillDetailModel.serviceInsuranceCost,
                                )
                            }
                        }
                        // Point tracking restarts on both paths before submitOrder's checks, so it
                        // runs even when submitOrder later rejects the freight or the documents.
                        startPoints(activity, waybillDetailModel)

                    } else {
                        // A rejected response without a message gets 未处于合规范围 as its default msg.
                        resultMap["msg"] = response?.message ?: "未处于合规范围"
                        resultMap["code"] = response?.code ?: "-1"
                    }
                    response
                },
                failed = { error, _, _ ->
                    BqLog.e("checkLocationGet fail")
                    resultMap["msg"] = error?.message ?: ""
                    resultMap["code"] = error?.code ?: "-1"
                }
            )

            // getOrPut keeps any msg and code already written by the success or failed branch and
            // fills only keys that are absent. For example, after failed, checkLocationBean is
            // null and the map already holds the exception's msg, so that msg is sent unchanged.
            if (checkLocationBean?.success != true) {
                resultMap.getOrPut("msg") { checkLocationBean?.message ?: "" }
                resultMap.getOrPut("code") { checkLocationBean?.code ?: "-1" }
                callback(resultMap)
                return@launch
            }
            BqLog.e("checkLocationGet success")
            // Reached only on success; from here submitOrder answers the caller itself.
            submitOrder(application, activity, waybillDetailModel, trackRequestModel, callback)
        }
    }

    /**
     * Stops MarkIntervalService and PointsUtils first, then asks the server on a new main-thread
     * coroutine whether to start tracking again. Errors while stopping the service are logged and
     * ignored.
     */
    fun startPoints(activity: Activity, waybillDetailModel: WaybillDetail?) {
        try {
            val intent = Intent(activity, MarkIntervalService::class.java)
            activity.stopService(intent)
        } catch (e: Exception) {
            BqLog.e("开启打点停止错误....")
        }
        PointsUtils.stopPoint()
        CoroutineScope(Dispatchers.Main).launch {
            // failed is left empty because startPointTracking already catches its BQException
            // itself.
            loadData(
                loadData = {
                    startPointTracking(activity)
                },
                success = { pointTrackingBean ->
                    pointTrackingBean
                },
                failed = { _, _, _ ->
                }
            )
        }
    }

    /**
     * Builds the date check and the fee change request, validates freight and documents, then
     * hands off to handleChangeWaybillFeeWaybillEnd. The branch depends on whether the waybill has
     * a fuelRateType. Each validation failure answers with code "-1" and returns before any
     * confirmation is sent.
     */
    fun submitOrder(
        application: Application,
        activity: Activity,
        waybillDetailModel: WaybillDetail,
        trackRequestModel: TrackRequestModel,
        callback: (HashMap<String, String>) -> Unit,
    ) {
        BqLog.e("submitOrder")
        val resultMap = HashMap<String, String>()
        val changeWaybillFeeRequestModel = ChangeWaybillFeeRequestModel()
        val transportingOrderLifecycleRequestModel = TransportingOrderLifecycleRequestModel()
        // Departure sends an empty end time with type 1; arrival sends endTime with type 2.
        val newEndTime = if (isStart) "" else endTime
        val currentType = if (isStart) 1 else 2
        // The date check model is attached to the lifecycle request before any validation runs.
        transportingOrderLifecycleRequestModel.startEndShipmentDateCheckRequestModelMap(
            StartEndShipmentDateCheckRequestModel(
                waybillDetailModel.transportOrderId ?: "",
                waybillDetailModel.transportNumber ?: "",
                currentType,
                startTime,
                newEndTime
            )
        )
        // Multimodal waybills get an empty railwayContainerNumber on the lifecycle request.
        if (waybillDetailModel.multimodalTransport == true) {
            transportingOrderLifecycleRequestModel.railwayContainerNumber = ""
        }

        // 构造changeWaybillFeeRequestModel对象
        if (waybillDetailModel.fuelRateType != null) {
            // Fuel branch: fuel amount, cash and loading weight are copied first, and some of them
            // are overwritten below depending on cargoCalculateCostWay.
            changeWaybillFeeRequestModel.totalFuelAmount = waybillDetailModel.totalFuelAmount?.toString()
            changeWaybillFeeRequestModel.newPriceCash = waybillDetailModel.newPriceCash
            changeWaybillFeeRequestModel.cargoLoadingWeight = cargoLoadingWeight
            if (!isStart) {
                changeWaybillFeeRequestModel.cargoUnloadingWeight = cargoUnloadingWeight
            }

            if (waybillDetailModel.transportCostShow == 1) {
                changeWaybillFeeRequestModel.newPrice = waybillDetailModel.newPrice
            }
            // An absent fuel amount or shown freight becomes "0.0" before the comparison below.
            val newPriceFuel = waybillDetailModel.keyFuel?.toString() ?: "0.0"
            val newPrice = waybillDetailModel.isFreightShowNum() ?: "0.0"

            // When isFreightShow returns true, submitOrder stops here. Any reply on that path
            // comes from showMessageCallback, which sends 运费不能为0 with code "-1".
            val freightCheckFailed = FreightUtils.isFreightShow(
                waybillDetailModel,
                true,
                showMessageCallback = {
                    resultMap["msg"] = "运费不能为0"
                    resultMap["code"] = "-1"
                    callback(resultMap)
                })
            if (freightCheckFailed) {
                return
            }
            // Both sides are compared as Double values, so "1000" and "1000.00" match. Any
            // difference at all rejects the call with 油费与现金相加，需等于运费.
            if (newPrice.toDouble() != CommonUtils.calculateAdd(
                    newPriceFuel,
                    waybillDetailModel.newPriceCash ?: "0.0"
                ).toDouble()
            ) {
                resultMap["msg"] = "油费与现金相加，需等于运费"
                resultMap["code"] = "-1"
                callback(resultMap)
                return
            }

            // The document checks come after the freight checks, so a waybill that fails both
            // reports only the freight error.
            if (!isStart) {
                if (waybillDetailModel.receiptUploadIs == 1 && waybillDetailModel.switchFlag != 1) {
                    if (receiptPaths.size == 0) {
                        resultMap["msg"] = "请上传收货单据"
                        resultMap["code"] = "-1"
                        callback(resultMap)
                        return
                    }
                }
            } else {
                if (waybillDetailModel.docketUploadIs == 1) {
                    if (deliverPaths.size == 0) {
                        resultMap["msg"] = "请上传发货单据"
                        resultMap["code"] = "-1"
                        callback(resultMap)
                        return
                    }
                }
            }
            // cargoCalculateCostWay 2 only overwrites totalFuelAmount with the fuel figure. Any
            // other way sets newPrice and newPriceFuel, and on arrival sets the cash as well.
            if (waybillDetailModel.cargoCalculateCostWay == 2) {
                changeWaybillFeeRequestModel.totalFuelAmount = newPriceFuel
            } else {
                changeWaybillFeeRequestModel.newPrice = newPrice
                changeWaybillFeeRequestModel.newPriceFuel = newPriceFuel
                if (!isStart) {
                    changeWaybillFeeRequestModel.newPrice = newPrice
                    changeWaybillFeeRequestModel.newPriceCash = waybillDetailModel.newPriceCash
                }
            }
            changeWaybillFeeRequestModel.transportOrderId = waybillDetailModel.transportOrderId
            // dispatchCarNumber is copied only when present; otherwise the request keeps its own
            // value.
            waybillDetailModel.dispatchCarNumber?.let {
                changeWaybillFeeRequestModel.dispatchCarNumber = it
            }
            changeWaybillFeeRequestModel.driverTransportIs =
                waybillDetailModel.driverTransportIs?.toString() ?: ""
            changeWaybillFeeRequestModel.transportCostShow =
                waybillDetailModel.transportCostShow?.toString() ?: ""
            // type is 1 on both paths and in both branches.
            changeWaybillFeeRequestModel.type = 1
            //补传发货单据类型
            val itemsDeliver = mutableListOf<UploadImageInfo>()
            // Each stored document is copied field by field: null text becomes "", and a null
            // uploadType becomes "0".
            deliverPaths.forEach { deliverItem ->
                itemsDeliver.add(
                    UploadImageInfo(
                        deliverItem.filePath ?: "",
                        deliverItem.type,
                        deliverItem.vin ?: "",
                        deliverItem.uploadTime ?: "",
                        deliverItem.uploadAddress ?: "",
                        deliverItem.uploadName ?: "",
                        deliverItem.uploadType?.toString() ?: "0"
                    )
                )
            }
            // An empty list leaves deliverObjPath unset instead of sending an empty list.
            if (itemsDeliver.isNotEmpty()) {
                changeWaybillFeeRequestModel.deliverObjPath = itemsDeliver
            }

            //回单图片类型
            val itemsReceipt = mutableListOf<UploadImageInfo>()
            receiptPaths.forEach { receiptItem ->
                itemsReceipt.add(
                    UploadImageInfo(
                        receiptItem.filePath ?: "",
                        receiptItem.type,
                        receiptItem.vin ?: "",
                        receiptItem.uploadTime ?: "",
                        receiptItem.uploadAddress ?: "",
                        receiptItem.uploadName ?: "",
                        receiptItem.uploadType?.toString() ?: "0"
                    )
                )
            }
            if (itemsReceipt.isNotEmpty()) {
                changeWaybillFeeRequestModel.receiptObjPath = itemsReceipt
            }

            BqLog.e(
                "DepartureAndArrival",
                "bq======> ${waybillDetailModel.transportOrderId}",
                "点击确认按钮 不需要购买货物保障 "
            )
            // Receives both request models and nests the fee request inside the lifecycle request
            // before anything is sent.
            handleChangeWaybillFeeWaybillEnd(
                application,
                activity,
                waybillDetailModel,
                trackRequestModel,
                changeWaybillFeeRequestModel,
                transportingOrderLifecycleRequestModel
            ) {
                resultMap["code"] = "0"
                callback(resultMap)
            }
        } else {
            // Branch without fuelRateType: there is no fuel-plus-cash check, and the fee request
            // carries the loading weight, price fields and deductionTonLoss.
            changeWaybillFeeRequestModel.cargoLoadingWeight = cargoLoadingWeight
            if (!isStart) {
                changeWaybillFeeRequestModel.cargoUnloadingWeight = cargoUnloadingWeight
            }
            // Way 1 with cost shown uses FreightUtils.getActualFreight as the price. Otherwise the
            // waybill's own newPrice and newPriceCash are copied.
            if (waybillDetailModel.cargoCalculateCostWay == 1 && waybillDetailModel.transportCostShow == 1) {
                changeWaybillFeeRequestModel.newPrice =
                    FreightUtils.getActualFreight(waybillDetailModel)
            } else {
                changeWaybillFeeRequestModel.newPrice = waybillDetailModel.newPrice
                changeWaybillFeeRequestModel.newPriceCash = waybillDetailModel.newPriceCash
            }
            if (waybillDetailModel.transportCostShow == 1) {
                // The actual freight is validated only when cost is shown and deductionTonLoss is
                // above zero.
                if (waybillDetailModel.deductionTonLoss.isGreaterZero()) {
                    // actualMaxCost is FreightUtils.isFreight plus settleCashAddCost, with absent
                    // parts counted as 0. With newPrice "1000", isFreight "900" and
                    // settleCashAddCost 100, actualTransportCost is 1000 − 1000 = 0, so the call
                    // is rejected. Way 1 tests newPrice itself instead.
                    val actualMaxCost = (FreightUtils.isFreight(waybillDetailModel) ?: "0.0").toDouble() +
                            (waybillDetailModel.settleCashAddCost ?: 0.0)
                    val actualTransportCost =
                        (waybillDetailModel.newPrice ?: "0.0").toDouble() - actualMaxCost
                    val transportActualCost =
                        if (waybillDetailModel.cargoCalculateCostWay == 1) {
                            waybillDetailModel.newPrice?.toDouble()
                        } else {
                            actualTransportCost
                        }
                    when {
                        // Zero is tested before negative. Each case answers with its own message
                        // and code "-1", then stops.
                        transportActualCost.isZero() -> {
                            resultMap["msg"] = "实际运费不能为0"
                            resultMap["code"] = "-1"
                            callback(resultMap)
                            return
                        }

                        transportActualCost.isLessZero() -> {
                            resultMap["msg"] = "实际运费不能小于0"
                            resultMap["code"] = "-1"
                            callback(resultMap)
                            return
                        }
                    }
                }
            }

            if (!isStart) {
                if (waybillDetailModel.receiptUploadIs == 1 && waybillDetailModel.switchFlag != 1) {
                    if (receiptPaths.size == 0) {
                        resultMap["msg"] = "请上传收货单据"
                        resultMap["code"] = "-1"
                        callback(resultMap)
                        return
                    }
                }
            } else {
                if (waybillDetailModel.docketUploadIs == 1) {
                    if (deliverPaths.size == 0) {
                        resultMap["msg"] = "请上传发货单据"
                        resultMap["code"] = "-1"
                        callback(resultMap)
                        return
                    }
                }
            }
            changeWaybillFeeRequestModel.transportOrderId = waybillDetailModel.transportOrderId
            waybillDetailModel.dispatchCarNumber?.let {
                changeWaybillFeeRequestModel.dispatchCarNumber = it
            }
            changeWaybillFeeRequestModel.driverTransportIs =
                waybillDetailModel.driverTransportIs?.toString() ?: ""
            changeWaybillFeeRequestModel.transportCostShow =
                waybillDetailModel.transportCostShow?.toString() ?: ""
            // FreightUtils computes deductionTonLoss only in this branch; the fuel branch does not
            // set it.
            changeWaybillFeeRequestModel.deductionTonLoss =
                FreightUtils.getDeductionTonLossCalculate(waybillDetailModel)

            changeWaybillFeeRequestModel.type = 1

            //补传发货单据类型
            val itemsDeliver = mutableListOf<UploadImageInfo>()
            deliverPaths.forEach { deliverItem ->
                itemsDeliver.add(
                    UploadImageInfo(
                        deliverItem.filePath ?: "",
                        deliverItem.type,
                        deliverItem.vin ?: "",
                        deliverItem.uploadTime ?: "",
                        deliverItem.uploadAddress ?: "",
                        deliverItem.uploadName ?: "",
                        deliverItem.uploadType?.toString() ?: "0"
                    )
                )
            }
            if (itemsDeliver.isNotEmpty()) {
                changeWaybillFeeRequestModel.deliverObjPath = itemsDeliver
            }

            //回单图片类型
            val itemsReceipt = mutableListOf<UploadImageInfo>()
            receiptPaths.forEach { receiptItem ->
                itemsReceipt.add(
                    UploadImageInfo(
                        receiptItem.filePath ?: "",
                        receiptItem.type,
                        receiptItem.vin ?: "",
                        receiptItem.uploadTime ?: "",
                        receiptItem.uploadAddress ?: "",
                        receiptItem.uploadName ?: "",
                        receiptItem.uploadType?.toString() ?: "0"
                    )
                )
            }
            if (itemsReceipt.isNotEmpty()) {
                changeWaybillFeeRequestModel.receiptObjPath = itemsReceipt
            }
            BqLog.e(
                "DepartureAndArrival",
                "bq======> ${waybillDetailModel.transportOrderId}",
                "点击确认按钮 不需要购买货物保障 "
            )
            handleChangeWaybillFeeWaybillEnd(
                application,
                activity,
                waybillDetailModel,
                trackRequestModel,
                changeWaybillFeeRequestModel,
                transportingOrderLifecycleRequestModel
            ) {
                resultMap["code"] = "0"
                callback(resultMap)

            }
        }
    }


    /**
     * The final step. It stores receiptVersion on the fee request, nests that request in the
     * lifecycle request, and picks one of four confirmations by isStart and source. Source 4 uses
     * confirmDeparture or the two-argument confirmArrival, which do not take the lifecycle
     * request; other sources fill the lifecycle request and send it. Each outcome answers with
     * code "0", or with "-1" and the step's msg.
     */
    fun handleChangeWaybillFeeWaybillEnd(
        application: Application,
        activity: Activity,
        waybillDetailModel: WaybillDetail,
        trackRequestModel: TrackRequestModel,
        changeWaybillFeeRequestModel: ChangeWaybillFeeRequestModel,
        transportingOrderLifecycleRequestModel: TransportingOrderLifecycleRequestModel,
        callback: (HashMap<String, String>) -> Unit,
    ) {
        BqLog.e("handleChangeWaybillFeeWaybillEnd")
        val resultMap = HashMap<String, String>()
        changeWaybillFeeRequestModel.receiptVersion = waybillDetailModel.receiptVersion ?: ""
        transportingOrderLifecycleRequestModel.changeWaybillFeeRequestModelMap(
            changeWaybillFeeRequestModel
        )
        if (isStart) {
            //离店start
            if (waybillDetailModel.source == 4) {
                CoroutineScope(Dispatchers.Main).launch {
                    val isSuccess = confirmDeparture(waybillDetailModel, activity)
                    if (isSuccess.success) {
                        resultMap["code"] = "0"
                        callback(resultMap)
                    } else {
                        resultMap["msg"] = isSuccess.msg
                        resultMap["code"] = "-1"
                        callback(resultMap)
                    }
                }
            } else {
                // The departure request takes gpsX as lat and gpsY as lon. driverBuyInsuranceCost
                // parses the stored insuranceCost, or "0" when no model is held.
                transportingOrderLifecycleRequestModel.transportingOrderRequestModelMap(
                    TransportingOrderRequestModel(
                        transportOrderId = waybillDetailModel.transportOrderId ?: "",
                        startTime = startTime,
                        // The request model names the flags buyCargoGuarantee and
                        // checkCargoGuarantee and the insurance driverBuyInsuranceCost.
                        buyCargoGuarantee = transportFlag,
                        checkCargoGuarantee = costMode == 1,
                        driverBuyInsuranceCost = (insuranceModel?.insuranceCost ?: "0").toDouble(),
                        realLoadingLat = trackRequestModel.gpsX.toString(),
                        realLoadingLon = trackRequestModel.gpsY.toString()
                    )
                )
                CoroutineScope(Dispatchers.Main).launch {
                    val isSuccess = departureConfirm(
                        waybillDetailModel,
                        activity,
                        transportingOrderLifecycleRequestModel
                    )
                    if (isSuccess.success) {
                        resultMap["code"] = "0"
                        callback(resultMap)
                    } else {
                        resultMap["msg"] = isSuccess.msg
                        resultMap["code"] = "-1"
                        callback(resultMap)
                    }
                }
            }
        } else {
            //到货arrive
            if (waybillDetailModel.source == 4) {
                CoroutineScope(Dispatchers.Main).launch {
                    val isSuccess = confirmArrival(waybillDetailModel, activity)
                    if (isSuccess.success) {
                        resultMap["code"] = "0"
                        callback(resultMap)
                    } else {
                        resultMap["msg"] = isSuccess.msg
                        resultMap["code"] = "-1"
                        callback(resultMap)
                    }
                }
            } else {
                // Arrival uses the waybill's own startTime, not the startTime field from Dart,
                // together with the endTime field.
                transportingOrderLifecycleRequestModel.transportOrderId =
                    waybillDetailModel.transportOrderId
                transportingOrderLifecycleRequestModel.startTime = waybillDetailModel.startTime
                transportingOrderLifecycleRequestModel.endTime = endTime
                transportingOrderLifecycleRequestModel.realLoadingLat =
                    trackRequestModel.gpsX.toString()
                transportingOrderLifecycleRequestModel.realLoadingLon =
                    trackRequestModel.gpsY.toString()
                CoroutineScope(Dispatchers.Main).launch {
                    val confirmArrivalBean = confirmArrival(
                        activity,
                        waybillDetailModel,
                        transportingOrderLifecycleRequestModel
                    )
                    // This overload may return null, which is treated as a failure with 未处于合规范围.
                    if (confirmArrivalBean?.success == true) {
                        resultMap["code"] = "0"
                        callback(resultMap)
                    } else {
                        resultMap["msg"] = confirmArrivalBean?.msg ?: "未处于合规范围"
                        resultMap["code"] = "-1"
                        callback(resultMap)
                    }

                }
            }
        }
    }

    /**
     * Calls loginOut on the Dart side with an empty string argument, without waiting for a reply.
     * Nothing is sent if no channel has been registered.
     */
    fun loginOut() {
        methodChannel?.invokeMethod("loginOut", "")
    }

    /**
     * Stops interval marking, then runs nextHandler on the main thread. If stopping raises a
     * BQException, nextHandler is not called and nothing is reported.
     */
    fun setArrivePoints(activity: Activity, nextHandler: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            loadData(
                loadData = {
                    stopMarkIntervalSuspend(activity) {}
                },
                success = {
                    nextHandler()
                },
                failed = { _, _, _ ->
                }
            )
        }
    }

    /**
     * With a null waybill nothing happens, and neither callback runs.
     */
    fun startTrafficEvent(
        activity: Activity,
        waybillModel: WaybillDetail?,
        successCallback: (() -> Unit)? = null,
        failCallback: (() -> Unit)? = null,
    ) {
        waybillModel?.let { TimelyDeliveryHelper.startTrafficEvent(activity, it, successCallback, failCallback) }
    }

    /**
     * Same rule as startTrafficEvent: a null waybill does nothing, and neither callback runs.
     */
    fun stopTrafficEvent(
        activity: Activity,
        waybillModel: WaybillDetail?,
        successCallback: (() -> Unit)? = null,
        failCallback: (() -> Unit)? = null,
    ) {
        waybillModel?.let { TimelyDeliveryHelper.stopTrafficEvent(activity, it, successCallback, failCallback) }
    }

    /**
     * Outcome of one step of the chain as the Dart side reads it: code "-1" and msg on failure.
     */
    class StepResult<T>(
        val success: Boolean,
        val data: T? = null,
        val code: String? = null,
        val message: String? = null,
    ) {
        /**
         * Gives an empty string for a null message, so replies never put null into the String map.
         */
        val msg: String get() = message ?: ""
    }

    /**
     * success is true only when code is exactly "0". A map without a code, such as an empty one,
     * becomes a failure with null code and message.
     */
    private fun HashMap<String, String>.toStep() =
        StepResult<Unit>(this["code"] == "0", code = this["code"], message = this["msg"])

    /**
     * Runs one step off the main thread and answers on the main thread. A BQException reaches
     * failed as (step with its code and message, message, exception).
     */
    private fun <T> loadData(
        loadData: suspend () -> T,
        success: (T) -> Unit,
        failed: (StepResult<Unit>?, String?, Throwable?) -> Unit,
    ) {
        // This outer form does not wait: it returns at once, and results arrive later through
        // success or failed on the main thread.
        CoroutineScope(Dispatchers.Main).launch { this.loadData(loadData, success, failed) }
    }

    /**
     * The same inside a coroutine: waits for the step and returns what success returns, or null
     * after failed.
     */
    private suspend fun <T, R> CoroutineScope.loadData(
        loadData: suspend () -> T,
        success: (T) -> R,
        failed: (StepResult<Unit>?, String?, Throwable?) -> Unit,
    ): R? {
        return try {
            // Only the loadData block runs on IO; success then runs in the caller's context, which
            // here is the main thread. Exceptions other than BQException are not caught.
            success(withContext(Dispatchers.IO) { loadData() })
        } catch (e: BQException) {
            // The exception's code is turned into text. A null code stays null, so callers fall
            // back to "-1".
            failed(StepResult(false, code = e.code?.toString(), message = e.message), e.message, e)
            null
        }
    }

    /**
     * 接单: the reply has Int code 0 and an empty msg, as TakeOrderSuccessCallback sends.
     */
    private suspend fun createSuspendFunction(
        transportNumber: String,
        driverTransportTrusteeshipStatus: String
    ): Map<String, Any> {
        // Any BQException from taking the order goes to loadData's failed, so reaching the return
        // means the order was taken.
        takeOrderSuspend(transportNumber, driverTransportTrusteeshipStatus)
        return linkedMapOf("code" to 0, "msg" to "")
    }

    /**
     * Checks the transport number and loads its waybill. An invalid number gives the server
     * message with code "-1".
     */
    private suspend fun triggerStart(transportNumber: String): StepResult<WaybillDetail> {
        // The validity check and the detail load both run on IO inside a single loadData call.
        val validity = checkOrderValiditySuspend(transportNumber)
        val transportOrderId = validity.transportOrderId
            ?: return StepResult(false, code = "-1", message = validity.message)
        // The detail request is keyed by the id from the validity reply, not by the transport
        // number.
        return getWaybillDetail(transportOrderId)
    }

    /**
     * Always a successful step; errors from the request propagate instead of becoming a failed
     * step.
     */
    private suspend fun getWaybillDetail(transportOrderId: String): StepResult<WaybillDetail> =
        StepResult(true, WaybillRequests.requestWaybillDetail(transportOrderId, -1))

    /**
     * 起讫地围栏校验: the fence results are not inspected; a failed request ends the chain.
     */
    private suspend fun startEndFenceCheck(waybillDetailModel: WaybillDetail): StepResult<List<Boolean>> =
        StepResult(true, StartEndFenceCheck(waybillDetailModel)())

    /**
     * 风控实时后校验定位: the shipper's risk track is verified against the position when the type-2
     * track is enabled and the shipper sets enableCoordinateTrajectoryApp to 1.
     */
    private suspend fun checkLocationGetTask(
        activity: Activity,
        trackRequestModel: TrackRequestModel,
        waybillDetailModel: WaybillDetail,
    ): StepResult<Unit> {
        // Without a shipperId no config is loaded, so the test below sends the step down its
        // passing branch and no position is verified.
        val shipperConfig = waybillDetailModel.shipperId?.let {
            WaybillRequests.requestShipperConfig(shipperId = it)
        }
        // lastOrNull keeps the last type-2 entry when several are returned. With no type-2 entry,
        // no verification happens.
        val riskTrack = WaybillRequests.requestShipperRiskTrack(shipperConfig?.riskControlLevel.toString())
            .lastOrNull { it?.trackType == 2 }
        // Both conditions must hold; otherwise the position is not verified and the step passes.
        if (riskTrack?.enabled != true || shipperConfig?.enableCoordinateTrajectoryApp != 1) {
            return StepResult(true)
        }
        val lx = trackRequestModel.gpsX.toString()
        val ly = trackRequestModel.gpsY.toString()
        // Empty coordinate text stops the step with 获取定位信息失败 before any request is made.
        if (lx.isEmpty() || ly.isEmpty()) return StepResult(false, code = "-1", message = "获取定位信息失败")
        // lat takes gpsX and lon takes gpsY, and addressType is 1 on departure and 2 on arrival.
        // The request's return value is not read; the step passes once the request returns.
        WaybillRequests.requestVerifyTrackFence(
            VerifyTrackFenceRequestModel(
                lon = ly.toDouble(),
                lat = lx.toDouble(),
                transportOrderId = waybillDetailModel.transportOrderId ?: "",
                addressType = if (isStart) 1 else 2
            )
        )
        return StepResult(true)
    }

    private fun isNumeric(value: String?): Boolean = value?.toDoubleOrNull() != null

    /**
     * 示例单起运 (source 4).
     */
    private suspend fun confirmDeparture(waybillDetailModel: WaybillDetail, activity: Activity): StepResult<Unit> =
        suspendCoroutine { cont ->
            confirmDepartureAction(waybillDetailModel, activity, HashMap()) { cont.resume(it.toStep()) }
        }

    /**
     * 运单起运.
     */
    private suspend fun departureConfirm(
        waybillDetailModel: WaybillDetail,
        activity: Activity,
        transportingOrderLifecycleRequestModel: TransportingOrderLifecycleRequestModel,
    ): StepResult<Unit> {
        // step starts as a failure with an empty msg. The method returns whatever the callback set
        // by the time departureConfirmJob returns.
        var step = StepResult<Unit>(false)
        departureConfirmJob(waybillDetailModel, activity, HashMap(), { step = it.toStep() }, transportingOrderLifecycleRequestModel)
        return step
    }

    /**
     * 示例单到达 (source 4).
     */
    private suspend fun confirmArrival(waybillDetailModel: WaybillDetail, activity: Activity): StepResult<Unit> {
        // Same pattern for sample arrival: the failed default is returned unless the callback set
        // a step by the time arrivalConfirmJob returns.
        var step = StepResult<Unit>(false)
        arrivalConfirmJob(waybillDetailModel, activity, HashMap()) { step = it.toStep() }
        return step
    }

    /**
     * 运单到达.
     */
    private suspend fun confirmArrival(
        activity: Activity,
        waybillDetailModel: WaybillDetail,
        transportingOrderLifecycleRequestModel: TransportingOrderLifecycleRequestModel,
    ): StepResult<Unit>? {
        // step stays null if the callback has not run by the time confirmArrivalSuspend returns,
        // and the caller reads null as 未处于合规范围. A new Ref holding a fresh map is passed, so no
        // earlier map is shared.
        var step: StepResult<Unit>? = null
        confirmArrivalSuspend(
            waybillDetailModel, activity, Ref.ObjectRef<HashMap<String, String>>().apply { element = HashMap() },
            { step = it.toStep() }, transportingOrderLifecycleRequestModel
        )
        return step
    }
}
