/*
 * Suspending extension that requests the driver's receipt address for the activity's transport
 * order.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.mailingReceipt.MailingReceiptRepository
import com.renvenia.commonLibrary.waybill.WaybillReceiptAddressModel

suspend fun ReceiptUploadActivity.receiptAddressCoroutine(): WaybillReceiptAddressModel? {
    // Without a transportOrderId, no request is made and null is returned.
    val uuid = this.transportOrderId ?: return null
    return MailingReceiptRepository.requestDriverWaybillReceiptAddress(uuid)
}
