/*
 * Runs a fuel data query for the held model and returns its result when invoked.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.FuelQueryRequestModel

class FuelDataQueryRequest(private val model: FuelQueryRequestModel) {
    suspend operator fun invoke() = FuelRequests.requestFuelQueryFuelData(model)
}
