package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDetail

/**
 * The bare unit price row of a waybill priced by unit (cost way 2) that is no oil order. The
 * label is written even when hidden; no cargo reads "0 元".
 */
class BareUnitPriceUpdater(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillChangeActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        val show = waybillDetail.cargoCalculateCostWay == 2 && waybillDetail.transportCostShow == 1
                && !waybillDetail.cargo.isNullOrEmpty() && !activity.isOilOrder
        activity.mBinding.waybillChangeCl.bareUnitPriceTv.text = "${waybillDetail.cargo?.getOrNull(0)?.bareUnitPrice ?: 0} 元"
        return show
    }
}
