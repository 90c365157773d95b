/*
 * Sends the same energy amount request as the agent QR variant, but takes the order id from the
 * pop's orderReceivingParam as a string.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.WaybillEnergyAmountRequest
import com.renvenia.commonLibrary.oil.WaybillEnergyAmountResult

suspend fun orderEnergyAmountFetch(pop: QrcodeCaptainDriverGrabOrdersPop, undertakeAmount: String, vehiclePlate: String): WaybillEnergyAmountResult? {
    return try {
        FuelRequests.requestWaybillEnergyAmount(
            WaybillEnergyAmountRequest(
                orderId = pop.orderReceivingParam?.orderId?.toString(),
                payAmount = undertakeAmount,
                carPlateNo = vehiclePlate,
            )
        )
    } catch (e: Exception) {
        // Any exception becomes null, and a null orderReceivingParam or orderId is sent as a null
        // order id.
        null
    }
}
