/*
 * Requests one page of the fuel list using the given paging request model, and returns the result
 * wrapped in a ListModel of paging models.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.oil.FuelPagingRequestModel
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.FuelPagingModel

class FuelListLoader(private val model: FuelPagingRequestModel) {
    suspend fun load(): ListModel<FuelPagingModel> = FuelRequests.requestFuelList(model)
}
