/*
 * Fetches the fuel station brand options through FuelRequests and returns them as a list of config
 * models.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.OilConfigModel
import com.renvenia.commonLibrary.oil.FuelRequests

class BrandOptionsLoader {
    suspend fun load(): List<OilConfigModel> = FuelRequests.requestFuelStationBrandOptions()
}
