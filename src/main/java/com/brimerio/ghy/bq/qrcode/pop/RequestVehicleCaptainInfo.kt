/*
 * Fetches captain information for a car number from CarService, sending an empty string when the
 * number is null.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.car.CarService
import com.renvenia.commonLibrary.car.VehicleCaptainInfo

suspend fun requestVehicleCaptainInfo(
    carNumber: String?
): VehicleCaptainInfo {
    return CarService.requestVehicleCarCaptainInfo(carNumber ?: "")

}
