/*
 * Decides whether the additional-cost row should show and, when it should, writes the amount text
 * into the activity's bound view; callers use it as a function returning Boolean.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.utils.isGreaterZero

/**
 * 类描述：(附加费用可见性检查类)
 */
class AdditionalCostVisibility(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillUpdateStatusActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Both conditions must hold: transportCostShow must equal 1 and additionalCost must be
        // greater than zero; a null cost hands null to isGreaterZero.
        val show = (waybillDetail.transportCostShow == 1
                && waybillDetail.additionalCost?.toDouble().isGreaterZero())
        if (show) {
            val additionalText = "附加费用 ${waybillDetail.additionalCost} 元"
            activity.mBinding.waybillChangeCl.additionalCostTv.text = additionalText
        }
        return show
    }
}
