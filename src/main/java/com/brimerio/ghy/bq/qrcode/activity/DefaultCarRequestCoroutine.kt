/*
 * Suspend callable that requests the default car for an order's type.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.car.CarService
import com.renvenia.commonLibrary.car.DefaultCarResult
import com.renvenia.commonLibrary.order.DriverOrderModel

class DefaultCarRequestCoroutine(private val orderDetailModel: DriverOrderModel?) {
    suspend operator fun invoke(): DefaultCarResult? {
        // A null model or order type still sends a request, with the string "null" as the type.
        return CarService.requestDefaultCar(orderDetailModel?.orderType.toString())
    }
}
