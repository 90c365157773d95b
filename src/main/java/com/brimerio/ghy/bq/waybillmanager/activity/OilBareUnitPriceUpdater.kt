/*
 * Always writes the first cargo's bareUnitPrice, or 0.0 when it is missing, with a " 元" suffix
 * into oilBareUnitPriceTv. It then returns whether the row should show, which needs
 * cargoCalculateCostWay 2, transportCostShow 1, non-empty cargo and an oil order.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDetail

class OilBareUnitPriceUpdater(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillChangeActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        val show = waybillDetail.cargoCalculateCostWay == 2
                && waybillDetail.transportCostShow == 1
                && waybillDetail.cargo?.isNotEmpty() == true && activity.isOilOrder
        val bareUnitPrice =
            "${waybillDetail.cargo?.firstOrNull()?.bareUnitPrice ?: 0.0} 元"
        activity.mBinding.waybillChangeCl.oilBareUnitPriceTv.text = bareUnitPrice
        return show
    }
}
