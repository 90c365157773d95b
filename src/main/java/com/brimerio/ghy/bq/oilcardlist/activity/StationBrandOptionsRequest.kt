/*
 * Invoking this object suspends on the fuel station brand options request and returns its list.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilConfigModel

class StationBrandOptionsRequest {
    suspend operator fun invoke(): List<OilConfigModel> =
            FuelRequests.requestFuelStationBrandOptions()
}
