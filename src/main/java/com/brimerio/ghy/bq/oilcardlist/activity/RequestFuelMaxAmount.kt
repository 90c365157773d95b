/*
 * Suspending pass-through that forwards a maximum fuel amount request to FuelRequests, returning
 * its result without catching errors.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelMaxAmountModel
import com.renvenia.commonLibrary.oil.FuelMaxAmountRequestModel
import com.renvenia.commonLibrary.oil.FuelRequests

suspend fun requestFuelMaxAmount(requestModel: FuelMaxAmountRequestModel): FuelMaxAmountModel {
    return FuelRequests.requestFuelMaxAmount(requestModel)
}
