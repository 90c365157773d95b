package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.SettlementPrepayApplyModel2
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlin.coroutines.cancellation.CancellationException

class RequestPrepayApplyAction(private val activity: WaybillUpdateStatusActivity) {
    suspend fun invoke(): SettlementPrepayApplyModel2? {
        // Cancellation is rethrown; any other exception is logged and becomes null, so callers must treat null as failure.
        return try {
            activity.requestYFYFFSettlementPrepayApply()
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            BqLog.e("请求预付申请异常了. $ex")
            null
        }
    }
}
