/*
 * Shows the first cargo's bare unit price in yuan, or 0.0 if there is none, and returns whether
 * the waybill counts as an oil order.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDetail

class BindOilUnitPriceFlag(private val detail: WaybillDetail,
                           private val activity: WaybillUpdateStatusActivity) : ()->Boolean {
    override fun invoke(): Boolean{
        val isOilOrder = detail.cargoCalculateCostWay == 2
                && detail.transportCostShow == 1
                && !detail.cargo.isNullOrEmpty() && activity.isOilOrder
        // The price text is set even when the returned flag is false.
        activity.mBinding.waybillChangeCl.oilBareUnitPriceTv.text = "${detail.cargo?.firstOrNull()?.bareUnitPrice
                ?: 0.0} 元"
        return isOilOrder
    }
}
