package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.isGreaterEqualZero
import com.brimerio.ghy.bq.utils.isGreaterZero
import com.renvenia.commonLibrary.waybill.FreightUtils
import com.renvenia.commonLibrary.waybill.WaybillDetail

/**
 * The tonnage-loss deduction row: shown with the cost, both weights, the loss type and unit above
 * zero and a loss value of zero or more; the label is filled only then.
 */
class DeductionTonLossUpdater(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillChangeActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        val show = waybillDetail.transportCostShow == 1
                && waybillDetail.cargoLoadingWeight.isGreaterZero() && waybillDetail.cargoUnloadingWeight.isGreaterZero()
                && waybillDetail.tonLossType.isGreaterZero() && waybillDetail.tonLossUnit.isGreaterZero()
                && waybillDetail.tonLossValue.isGreaterEqualZero()
        if (show) {
            activity.mBinding.waybillChangeCl.deductionTonLossTv.text =
                "亏吨扣款 ${FreightUtils.getDeductionTonLossCalculate(waybillDetail)} 元"
        }
        return show
    }
}
