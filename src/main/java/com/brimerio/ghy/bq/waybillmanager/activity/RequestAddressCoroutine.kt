/*
 * Fetches the receipt mailing address for the activity's transport order. It returns null without
 * making a request when the activity has no transport order id.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.mailingReceipt.ExpressApi
import com.renvenia.commonLibrary.waybill.ReceiptAddress

suspend fun requestAddressCoroutine(activity: ReceiptUploadActivity): ReceiptAddress? {
    val transportOrderId = activity.transportOrderId ?: return null
    return ExpressApi.requestDriverWaybillReceiptAddress(transportOrderId)
}
