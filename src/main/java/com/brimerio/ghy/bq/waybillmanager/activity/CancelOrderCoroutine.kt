package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

/** Agrees to the other party's cancellation of a waybill; nothing is sent while a field of the request is missing. */
class CancelOrderCoroutine(
    private val transportOrderId: String?,
    private val cancelType: Int?,
    private val cancelTypeValue: String?,
    private val remark: String?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        WaybillRequests.requestCancelTransportOrderConfirm(transportOrderId ?: return, cancelType ?: return, cancelTypeValue ?: return, remark)
    }
}
