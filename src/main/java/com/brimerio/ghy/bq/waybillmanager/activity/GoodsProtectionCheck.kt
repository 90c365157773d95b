/*
 * Decides whether the goods protection row applies and returns that decision. When it applies, it
 * writes the amount into the activity's goods protection text.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.utils.isGreaterZero

class GoodsProtectionCheck(private val oldWaybill: WaybillDetail,
                           private val activity: WaybillUpdateStatusActivity
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // These are the same tests as DriverInsuranceCheck except that the cover type must be 4.
        // For one waybill, at most one of the two rows can show.
        val isGoodsProtection = (oldWaybill.transportCostShow == 1)
                && oldWaybill.driverInsurance?.toDouble().isGreaterZero() && oldWaybill.serviceInsuranceCoverType == 4
                && oldWaybill.insured == true
        if (isGoodsProtection) {
            val value = "货物保障 ${oldWaybill.driverInsurance} 元"
            activity.mBinding.waybillChangeCl.goodsProtection.text = value
        }
        return isGoodsProtection
    }
}
