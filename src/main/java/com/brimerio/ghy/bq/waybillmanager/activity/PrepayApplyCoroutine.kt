package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.SettlementPrepayApplyModel2
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlin.coroutines.cancellation.CancellationException

/**
 * 协程, 请求运费预付申请, 异常时返回null
 */
class PrepayApplyCoroutine(val activity: WaybillUpdateStatusActivity) {

    /**
     * Any other Exception is logged and returned as null; coroutine cancellation is rethrown.
     */
    suspend operator fun invoke(): SettlementPrepayApplyModel2? = try {
        activity.requestYFYFFSettlementPrepayApply()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        BqLog.e("请求预付申请异常了.")
        null
    }
}
