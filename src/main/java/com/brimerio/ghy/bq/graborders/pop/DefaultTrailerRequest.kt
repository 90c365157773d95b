/*
 * Requests the default trailer for the current vehicle and order, sending missing ids as empty
 * strings.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.car.TrainerModel

internal suspend fun DriverGrabOrdersPop.defaultTrailerRequest(): TrainerModel? {
    return try {
        val vehicleId = driverCarModel?.vehicleId.orEmpty()
        val orderId = driverOrderListModel.orderId.orEmpty()
        CarRequests.requestDefaultTrailerIgnoreCheck(vehicleId, orderId)
    } catch (_: Exception) {
        null
    }
}
