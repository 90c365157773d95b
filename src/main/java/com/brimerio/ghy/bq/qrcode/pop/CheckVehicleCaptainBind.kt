/*
 * Asks CarService whether a vehicle is bound to a captain, passing empty strings for missing ids.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.car.CarService

suspend fun QrcodeCaptainDriverGrabOrdersPop.checkVehicleCaptainBind(vehicleId: String?): Boolean {
    return CarService.requestVehicleCarCaptainBindStatus(orderReceivingParam?.uid ?: "", vehicleId ?: "")
}
