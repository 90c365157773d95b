/*
 * Fetches the fuel supplier config list from FuelRequests as a single supplier model.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.OilSupplierModel
import com.renvenia.commonLibrary.oil.FuelRequests

class SupplierConfigLoader {
    suspend fun load(): OilSupplierModel = FuelRequests.requestFuelSupplierConfigList()
}
