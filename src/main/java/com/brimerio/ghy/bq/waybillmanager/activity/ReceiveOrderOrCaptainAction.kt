/*
 * When run, receives a loaded waybill with preWaybillStatus 1 directly; any other state, including
 * no loaded waybill, opens the captain info form instead.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

class ReceiveOrderOrCaptainAction(private val activity: WaybillDetailsActivity) : () -> Unit {
    override fun invoke() {
        if (activity.waybillDetailModel != null && activity.waybillDetailModel!!.preWaybillStatus != null && activity.waybillDetailModel!!.preWaybillStatus == 1
        ) {
            //点击直接接单操作
            activity.receiveOrder(false)
        } else {
            //填写车队长信息
            activity.getShowCaptainInfo()
        }
    }
}
