/*
 * Suspends while requesting confirmation to cancel a transport order; the result is discarded and
 * any exception propagates to the caller.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

import com.renvenia.commonLibrary.waybill.WaybillRequests

internal suspend fun cancelOrderCoroutine(
    transportOrderId: String?,
    cancelType: Int?,
    cancelTypeValue: String?,
    remark: String?
) {
    // The first three arguments are force-unwrapped, so a null for any of them throws
    // NullPointerException; only remark may be null.
    WaybillRequests.requestCancelTransportOrderConfirm(
        transportOrderId!!, cancelType!!, cancelTypeValue!!, remark
    )
}
