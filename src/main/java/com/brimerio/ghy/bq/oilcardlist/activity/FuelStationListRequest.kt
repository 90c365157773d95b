/*
 * Makes the fuel station list request a suspending call that runs when this object is invoked.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilFuelStationListModel

class FuelStationListRequest {
    suspend operator fun invoke(): OilFuelStationListModel =
            FuelRequests.requestFuelStationList()
}
