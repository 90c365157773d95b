/*
 * Issues the same supplier config list request as SupplierConfigLoader and returns the supplier
 * model.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.OilSupplierModel
import com.renvenia.commonLibrary.oil.FuelRequests

class SupplierConfigRefresher {
    suspend fun load(): OilSupplierModel = FuelRequests.requestFuelSupplierConfigList()
}
