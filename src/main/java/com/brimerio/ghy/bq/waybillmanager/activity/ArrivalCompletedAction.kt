/*
 * Runs after an arrival update. It closes the loading popup, shows a success toast and stops the
 * traffic event through the activity, passing one callback for each outcome. Each callback picks
 * at most one partner passback helper, based on customizedType or externalSource. The activity
 * stack is cleared when that passback completes, and control then returns to the activity through
 * sdkOperationCompletedNext.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.AnDeHelper
import com.brimerio.ghy.bq.utils.BqNewActivityManager
import com.brimerio.ghy.bq.utils.ChijunHelper
import com.brimerio.ghy.bq.utils.KuaYueHelper
import com.brimerio.ghy.bq.utils.ShuHaiHelper
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.toast

/**
 * Acts as a no-argument callback that keeps only the activity, so waybillDetailModel and
 * externalSource are read with their values at invoke time.
 */
class ArrivalCompletedAction(val activity: WaybillUpdateStatusActivity) : () -> Unit {
    override fun invoke() {
        // 关闭弹窗
        activity.dismissWaybillUpdateStatusLoadingPop()
        "操作成功!".toast()
        // The first lambda's logs report a successful arrival and the second's report a failure,
        // but both run the same helper selection and the same follow-up call.
        activity.stopTrafficEvent({
            // Branches are tested in order, so customizedType takes priority. A waybill with
            // customizedType 4 and externalSource 3 gets only the AnDe passback, and a null model
            // falls through to the externalSource check.
            if (activity.waybillDetailModel?.customizedType == 1) {
                BqLog.e("kuayue======>", "到达成功...退出程序")
                // A null transport number is sent as an empty string, and only this helper and
                // AnDeHelper receive the extra "20" argument.
                KuaYueHelper.kuayuePassback(
                    activity,
                    activity.waybillDetailModel?.transportNumber ?: "", "20"
                ) {
                    // The stack is cleared only when the helper invokes this lambda.
                    BqNewActivityManager.instance.clearActivity()
                }
            } else if (activity.waybillDetailModel?.customizedType == 4) {
                BqLog.e("ande======>", "到达成功...退出程序")
                AnDeHelper.andePassback(
                    activity,
                    activity.waybillDetailModel?.transportNumber ?: "", "20"
                ) {
                    BqNewActivityManager.instance.clearActivity()
                }
            } else if (activity.waybillDetailModel?.customizedType == 2) {
                BqLog.e("shuhai======>", "到达成功...退出程序")
                ShuHaiHelper.shuHaiPassback(
                    activity,
                    activity.waybillDetailModel?.transportNumber ?: ""
                ) {
                    BqNewActivityManager.instance.clearActivity()
                }
            } else if (activity.externalSource == 3) {
                BqLog.e("chijun======>", "到达成功...退出程序")
                ChijunHelper.chijunPassback(
                    activity,
                    activity.waybillDetailModel?.transportNumber ?: ""
                ) {
                    BqNewActivityManager.instance.clearActivity()
                }
            }

            // Placed after the branch chain rather than inside any completion lambda, so it runs
            // even when no branch matches.
            activity.sdkOperationCompletedNext()
        }, {
            if (activity.waybillDetailModel?.customizedType == 1) {
                BqLog.e("kuayue======>", "到达失败...退出程序")
                KuaYueHelper.kuayuePassback(
                    activity,
                    activity.waybillDetailModel?.transportNumber ?: "", "20"
                ) {
                    BqNewActivityManager.instance.clearActivity()
                }
            } else if (activity.waybillDetailModel?.customizedType == 4) {
                BqLog.e("ande======>", "到达失败...退出程序")
                AnDeHelper.andePassback(
                    activity,
                    activity.waybillDetailModel?.transportNumber ?: "", "20"
                ) {
                    BqNewActivityManager.instance.clearActivity()
                }
            } else if (activity.waybillDetailModel?.customizedType == 2) {
                BqLog.e("shuhai======>", "到达失败...退出程序")
                ShuHaiHelper.shuHaiPassback(
                    activity,
                    activity.waybillDetailModel?.transportNumber ?: ""
                ) {
                    BqNewActivityManager.instance.clearActivity()
                }
            } else if (activity.externalSource == 3) {
                BqLog.e("chijun======>", "到达成功...退出程序")
                ChijunHelper.chijunPassback(
                    activity,
                    activity.waybillDetailModel?.transportNumber ?: ""
                ) {
                    BqNewActivityManager.instance.clearActivity()
                }
            }

            activity.sdkOperationCompletedNext()
        })
    }
}
