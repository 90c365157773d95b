/*
 * Fetches the cargo document list for the activity's transport order. A null transport order id
 * yields null, and no request is made.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.CargoItem
import com.renvenia.commonLibrary.waybill.WaybillApi

suspend fun requestDocumentListCoroutine(activity: ReceiptUploadActivity): List<CargoItem>? {
    val transportOrderId = activity.transportOrderId ?: return null
    return WaybillApi.requestDriverWaybillDocumentList(transportOrderId)
}
