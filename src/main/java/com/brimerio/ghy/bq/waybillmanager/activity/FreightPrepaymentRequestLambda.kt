/*
 * Captures a prepayment request model so the freight prepayment request can be run later from a
 * coroutine.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.FreightPrepaymentModel
import com.renvenia.commonLibrary.waybill.ReqFreightPrepaymentModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

class FreightPrepaymentRequestLambda(
    private val reqFreightPrepaymentModel: ReqFreightPrepaymentModel
) {
    /**
     * Suspends until WaybillRequests returns the result; nothing is caught here, so any exception
     * from the request reaches the caller.
     */
    suspend operator fun invoke(): FreightPrepaymentModel =
        WaybillRequests.requestYFYFFreightPrepayment(reqFreightPrepaymentModel)
}
