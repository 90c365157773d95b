/*
 * Decides whether the fixed-deduction row should show, using the same rule as the additional-cost
 * row, and fills in its text when it does.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.utils.isGreaterZero

/**
 * 类描述：(扣款费用可见性类)
 */
class DeductionsCostVisibility(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillUpdateStatusActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Example: transportCostShow 1 and deductionsCost 20 give true and the text "固定扣款 20 元";
        // transportCostShow 0 gives false and leaves the view untouched.
        val show = (waybillDetail.transportCostShow == 1
                && waybillDetail.deductionsCost?.toDouble().isGreaterZero())
        if (show) {
            val deductionText = "固定扣款 ${waybillDetail.deductionsCost} 元"
            activity.mBinding.waybillChangeCl.deductionsCostTv.text = deductionText
        }
        return show
    }
}
