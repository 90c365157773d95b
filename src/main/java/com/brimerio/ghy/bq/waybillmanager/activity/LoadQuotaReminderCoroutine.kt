/*
 * Fetches the order's fuel quota reminder on the IO dispatcher behind a loading indicator, then
 * decides how accepting the order goes on. When mandatoryFlag is exactly "0", the reminder popup
 * is shown with ReceiveOrderOrCaptainRetryAction as its follow-up action. Otherwise, and also
 * after a BQException, a waybill with preWaybillStatus 1 is received directly and any other state
 * opens the captain info form.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.order.OrderQuotaReminderInfoRequestModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.v1_2
import com.brimerio.ghy.bq.utils.showOrderQuotaReminderInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadQuotaReminderCoroutine(
    activity: WaybillDetailsActivity,
    requestModel: OrderQuotaReminderInfoRequestModel
) {
    try {
        activity.showLoading()
        val result = withContext(Dispatchers.IO) { OrderRequests.requestOrderQuotaReminderInfo(requestModel) }
        activity.hideLoading()
        if (!v1_2.isEmpty(result.mandatoryFlag) && result.mandatoryFlag.equals("0")) {
            //展示加油额度提醒
            showOrderQuotaReminderInfo(
                activity,
                "重要提醒：本运单包含${result.energyIssueRatio}%加油额度，使用顺行App加油立享大额补贴，最高补贴300元/单！",
                ReceiveOrderOrCaptainRetryAction(activity)
            )
        } else {
            if (activity.waybillDetailModel != null && activity.waybillDetailModel!!.preWaybillStatus != null && activity.waybillDetailModel!!.preWaybillStatus == 1
            ) {
                //点击直接接单操作
                activity.receiveOrder(false)
            } else {
                //填写车队长信息
                activity.getShowCaptainInfo()
            }
        }
    } catch (e: BQException) {
        // A failed reminder request does not stop the accept flow: the error is handled and the
        // same choice runs as when no reminder applies.
        activity.handleException(e, false)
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
