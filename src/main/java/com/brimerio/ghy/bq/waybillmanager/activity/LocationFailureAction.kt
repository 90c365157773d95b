/*
 * Runs when getting the location fails. It closes the activity's loading popup and logs the
 * failure with the transport order id.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.log.BqLog

class LocationFailureAction(private val activity: WaybillUpdateStatusActivity) : Function0<Unit> {
    override fun invoke() {
        activity.dismissWaybillUpdateStatusLoadingPop()
        BqLog.e("DepartureAndArrival", "bq======> ${activity.waybillDetailModel?.transportOrderId}", "点击确认按钮 获取经纬度失败 ")
    }
}
