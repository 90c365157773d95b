/*
 * Invoking this object suspends on the fuel supplier configuration list request and returns its
 * model.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilSupplierModel

class SupplierConfigListRequest {
    suspend operator fun invoke(): OilSupplierModel =
            FuelRequests.requestFuelSupplierConfigList()
}
