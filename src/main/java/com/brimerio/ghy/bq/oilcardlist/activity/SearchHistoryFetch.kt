/*
 * Runs the fuel search history request as a suspending call whose result may be null.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.FuelSearchHistoryModel

class SearchHistoryFetch {
    suspend operator fun invoke(): FuelSearchHistoryModel? =
            FuelRequests.requestFuelSearchHistory()
}
