/*
 * Runs when starting transport fails. It picks one passback helper and sends it the waybill's
 * transport number with code "10", plus a callback that clears BqNewActivityManager's activities.
 * When no case matches, it does nothing.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.AnDeHelper
import com.brimerio.ghy.bq.utils.ChijunHelper
import com.brimerio.ghy.bq.utils.KuaYueHelper
import com.brimerio.ghy.bq.utils.log.BqLog

class TransportFailureLambda(private val activity: WaybillUpdateStatusActivity) : () -> Unit {
    override fun invoke() {
        // The checks run in order: customizedType 1, then 4, then externalSource 3. A waybill of
        // type 1 or 4 therefore wins even when externalSource is 3.
        if (activity.waybillDetailModel?.customizedType == 1) {
            BqLog.e("kuayue======>", "起运失败...退出程序")
            KuaYueHelper.kuayuePassback(activity, activity.waybillDetailModel?.transportNumber ?: "", "10", KuaYueFailureClearLambda)
        } else if (activity.waybillDetailModel?.customizedType == 4) {
            BqLog.e("ande======>", "起运失败...退出程序")
            AnDeHelper.andePassback(activity, activity.waybillDetailModel?.transportNumber ?: "", "10", AnDeFailureClearLambda)
        } else if (activity.externalSource == 3) {
            BqLog.e("chijun======>", "起运失败...退出程序")
            ChijunHelper.chijunPassback(activity, activity.waybillDetailModel?.transportNumber ?: "", "10", ChijunFailureClearLambda)
        }
    }
}
