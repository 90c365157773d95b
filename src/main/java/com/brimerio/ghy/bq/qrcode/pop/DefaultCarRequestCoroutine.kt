/*
 * Requests the default car for the pop's order type, sending 0 when the order type is null.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.car.CarRequests

suspend fun QrcodeCaptainDriverGrabOrdersPop.DefaultCarRequestCoroutine() = CarRequests.requestDefaultCarIgnoreCheck(driverOrderListModel.orderType?:0)
