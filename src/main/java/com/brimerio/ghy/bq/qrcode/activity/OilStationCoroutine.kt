/*
 * Suspend call that fetches oil station info for a station id and supplier type, adding an energy
 * type taken from the optional car.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.car.CarManagerModel
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilQrcodeStationModel

class OilStationCoroutine(
    private val stationId: String,
    private val supplierType: String,
    private val carManagerModel: CarManagerModel?
) {
    suspend operator fun invoke(): OilQrcodeStationModel {
        // The value stays 0 when there is no car or its energyType is null; a car with energyType
        // 2 sends 2.
        var energyType = 0
        if (carManagerModel != null) {
            energyType = carManagerModel.energyType ?: 0
        }
        return FuelRequests.requestOilStationInfo(stationId, supplierType, energyType)
    }
}
