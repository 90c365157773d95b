package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.isGreaterZero
import com.renvenia.commonLibrary.waybill.WaybillDetail

/** The additional cost row: shown with the cost when the additional cost is above zero. */
class AdditionalCostUpdater(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillChangeActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        val show = waybillDetail.transportCostShow == 1 && waybillDetail.additionalCost.isGreaterZero()
        if (show) {
            activity.mBinding.waybillChangeCl.additionalCostTv.text = "附加费用 ${waybillDetail.additionalCost} 元"
        }
        return show
    }
}
