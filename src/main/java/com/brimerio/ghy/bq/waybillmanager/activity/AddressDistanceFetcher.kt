/*
 * Wraps one suspend call to ExpressApi.requestAddressDistance, passing the stored origin and
 * destination lists and returning its MailingReceiptExtra result.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.mailingReceipt.ExpressApi
import com.renvenia.commonLibrary.mailingReceipt.MailingReceiptExtra

class AddressDistanceFetcher(private val origin: List<String>, private val dest: List<String>) {
    suspend operator fun invoke(): MailingReceiptExtra {
        return ExpressApi.requestAddressDistance(origin, dest)
    }
}
