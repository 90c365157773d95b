/*
 * Holds origin and destination address lists and, when invoked from a coroutine, fetches their
 * distance from MailingReceiptRepository.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.mailingReceipt.AddressDistanceModel
import com.renvenia.commonLibrary.mailingReceipt.MailingReceiptRepository

class AddressDistanceRequestLambda(
    private val origin: MutableList<String>,
    private val dest: MutableList<String>
) {
    /**
     * Suspends until the repository returns the distance model.
     */
    suspend operator fun invoke(): AddressDistanceModel = MailingReceiptRepository.requestAddressDistance(origin, dest)

}
