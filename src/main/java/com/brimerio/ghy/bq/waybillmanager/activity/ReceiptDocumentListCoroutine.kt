/*
 * Suspending extension that fetches the driver's waybill document list for the activity's
 * transport order.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDocumentModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

suspend fun ReceiptUploadActivity.receiptDocumentListCoroutine(): List<WaybillDocumentModel>? {
    // A null transportOrderId short-circuits to null without any request.
    val str = this.transportOrderId ?: return null
    return WaybillRequests.requestDriverWaybillDocumentList(str)
}
