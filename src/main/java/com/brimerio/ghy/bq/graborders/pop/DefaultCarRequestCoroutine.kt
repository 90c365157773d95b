/*
 * Suspend extension that asks CarService for the default car matching this popup's order type.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.car.CarService
import com.renvenia.commonLibrary.car.DefaultCarResult

suspend fun DriverGrabOrdersPop.DefaultCarRequestCoroutine(): DefaultCarResult? {
    // A missing order type is sent as 0.
    return CarService.requestDefaultCarIgnoreCheck(driverOrderListModel.orderType ?: 0)
}
