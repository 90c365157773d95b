/*
 * Requests the waybill energy amount for the order in the pop's agent QR code content, using the
 * given pay amount and plate, and returns null when the request throws.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.WaybillEnergyAmountRequest
import com.renvenia.commonLibrary.oil.WaybillEnergyAmountResult

suspend fun energyAmountFetch(pop: QrcodeCaptainDriverGrabOrdersPop, undertakeAmount: String, vehiclePlate: String): WaybillEnergyAmountResult? {
    return try {
        FuelRequests.requestWaybillEnergyAmount(
            WaybillEnergyAmountRequest(
                orderId = pop.driverOrderListModel.agentQrcodeContent?.orderId,
                payAmount = undertakeAmount,
                carPlateNo = vehiclePlate,
            )
        )
    } catch (e: Exception) {
        // Every exception type ends up as null here, so callers cannot tell a failure apart from
        // an empty result.
        null
    }
}
