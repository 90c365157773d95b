/*
 * Shows and fills the unloading-weight field only once arriveFlg is true, and returns that flag.
 * Inside that branch it adds number and length filters and writes the stored unloading weight and
 * the first cargo's unit. For a unit of "车" it forces the value to 1, shows
 * cargoLoadingWeightLineDes and disables the field. Nothing is changed when the flag is false or
 * null.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.text.InputFilter
import android.text.TextUtils
import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.getNumberFitter
import com.brimerio.ghy.bq.utils.show

class CargoUnloadingWeightUpdater(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillChangeActivity,
    private val riskModel: RiskModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Comparing with == true makes a null arriveFlg count as false.
        val showCargoUnloadingWeight = waybillDetail.arriveFlg == true//司机是否确认到达
        if (showCargoUnloadingWeight) {
            val cargoUnloadingWeightEt = activity.mBinding.waybillChangeCl.cargoUnloadingWeightEt
            cargoUnloadingWeightEt.isFocusable = true
            // A null amountMaxLength falls back to a LengthFilter of 0.
            cargoUnloadingWeightEt.filters =
                getNumberFitter() + InputFilter.LengthFilter(riskModel.amountMaxLength ?: 0)
            activity.mBinding.waybillChangeCl.cargoUnloadingWeightEt.setText(
                waybillDetail.cargoUnloadingWeight.toString()
            )
            activity.mBinding.waybillChangeCl.cargoUnloadingWeightCom.setText(
                waybillDetail.cargo?.get(0)?.amountUnitVal
            )
            //只有车的时候会显示预设计是一车
            if (TextUtils.equals(waybillDetail.cargo?.get(0)?.amountUnitVal, "车")) {
                cargoUnloadingWeightEt.setText("1")
                activity.mBinding.waybillChangeCl.cargoLoadingWeightLineDes.show()
                cargoUnloadingWeightEt.isEnabled = false
            } else {
                activity.mBinding.waybillChangeCl.cargoLoadingWeightLineDes.gone()
            }
        }
        return showCargoUnloadingWeight
    }
}
