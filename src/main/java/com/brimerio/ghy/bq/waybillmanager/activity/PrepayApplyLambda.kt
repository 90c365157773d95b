/*
 * Suspending wrapper around the activity's prepay-apply request that logs any thrown Exception and
 * returns null in its place, so callers only have to check for null.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.SettlementPrepayApplyModel2
import com.brimerio.ghy.bq.utils.log.BqLog

class PrepayApplyLambda(private val activity: WaybillUpdateStatusActivity) {
    suspend operator fun invoke(): SettlementPrepayApplyModel2? = try {
        activity.requestYFYFFSettlementPrepayApply()
    } catch (e: Exception) {
        BqLog.e("请求预付申请异常了.")
        null
    }
}
