package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelStationList
import com.renvenia.commonLibrary.oil.OilRepository

class StationListLoader {
    /**
     * Suspends; call from a coroutine, off the main thread.
     */
    suspend fun load(): FuelStationList = OilRepository.requestFuelStationList()
}
