/*
 * Suspend function object that asks WaybillRequests for the driver's waybill document list of the
 * activity's current transport order.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDocumentModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import kotlinx.coroutines.CoroutineScope

class DriverDocumentListFetch(private val activity: WaybillUpdateStatusActivity) : suspend (CoroutineScope) -> List<WaybillDocumentModel>? {
    override suspend fun invoke(scope: CoroutineScope): List<WaybillDocumentModel>? {
        // Without an order id no request is made and null is returned.
        val orderId = activity.transportOrderId ?: return null
        return WaybillRequests.requestDriverWaybillDocumentList(orderId)
    }
}
