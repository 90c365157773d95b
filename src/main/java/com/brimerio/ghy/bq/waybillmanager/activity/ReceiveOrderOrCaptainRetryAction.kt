/*
 * Given to the fuel quota reminder popup as its follow-up: preWaybillStatus 1 receives the order
 * at once, and anything else, or no waybill, opens the captain form.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

class ReceiveOrderOrCaptainRetryAction(private val activity: WaybillDetailsActivity) : () -> Unit {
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
