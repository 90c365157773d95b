/*
 * Confirms a waybill's arrival. The arrive job runs on the IO dispatcher, then the arrive points
 * are registered and the shared map gets code "0" and a success message before the callback fires.
 * A BQException instead fills code "-1" with its message; other exception types are not caught
 * here. The map lives in a Ref, so the caller keeps the same entries the callback was given.
 */
package com.evtabex.regionhub.method

import android.app.Activity
import com.renvenia.commonLibrary.waybill.TransportingOrderLifecycleRequestModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun confirmArrivalSuspend(
    waybillDetailModel: WaybillDetail?,
    activity: Activity,
    map: Ref.ObjectRef<HashMap<String, String>>,
    callback: (map: HashMap<String, String>) -> Unit,
    transportingOrderLifecycleRequestModel: TransportingOrderLifecycleRequestModel?
) {
    try {
        withContext(Dispatchers.IO) {
            // A null request model falls back to a new default instance.
            newTransportingArriveJob(waybillDetailModel, transportingOrderLifecycleRequestModel ?: TransportingOrderLifecycleRequestModel())
        }
        BqLog.e(
            "DepartureAndArrival",
            "bq======> ${waybillDetailModel?.transportOrderId}",
            "点击确认按钮 运单到达成功"
        )
        WaybillChannelHandler.setArrivePoints(activity, StopTrafficOnNewArrive(activity, waybillDetailModel))
        map.element["msg"] = "操作成功"
        map.element["code"] = "0"
        callback.invoke(map.element)
    } catch (e: BQException) {
        BqLog.e(
            "DepartureAndArrival",
            "bq======> ${waybillDetailModel?.transportOrderId}",
            "点击确认按钮 运单到达失败"
        )
        map.element["msg"] = e.message ?: ""
        map.element["code"] = "-1"
        callback.invoke(map.element)
    }
}
