/*
 * Requests the default car for the waybill's order type.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.car.CarService
import com.renvenia.commonLibrary.car.DefaultCarResult

class DefaultCarCoroutine(private val activity: MessageWaybillDetailsActivity) {
    suspend fun execute(): DefaultCarResult? {
        val orderType = activity.waybill?.orderType ?: return null
        // orderType is turned into its integer text before it is sent; a missing waybill or
        // orderType returns null earlier.
        return CarService.requestDefaultCar(orderType.toInt().toString())
    }
}
