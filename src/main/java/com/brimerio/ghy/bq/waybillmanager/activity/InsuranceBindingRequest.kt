/*
 * Binds the chosen insurance product to the transport order: it works out a cargo value, builds a
 * binding model from the order id, product id and that value, and sends it through
 * WaybillRequests.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.InsuranceProductModel
import com.renvenia.commonLibrary.waybill.RequestInsuranceBindingModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.brimerio.ghy.bq.utils.log.BqLog

/**
 * 类描述：(保险绑定请求类)
 */
class InsuranceBindingRequest(
    private val insuranceProductModel: InsuranceProductModel?,
    private val cargoValue: String?,
    private val waybillDetailModel: WaybillDetail?,
    private val activity: WaybillUpdateStatusActivity
) {
    /**
     * 执行保险绑定请求
     */
    suspend fun bind() {
        // If the full-truck cargo verify switch is 1, the entered cargoValue is used, and
        // cargoFullPrice is the fallback when cargoValue is null or fails to parse. Otherwise only
        // cargoFullPrice is used. Example: cargoValue "abc" and cargoFullPrice "5000" give 5000.0.
        // A parse failure of the fallback gives 0.0, but a null fallback stays null.
        val cargo: Double? =
            if (insuranceProductModel != null && insuranceProductModel.fullTruckCargoValueVerifySwitch != null && insuranceProductModel.fullTruckCargoValueVerifySwitch == 1) {
                try { cargoValue?.toDouble() ?: waybillDetailModel?.cargoFullPrice?.toDouble() } catch (ex : Exception) { try { waybillDetailModel?.cargoFullPrice?.toDouble() } catch (ex2 : Exception) { 0.0 } }
            } else {
                try { waybillDetailModel?.cargoFullPrice?.toDouble() } catch (ex : Exception) { 0.0 }
            }
        // A failure to parse the order id, or a failure of the request, is caught and only logged,
        // so bind never throws and reports nothing; a product id that fails to parse is sent as
        // null.
        try {
            val requestModel = RequestInsuranceBindingModel(
                activity.transportOrderId?.toLong(),
                try { insuranceProductModel?.id?.toLong() } catch (ex : Exception) { null },
                cargo
            )
            WaybillRequests.requestWaybillBindingInsurance(requestModel)
        } catch (ex : Exception) {
            BqLog.e("购买货物保障绑定相关订单的时候失败")
        }
    }
}
