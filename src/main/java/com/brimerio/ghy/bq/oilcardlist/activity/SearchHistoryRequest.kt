/*
 * Invoking this object suspends on the fuel search history request and returns a nullable model.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.FuelSearchHistoryModel

class SearchHistoryRequest {
    suspend operator fun invoke(): FuelSearchHistoryModel? =
            FuelRequests.requestFuelSearchHistory()
}
