package com.evtabex.regionhub.method

import android.app.Activity
import android.app.Application
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.commonLibrary.waybill.TransportingOrderLifecycleRequestModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WaybillChannelHandler {
    /**
     * Exposed as a plain field for Java callers and sent as the start time with the departure
     * request.
     */
    @JvmField
    var startTime: String = ""

    /**
     * The lock covers only starting the request. The work finishes after this returns, so calls
     * can still overlap.
     */
    @Synchronized
    fun waybillHandle(
        params: HashMap<String, String>, application: Application,
        activity: Activity, callback: (HashMap<String, String>) -> Unit
    ) {
        // A missing transportOrderId becomes the string "null", because toString() is called on a
        // nullable value.
        val transportOrderId = params["transportOrderId"].toString()
        // This is the caller's own map, so a failure writes msg and code into params itself.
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
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The block runs on IO. Only BQException reaches fail; success and fail both run
                // on Main.
                val result = withContext(Dispatchers.IO) { block() }
                success(result)
            } catch (e: BQException) {
                fail(e)
            }
        }
    }

    /**
     * Fetches the current location, then passes the detail and position on to the fence check. A
     * location error reports code "-1".
     */
    fun getLocationInfo(
        application: Application, activity: Activity, waybillDetail: WaybillDetail,
        callback: (HashMap<String, String>) -> Unit
    ) {
        var map = HashMap<String, String>()
        // 获取当前定位位置
        LocationHelper.getLocationInfo(
            application, activity, "getLocationInfo",
            object : LocationHelper.LocationCallback2 {
                override fun onCallback(trackRequestModel: TrackRequestModel) {
                    BqLog.e(
                        "getLocationInfo", "bq======> ${waybillDetail?.transportOrderId}",
                        "获取定位地址成功"
                    )
                    // When preWaybillStatus is 1, no fence check runs and callback is not called
                    // after a successful location.
                    if (waybillDetail.preWaybillStatus != 1) {
                        // 判断是否在围栏内外
                        checkLocationFence(
                            application, activity, waybillDetail, trackRequestModel,
                            callback = { result ->
                                map = result
                                callback(result)
                            }
                        )
                    }
                }
            },
            errorAction = {
                BqLog.e("getWaybillInfo fail")
                map["msg"] = "获取定位地址失败"
                map["code"] = "-1"
                callback(map)
            }
        )
    }

    private fun confirmDepartureAction(
        waybillDetailModel: WaybillDetail?,
        activity: Activity,
        map: HashMap<String, String>,
        callback: (HashMap<String, String>) -> Unit
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                withContext(Dispatchers.IO) {
                    // With a null detail or id, no request is sent, yet the steps below still run
                    // and report success.
                    waybillDetailModel?.transportOrderId?.let {
                        WaybillRequests.requestTransportingBiddingOrder(it, startTime)
                    }
                }
                BqLog.e(
                    "DepartureAndArrival", "bq======> ${waybillDetailModel?.transportOrderId}",
                    "点击确认按钮 示例单起运成功"
                )
                startPoints(activity, waybillDetailModel)
                startTrafficEvent(
                    activity, waybillDetailModel, successCallback = {
                        BqLog.e("DepartureAndArrival", "bq======> startTrafficEvent successCallback")
                    },
                    failCallback = {
                        BqLog.e("DepartureAndArrival", "bq======> startTrafficEvent failCallback")
                    }
                )
                // Results use code "0" for success and "-1" for failure, with msg carrying the
                // text.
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
}
