/*
 * Decides whether the ton-loss deduction row applies to a waybill. When it does, it writes the
 * deduction amount from the freight calculator into the activity's change panel. It returns that
 * decision to the caller.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.FreightUtils as WaybillCalculator
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.utils.isGreaterEqualZero
import com.brimerio.ghy.bq.utils.isGreaterZero

class DeductionTonLossCheck(private val oldWaybill: WaybillDetail,
                            private val activity: WaybillUpdateStatusActivity
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // All tests must pass: cost-shown flag equal to 1, and positive loading weight, unloading
        // weight, loss type and loss unit. The loss value only has to be zero or more, so a value
        // of 0 still shows the row.
        val isShow = (oldWaybill.transportCostShow == 1)
                && oldWaybill.cargoLoadingWeight?.toDouble().isGreaterZero() && oldWaybill.cargoUnloadingWeight?.toDouble().isGreaterZero()
                && oldWaybill.tonLossType.isGreaterZero() && oldWaybill.tonLossUnit?.toDouble().isGreaterZero()
                && oldWaybill.tonLossValue?.toDouble().isGreaterEqualZero()
        if (isShow) {
            val value = "亏吨扣款 ${ WaybillCalculator.getDeductionTonLossCalculate(oldWaybill) } 元"
            activity.mBinding.waybillChangeCl.deductionTonLossTv.text = value
        }
        return isShow
    }
}
