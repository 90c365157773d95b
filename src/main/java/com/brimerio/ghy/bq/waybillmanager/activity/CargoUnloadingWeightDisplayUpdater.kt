package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDetail

/**
 * For a waybill whose quantities are picked (transportOrderType 2): once arrived, the unloading
 * field shows the stored weight and the first cargo's unit. Returns the arrival flag.
 */
class CargoUnloadingWeightDisplayUpdater(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillChangeActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        val arrived = waybillDetail.arriveFlg == true
        if (arrived) {
            activity.mBinding.waybillChangeCl.cargoUnloadingWeightEt.setText("${waybillDetail.cargoUnloadingWeight}")
            activity.mBinding.waybillChangeCl.cargoUnloadingWeightCom.text = waybillDetail.cargo?.firstOrNull()?.amountUnitVal
        }
        return arrived
    }
}
