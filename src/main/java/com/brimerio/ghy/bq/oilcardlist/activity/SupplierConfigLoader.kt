package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelSupplierConfigList
import com.renvenia.commonLibrary.oil.FuelRequests

class SupplierConfigLoader {
    /**
     * Suspends; call from a coroutine, off the main thread.
     */
    suspend fun load(): FuelSupplierConfigList = FuelRequests.requestFuelSupplierConfigList()
}
