/*
 * Suspending wrapper that asks MailingReceiptRepository for the distance between the origin and
 * destination address lists; the result may be null.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.mailingReceipt.AddressDistanceModel
import com.renvenia.commonLibrary.mailingReceipt.MailingReceiptRepository

/**
 * 请求 origin 到 dest 之间的距离
 */
suspend fun distanceRequest(origin:List<String>,dest:List<String>): AddressDistanceModel?{
    return MailingReceiptRepository.requestAddressDistance(origin, dest)
}
