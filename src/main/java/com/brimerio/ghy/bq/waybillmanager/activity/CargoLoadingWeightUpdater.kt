/*
 * Fills the loading-weight field and its unit label from the first cargo entry, and reports
 * whether any cargo exists. Input filters and focus are set only when cargo is non-empty, but the
 * text and unit are written on every call. A unit of "车" then overrides the text with 1, shows
 * numberLineDes and disables the field.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.text.InputFilter
import android.text.TextUtils
import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.getNumberFitter
import com.brimerio.ghy.bq.utils.show

class CargoLoadingWeightUpdater(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillChangeActivity,
    private val riskModel: RiskModel,
) : () -> Boolean {

    override fun invoke(): Boolean {
        val showCargoLoadingWeight =
            (waybillDetail.cargo?.isNotEmpty() == true)
        if (showCargoLoadingWeight) {
            val binding = activity.mBinding
            val cargoLoadingWeightEt = binding.waybillChangeCl.cargoLoadingWeightEt
            cargoLoadingWeightEt.isFocusable = true
            // Appends a LengthFilter capped at riskModel.amountMaxLength to the filters from
            // getNumberFitter(). A null maximum becomes LengthFilter(0), which rejects any typed
            // character.
            cargoLoadingWeightEt.filters =
                getNumberFitter() + InputFilter.LengthFilter(riskModel.amountMaxLength ?: 0)
        }
        activity.mBinding.waybillChangeCl.cargoLoadingWeightEt.setText(
            waybillDetail.cargoLoadingWeight.toString()
        )
        // getOrNull(0) keeps a null or empty cargo list from throwing here, and the unit label
        // then receives null.
        activity.mBinding.waybillChangeCl.cargoLoadingWeightCom.setText(
            waybillDetail.cargo?.getOrNull(0)?.amountUnitVal
        )
        //只有车的时候会显示预设计是一车
        if (TextUtils.equals(waybillDetail.cargo?.getOrNull(0)?.amountUnitVal, "车")) {
            activity.mBinding.waybillChangeCl.cargoLoadingWeightEt.setText("1")
            activity.mBinding.waybillChangeCl.numberLineDes.show()
            activity.mBinding.waybillChangeCl.cargoLoadingWeightEt.isEnabled = false
        } else {
            activity.mBinding.waybillChangeCl.numberLineDes.gone()
        }
        return showCargoLoadingWeight
    }

}
