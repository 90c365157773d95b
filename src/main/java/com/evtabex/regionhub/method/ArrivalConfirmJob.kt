/*
 * Confirms a waybill's arrival by sending the arrival request for its transport order on the IO
 * dispatcher, then registering arrival points and stopping the traffic event. The result goes into
 * the caller's map, which is handed to the callback. A BQException from the request becomes code
 * "-1" with the exception's message.
 */
package com.evtabex.regionhub.method

import android.app.Activity
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun arrivalConfirmJob(waybillDetailModel: WaybillDetail?,
                              activity: Activity,
                              map: HashMap<String, String>,
                              callback: (HashMap<String, String>)->Unit,) {
    try {
        withContext(Dispatchers.IO){
            // A null transportOrderId exits only the withContext block, so the success steps below
            // still run. A null waybillDetailModel throws a NullPointerException, which the
            // BQException catch does not handle.
            WaybillRequests.requestArrivedBiddingOrder(waybillDetailModel!!.transportOrderId?:return@withContext)
        }

        BqLog.e(
            "DepartureAndArrival",
            "bq======> ${waybillDetailModel?.transportOrderId}",
            "点击确认按钮 示例单到达成功"
        )

        // 运单到达事件
        WaybillChannelHandler.setArrivePoints(activity) {
            WaybillChannelHandler.stopTrafficEvent(activity, waybillDetailModel, {
                BqLog.e("DepartureAndArrival", "bq======>stopTrafficEvent 成功")
            }, {
                BqLog.e("DepartureAndArrival", "bq======>stopTrafficEvent 失败")
            })
        }
        map["msg"] = "操作成功"
        map["code"] = "0"
        callback(map)
    } catch (e: BQException) {
        BqLog.e(
            "DepartureAndArrival",
            "bq======> ${waybillDetailModel?.transportOrderId}",
            "点击确认按钮 示例单到达失败"
        )
        map["msg"] = e.message?:""
        map["code"] = "-1"
        callback(map)
    }
}
