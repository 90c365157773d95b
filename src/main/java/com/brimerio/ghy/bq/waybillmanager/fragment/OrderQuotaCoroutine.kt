/*
 * Checks the fuel quota reminder before taking a waybill from the invalid-waybill list. The
 * request runs on the IO dispatcher while loading is shown. It then either shows the reminder
 * dialog or goes straight to receiveWaybill for the item at position.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

import com.renvenia.commonLibrary.order.OrderQuotaReminderInfoRequestModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.showOrderQuotaReminderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WaybillInvalidFragment.orderQuotaCoroutine(
    position: Int, requestModel: OrderQuotaReminderInfoRequestModel
) {
    try {
        showLoading()
        val reminderInfo = withContext(Dispatchers.IO) { orderQuotaReminderRequest(requestModel) }
        hideLoading()
        // The dialog appears only when mandatoryFlag equals "0". Its action runs
        // preWaybillStatusCheckLambda, and any other flag skips the dialog and receives the
        // waybill directly.
        if (!reminderInfo.mandatoryFlag.isNullOrEmpty() && reminderInfo.mandatoryFlag.equals("0")) {
            showOrderQuotaReminderInfo(
                requireActivity() as BaseActivity<*>,
                "重要提醒：本运单包含${reminderInfo.energyIssueRatio}%加油额度，使用示例App加油立享大额补贴，最高补贴300元/单！",
                { preWaybillStatusCheckLambda(this@orderQuotaCoroutine, position) }
            )
        } else {
            receiveWaybill(listData[position].preWaybillStatus == 1, listData[position])
        }
    } catch (e: BQException) {
        handleException(e, false)
        receiveWaybill(listData[position].preWaybillStatus == 1, listData[position])
    }
}
