/*
 * Requests the default car for the pop's order type, sending 0 when that type is null.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.car.CarService
import com.renvenia.commonLibrary.car.DefaultCarResult

suspend fun DriverInfoWork(pop: CaptainGrabOrdersPop): DefaultCarResult {
    return CarService.requestDefaultCarIgnoreCheck(pop.driverOrderListModel.orderType ?: 0)
}
