/*
 * Selection callback that records the chosen index on the activity, then lets the activity rebuild
 * its insurance product; the passed model is ignored.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.InsuranceProductModel

/**
 * 货物保障选择回调
 */
class GoodsGuaranteeSelectListener(private val activity: WaybillUpdateStatusActivity) : Function2<InsuranceProductModel?, Int, Unit> {
    override fun invoke(p1: InsuranceProductModel?, p2: Int) {
        activity.goodsGuaranteeSelectIndex = p2
        activity.setInsuranceProductModel()
    }
}
