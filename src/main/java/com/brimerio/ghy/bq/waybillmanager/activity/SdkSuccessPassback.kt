/*
 * Runs on the success path of an SDK operation. It picks one carrier helper from the waybill's
 * customized type or the activity's external source and sends back the transport number with code
 * "10". Whatever the branch, it then asks the activity to continue.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.AnDeHelper
import com.brimerio.ghy.bq.utils.BqNewActivityManager
import com.brimerio.ghy.bq.utils.ChijunHelper
import com.brimerio.ghy.bq.utils.KuaYueHelper
import com.brimerio.ghy.bq.utils.log.BqLog

class SdkSuccessPassback(private val activity: WaybillUpdateStatusActivity) : () -> Unit {
    override fun invoke() {
        //处理第三方运单回传操作
        if (activity.waybillDetailModel?.customizedType == 1) {
            BqLog.e("carrier1======>", "起运成功...退出程序")
            KuaYueHelper.kuayuePassback(
                activity,
                activity.waybillDetailModel?.transportNumber ?: "",
                "10"
            ) {
                // This lambda belongs to the helper, so when the activity stack is cleared depends
                // on the helper.
                BqNewActivityManager.instance.clearActivity()
            }
        } else if (activity.waybillDetailModel?.customizedType == 4) {
            BqLog.e("carrier2======>", "起运成功...退出程序")
            AnDeHelper.andePassback(
                activity,
                activity.waybillDetailModel?.transportNumber ?: "",
                "10"
            ) {
                BqNewActivityManager.instance.clearActivity()
            }
        } else if (activity.externalSource == 3) {
            BqLog.e("carrier3======>", "起运成功...退出程序")
            ChijunHelper.chijunPassback(
                activity,
                activity.waybillDetailModel?.transportNumber ?: "",
                "10"
            ) {
                BqNewActivityManager.instance.clearActivity()
            }
        }
        // Runs right after the helper call returns, or straight away when no carrier matched.
        activity.startSdkOperationCompletedNext()
    }
}
