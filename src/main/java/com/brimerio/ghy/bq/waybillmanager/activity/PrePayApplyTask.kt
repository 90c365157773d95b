/*
 * Wraps the activity's prepay settlement request so that any Exception is logged and turned into
 * null, leaving callers with only a null check.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.SettlementPrepayApplyModel2
import com.brimerio.ghy.bq.utils.log.BqLog

private suspend fun WaybillUpdateStatusActivity.PrePayApplyTask(): SettlementPrepayApplyModel2? {
    return try {
        requestYFYFFSettlementPrepayApply()
    } catch (e: Exception) {
        BqLog.e("请求预付申请异常了.")
        return null
    }
}
