/*
 * Confirms a waybill's departure by creating the transporting order on the IO dispatcher, then
 * starting location points and the traffic event. It writes a result code and message into the
 * caller's map and passes that map to the callback. Only a BQException from the order request
 * becomes an error result. The two private helpers just log how the traffic event went.
 */
package com.evtabex.regionhub.method

import android.app.Activity
import com.renvenia.commonLibrary.waybill.TransportingOrderLifecycleRequestModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun departureConfirmJob(
    waybillDetailModel: WaybillDetail?,
    activity: Activity,
    map: HashMap<String, String>,
    callback: (HashMap<String, String>)->Unit,
    transportingOrderLifecycleRequestModel: TransportingOrderLifecycleRequestModel
) {
    try {
        withContext(Dispatchers.IO){
            createNewOrder(transportingOrderLifecycleRequestModel)
        }

        BqLog.e(
            "DepartureAndArrival",
            "bq======> ${waybillDetailModel?.transportOrderId} ${waybillDetailModel?.transportOrderId}",
            "点击确认按钮 运单起运成功"
        )
        WaybillChannelHandler.startPoints(activity, waybillDetailModel)
        WaybillChannelHandler.startTrafficEvent(activity, waybillDetailModel, {
            newOrderTrafficSuccess()
        }, {
            newOrderTrafficFailure()
        })
        map["msg"] = "操作成功"
        map["code"] = "0"
        callback(map)
    } catch (e: BQException) {
        // Code 5000001 is passed through as the string "5000001" so the caller can tell it apart;
        // every other BQException code becomes "-1".
        when (e.code) {
            5000001 -> {
                map["code"] = "5000001"
            }
            else -> {
                map["code"] = "-1"
            }
        }
        BqLog.e("checkLocationFence fail")
        // A null exception message becomes an empty string, so the map holds only non-null values.
        map["msg"] = e.message?:""
        callback(map)
    }
}

private suspend fun createNewOrder(transportingOrderLifecycleRequestModel: TransportingOrderLifecycleRequestModel) {
    WaybillRequests.requestNewTransportingOrder(transportingOrderLifecycleRequestModel)
}

private fun newOrderTrafficSuccess() {
    BqLog.e("DepartureAndArrival", "bq======> startTrafficEvent successCallback")
}

private fun newOrderTrafficFailure() {
    BqLog.e("DepartureAndArrival", "bq======> startTrafficEvent failCallback")
}
