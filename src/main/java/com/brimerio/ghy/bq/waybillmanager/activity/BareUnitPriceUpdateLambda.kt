/*
 * Fills the activity's bare unit price text from the first cargo entry and reports whether
 * bare-price cargo editing applies to this waybill.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDetail

class BareUnitPriceUpdateLambda(
    private val detail: WaybillDetail,
    private val activity: WaybillUpdateStatusActivity
) : () -> Boolean {

    override fun invoke(): Boolean {
        val isBareAndCargoEdit =
            detail.cargoCalculateCostWay == 2 && detail.transportCostShow == 1 && !detail.cargo.isNullOrEmpty() && activity.isOilOrder.not()

        // Written whatever the returned flag is; with null or empty cargo the text falls back to
        // 0, giving "0 元".
        activity.mBinding.waybillChangeCl.bareUnitPriceTv.text =
            "${detail.cargo?.getOrNull(0)?.bareUnitPrice ?: 0} 元"
        return isBareAndCargoEdit
    }
}
