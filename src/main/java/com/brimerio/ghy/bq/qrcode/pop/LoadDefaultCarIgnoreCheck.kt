/*
 * Requests the default car without checks, using order type 0 when none is set.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.car.CarService

suspend fun QrcodeCaptainDriverGrabOrdersPop.loadDefaultCarIgnoreCheck() =
    CarService.requestDefaultCarIgnoreCheck(driverOrderListModel.orderType ?: 0)
