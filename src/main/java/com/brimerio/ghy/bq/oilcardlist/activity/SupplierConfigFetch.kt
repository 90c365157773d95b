/*
 * Runs the fuel supplier configuration request as a suspending call when invoked.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilSupplierModel

class SupplierConfigFetch {
    suspend operator fun invoke(): OilSupplierModel =
            FuelRequests.requestFuelSupplierConfigList()
}
