/*
 * Boolean function that reports whether the actual-freight input applies and, only when it does,
 * sets that input's focusability, text colour and text from the waybill detail.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.graphics.Color
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.databinding.ActivityWaybillUpdateStatusBinding

class ActualFreightFieldState(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillUpdateStatusActivity,
) : () -> Boolean {

    override fun invoke(): Boolean {
        // Applies only when cargoCalculateCostWay and transportCostShow are both 1 and cargo is
        // non-null and non-empty; a null cargo gives false.
        val isActualFreight =
            waybillDetail.cargoCalculateCostWay == 1 && waybillDetail.transportCostShow == 1 && waybillDetail.cargo?.isNotEmpty() == true
        // Focusability groups as (driverTransportIs != 1 && type != 3) || customizedType == 1 ||
        // externalSource == 3, since && binds before ||.
        if (isActualFreight) {
            (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.actualFreightEt.isFocusable =
                    waybillDetail.driverTransportIs != 1 && waybillDetail.type != 3 || waybillDetail.customizedType == 1 || activity.externalSource == 3
            // customizedType 4 overrides the value above and always leaves the field focusable.
            if (waybillDetail.customizedType == 4) {
                // 实际运费可编辑
                (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.actualFreightEt.isFocusable =
                    true
            }

            // Colour uses only the first clause, so driverTransportIs 1 with customizedType 1
            // gives a focusable field in #C0C4CC.
            if (waybillDetail.driverTransportIs != 1 && waybillDetail.type != 3) {
                (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.actualFreightEt.setTextColor(
                    Color.parseColor("#000000")
                )
            } else {
                (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.actualFreightEt.setTextColor(
                    Color.parseColor("#C0C4CC")
                )
            }
            (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.actualFreightEt.setText(
                waybillDetail.newPrice
            )
        }
        return isActualFreight
    }
}
