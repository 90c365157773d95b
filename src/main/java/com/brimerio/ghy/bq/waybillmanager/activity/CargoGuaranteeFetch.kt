/*
 * Suspend function object that asks WaybillRequests for the cargo guarantee check of the
 * activity's current transport order.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.CheckCargoGuaranteeModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import kotlinx.coroutines.CoroutineScope

class CargoGuaranteeFetch(private val activity: WaybillUpdateStatusActivity) : suspend (CoroutineScope) -> CheckCargoGuaranteeModel? {
    override suspend fun invoke(scope: CoroutineScope): CheckCargoGuaranteeModel? {
        // Without an order id no request is made and null is returned.
        val orderId = activity.transportOrderId ?: return null
        return WaybillRequests.requestCheckCargoGuarantee(orderId)
    }
}
