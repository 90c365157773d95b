package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.SettlementPrepayApplyModel2
import com.brimerio.ghy.bq.utils.log.BqLog

class RequestPrepayApplyAction(private val activity: WaybillUpdateStatusActivity) {
    suspend fun invoke(): SettlementPrepayApplyModel2? {
        // Any exception is logged and becomes null, so callers must treat null as failure.
        return try {
            activity.requestYFYFFSettlementPrepayApply()
        } catch (ex: Exception) {
            BqLog.e("请求预付申请异常了.")
            null
        }
    }
}
