/*
 * Requests a fuel pay code for the held passive payment model and returns that result when
 * invoked.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.FuelPassivePaymentRequestModel

class PayCodeRequest(private val model: FuelPassivePaymentRequestModel) {
    suspend operator fun invoke() = FuelRequests.requestFuelPayCode(model)
}
