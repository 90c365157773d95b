package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.isGreaterZero
import com.renvenia.commonLibrary.waybill.WaybillDetail

/** The goods protection row: as the shipper's deduction, for cover type 4. */
class GoodsProtectionUpdater(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillChangeActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        val show = waybillDetail.transportCostShow == 1 && waybillDetail.driverInsurance.isGreaterZero()
                && waybillDetail.serviceInsuranceCoverType == 4 && waybillDetail.insured == true
        if (show) {
            activity.mBinding.waybillChangeCl.goodsProtection.text = "货物保障 ${waybillDetail.driverInsurance} 元"
        }
        return show
    }
}
