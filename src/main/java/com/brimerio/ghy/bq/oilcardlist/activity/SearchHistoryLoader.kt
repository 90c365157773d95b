/*
 * Fetches the fuel search history through FuelRequests; the result may be null.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelSearchHistoryModel
import com.renvenia.commonLibrary.oil.FuelRequests

class SearchHistoryLoader {
    suspend fun load(): FuelSearchHistoryModel? = FuelRequests.requestFuelSearchHistory()
}
