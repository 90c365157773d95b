/*
 * Wraps one call to FuelRequests.requestWaybillEnergyAmount for the order held by a
 * DriverGrabOrdersPop, using the amount and plate given at construction.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.WaybillEnergyAmountRequest
import com.renvenia.commonLibrary.oil.WaybillEnergyAmountResult

/**
 * 查询运单能源金额，请求异常时返回 null
 */
class WaybillEnergyRequest(private val pop: DriverGrabOrdersPop,
                            private val undertakeAmount: String,
                            private val vehiclePlate: String){



    /**
     * Must be called from a coroutine. orderId is read from the pop at call time, and any thrown
     * Exception yields null, so callers treat null as failure.
     */
    suspend fun requestEnergy(): WaybillEnergyAmountResult?  {
        return try {
           FuelRequests.requestWaybillEnergyAmount(
                WaybillEnergyAmountRequest(
                    orderId = pop.driverOrderListModel.orderId,
                    amount = undertakeAmount,
                    vehiclePlate = vehiclePlate
                )
            )
        }catch (e:Exception){
            null
        }

    }

}
