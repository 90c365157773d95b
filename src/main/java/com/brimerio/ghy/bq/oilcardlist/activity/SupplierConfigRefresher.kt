package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelSupplierConfigList
import com.renvenia.commonLibrary.oil.FuelRequests

class SupplierConfigRefresher {
    /**
     * Makes the same request as SupplierConfigLoader and returns a fresh copy.
     */
    suspend fun load(): FuelSupplierConfigList = FuelRequests.requestFuelSupplierConfigList()
}
