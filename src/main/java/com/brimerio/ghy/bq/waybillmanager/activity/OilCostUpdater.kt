/*
 * Always writes keyFuel, or 0.0 when it is null, with a " 元" suffix into oilCostTv. It returns
 * whether the oil cost row should show, which needs transportCostShow 1, non-empty cargo and an
 * oil order.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDetail

class OilCostUpdater(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillChangeActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        val show = waybillDetail.transportCostShow == 1
                && waybillDetail.cargo?.isNotEmpty() == true && activity.isOilOrder
        val oilKeyGas = "${waybillDetail.keyFuel ?: 0.0} 元"
        activity.mBinding.waybillChangeCl.oilCostTv.text = oilKeyGas
        return show
    }
}
