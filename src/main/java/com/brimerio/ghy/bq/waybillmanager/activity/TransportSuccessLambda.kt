/*
 * Runs after transport starts successfully. It chooses one passback helper by customizedType or
 * externalSource and passes it the transport number, code "10" and a callback that clears
 * BqNewActivityManager's activities. Other combinations do nothing.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.AnDeHelper
import com.brimerio.ghy.bq.utils.ChijunHelper
import com.brimerio.ghy.bq.utils.KuaYueHelper
import com.brimerio.ghy.bq.utils.log.BqLog

class TransportSuccessLambda(private val activity: WaybillUpdateStatusActivity) : () -> Unit {
    override fun invoke() {
        // customizedType is checked before externalSource. A null detail matches neither type and
        // falls through to the externalSource check.
        if (activity.waybillDetailModel?.customizedType == 1) {
            BqLog.e("kuayue======>", "起运成功...退出程序")
            // A missing detail or transport number is sent as an empty string rather than skipping
            // the passback.
            KuaYueHelper.kuayuePassback(activity, activity.waybillDetailModel?.transportNumber ?: "", "10", KuaYueSuccessClearLambda)
        } else if (activity.waybillDetailModel?.customizedType == 4) {
            BqLog.e("ande======>", "起运成功...退出程序")
            AnDeHelper.andePassback(activity, activity.waybillDetailModel?.transportNumber ?: "", "10", AnDeSuccessClearLambda)
        } else if (activity.externalSource == 3) {
            BqLog.e("chijun======>", "起运成功...退出程序")
            ChijunHelper.chijunPassback(activity, activity.waybillDetailModel?.transportNumber ?: "", "10", ChijunSuccessClearLambda)
        }
    }
}
