/*
 * Requests the order risk for the current order's shipper; with no shipper id nothing is requested
 * and the result is null.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.waybill.WaybillApi

suspend fun QrcodeCaptainDriverGrabOrdersPop.requestOrderRisk() =
    driverOrderListModel.shipperId?.let {
        val shipperId = it
        WaybillApi.requestOrderRisk(
            shipperId, driverOrderListModel.amountUnitValue.let { value ->
                if (!value.isNullOrEmpty()) {
                    driverOrderListModel.amountUnitValue
                } else {
                    driverOrderListModel.cargoAmountTypeName
                }
            } ?: "")
    }
