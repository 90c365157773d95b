/*
 * Reports whether the oil-cost row applies, which needs transportCostShow 1, non-empty cargo and
 * an oil order, and writes keyFuel with the 元 suffix into the row either way.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.databinding.ActivityWaybillUpdateStatusBinding

class OilCostDisplay(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillUpdateStatusActivity,
) : () -> Boolean {

    override fun invoke(): Boolean {
        val isOilCost =
            waybillDetail.transportCostShow == 1 && waybillDetail.cargo?.isEmpty() == false && activity.isOilOrder
        // A null keyFuel shows as "0.0 元".
        val oilCostDesc = "${waybillDetail.keyFuel ?: 0.0} 元"
        (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.oilCostTv.text =
            oilCostDesc
        return isOilCost
    }
}
