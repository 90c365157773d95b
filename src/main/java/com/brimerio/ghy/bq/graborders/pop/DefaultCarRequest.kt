/*
 * Requests the default car by order type, using 0 for null types.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.car.CarRequests

internal suspend fun DriverGrabOrdersPop.defaultCarRequest() =
    CarRequests.requestDefaultCarIgnoreCheck(driverOrderListModel.orderType ?: 0)
