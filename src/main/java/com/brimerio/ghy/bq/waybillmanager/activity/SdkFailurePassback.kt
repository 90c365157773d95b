/*
 * Runs on the failure path of an SDK operation. It reports the waybill's transport number with
 * code "10" back to at most one carrier helper, chosen by the waybill's customized type or by the
 * activity's external source. It then always moves the activity on to its next step.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.AnDeHelper
import com.brimerio.ghy.bq.utils.BqNewActivityManager
import com.brimerio.ghy.bq.utils.ChijunHelper
import com.brimerio.ghy.bq.utils.KuaYueHelper
import com.brimerio.ghy.bq.utils.log.BqLog

class SdkFailurePassback(private val activity: WaybillUpdateStatusActivity) : () -> Unit {
    override fun invoke() {
        // Branches are tried in order, so a customizedType of 1 or 4 wins over an externalSource
        // of 3, and a null waybill detail can only match the source check.
        if (activity.waybillDetailModel?.customizedType == 1) {
            BqLog.e("carrier1======>", "起运失败...退出程序")
            KuaYueHelper.kuayuePassback(
                activity,
                activity.waybillDetailModel?.transportNumber ?: "",
                "10"
            ) {
                // Clearing the activity stack is passed to the helper as its completion lambda, so
                // the helper decides when it runs.
                BqNewActivityManager.instance.clearActivity()
            }
        } else if (activity.waybillDetailModel?.customizedType == 4) {
            BqLog.e("carrier2======>", "起运失败...退出程序")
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
        // Runs as soon as the chosen helper call returns, and also when no branch matched.
        activity.startSdkOperationCompletedNext()
    }
}
