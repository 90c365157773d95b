/*
 * Holds one paging model and resends it to the fuel list request on each invocation.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelPagingRequestModel
import com.renvenia.commonLibrary.oil.FuelRequests

class FuelListRequest(
        private val model: FuelPagingRequestModel
) {
    suspend operator fun invoke() = FuelRequests.requestFuelList(model)
}
