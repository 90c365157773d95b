/*
 * Makes the same single suspend ExpressApi.requestAddressDistance call with the stored origin and
 * destination lists, and returns its MailingReceiptExtra.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.mailingReceipt.ExpressApi
import com.renvenia.commonLibrary.mailingReceipt.MailingReceiptExtra

class RouteDistanceFetcher(private val origin: List<String>, private val dest: List<String>) {
    suspend operator fun invoke(): MailingReceiptExtra {
        return ExpressApi.requestAddressDistance(origin, dest)
    }
}
