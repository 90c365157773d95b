/*
 * Suspend extension on DriverGrabOrdersPop that loads captain info for one vehicle through
 * CarService.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.car.CarCaptainInfo
import com.renvenia.commonLibrary.car.CarService

suspend fun DriverGrabOrdersPop.CarCaptainInfoCoroutine(carNumber: String?): CarCaptainInfo {
    // A null car number is still sent, as an empty string, instead of skipping the call.
    return CarService.requestVehicleCarCaptainInfo(carNumber?:"")
}
