package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.isGreaterZero
import com.renvenia.commonLibrary.waybill.WaybillDetail

/** The fixed deduction row: shown with the cost when the deduction is above zero. */
class DeductionsCostUpdater(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillChangeActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        val show = waybillDetail.transportCostShow == 1 && waybillDetail.deductionsCost.isGreaterZero()
        if (show) {
            activity.mBinding.waybillChangeCl.deductionsCostTv.text = "固定扣款 ${waybillDetail.deductionsCost} 元"
        }
        return show
    }
}
