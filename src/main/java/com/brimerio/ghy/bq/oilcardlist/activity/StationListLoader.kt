/*
 * Fetches the fuel station list through FuelRequests, with no parameters, as one station list
 * model.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.OilFuelStationListModel
import com.renvenia.commonLibrary.oil.FuelRequests

class StationListLoader {
    suspend fun load(): OilFuelStationListModel = FuelRequests.requestFuelStationList()
}
