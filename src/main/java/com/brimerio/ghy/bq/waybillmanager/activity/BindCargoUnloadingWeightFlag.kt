/*
 * Returns whether the waybill detail is flagged as arrived, and only then sets up the
 * unloading-weight input. It decides whether the input takes focus, applies numeric and length
 * filters, colors the text by editability, and fills in the weight and unit from the first cargo
 * entry.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.graphics.Color
import android.text.InputFilter
import android.text.TextUtils
import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.getNumberFitter
import com.brimerio.ghy.bq.utils.show

class BindCargoUnloadingWeightFlag(private val detail: WaybillDetail, private val activity: WaybillUpdateStatusActivity,
                                   private val riskModel:RiskModel) : () -> Boolean {
    override fun invoke(): Boolean{
        // A null arriveFlg counts as false, so the view setup below is skipped.
        val arriveFlg = detail.arriveFlg == true
        if (arriveFlg) {
            activity.run {
                // The input is not focusable when customizedType is 1, externalSource is 3 or
                // driverTransportIs is 1. A null waybillDetailModel makes the model comparisons
                // false.
                this.mBinding.waybillChangeCl.cargoUnloadingWeightEt.isFocusable = !(waybillDetailModel?.customizedType == 1
                        || externalSource == 3 || waybillDetailModel?.driverTransportIs == 1)

                if (waybillDetailModel?.customizedType == 4){
                    mBinding.waybillChangeCl.cargoUnloadingWeightEt.isFocusable =false
                }

                // The length filter is appended after the number filters, and amountMaxLength
                // falls back to 0 when null.
                this.mBinding.waybillChangeCl.cargoUnloadingWeightEt.filters = getNumberFitter() + InputFilter.LengthFilter(
                        riskModel.amountMaxLength ?: 0)

                // The color follows the focusability decided above, so this must run after both
                // focus assignments.
                if (!this.mBinding.waybillChangeCl.cargoUnloadingWeightEt.isFocusable) {
                    this.mBinding.waybillChangeCl.cargoUnloadingWeightEt.setTextColor(Color.parseColor("#C0C4CC"))
                } else {
                    this.mBinding.waybillChangeCl.cargoUnloadingWeightEt.setTextColor(Color.parseColor("#000000"))
                }
                this.mBinding.waybillChangeCl.cargoUnloadingWeightEt.setText((detail.cargoUnloadingWeight
                        ?: "0").toString())
                this.mBinding.waybillChangeCl.cargoUnloadingWeightCom.setText(detail.cargo?.getOrNull(0)?.amountUnitVal)

                // When the first cargo's unit equals "车", the weight is forced to 1, the input is
                // disabled and the line description is shown; otherwise that description is
                // hidden.
                if (TextUtils.equals(detail.cargo?.getOrNull(0)?.amountUnitVal, "车")) {
                    this.mBinding.waybillChangeCl.cargoUnloadingWeightEt.setText("1")
                    this.mBinding.waybillChangeCl.cargoLoadingWeightLineDes.show()
                    this.mBinding.waybillChangeCl.cargoUnloadingWeightEt.isEnabled = false
                } else {
                    this.mBinding.waybillChangeCl.cargoLoadingWeightLineDes.gone()
                }
            }
        }
        return arriveFlg
    }
}
