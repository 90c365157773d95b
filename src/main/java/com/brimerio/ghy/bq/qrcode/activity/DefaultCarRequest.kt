/*
 * Requests the default car, keyed by the activity's order type as read at invoke time.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.car.CarService

class DefaultCarRequest(val activity: QrcodeOrderDetailsActivity) {
    suspend operator fun invoke() = CarService.requestDefaultCar(activity.driverOrderModel?.orderType.toString())
}
