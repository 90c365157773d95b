/*
 * Decides whether the actual-freight row is shown and, when it is, sets up its edit field from the
 * waybill detail. It is invoked as a () -> Boolean, and the caller gets back the same visibility
 * flag. The field is only touched when that flag is true.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.graphics.Color
import com.renvenia.commonLibrary.waybill.WaybillDetail

class ActualFreightUpdater(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillChangeActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        val cargoCalculateCostWay = waybillDetail.cargoCalculateCostWay
        val transportCostShow = waybillDetail.transportCostShow
        //是否显示实际运费
        val show = cargoCalculateCostWay == 1
                && transportCostShow == 1
                && waybillDetail.cargo?.isNotEmpty() == true
        if (show) {
            // The field is editable only when driverTransportIs is not 1 and type is not 3. The
            // nested branches below repeat the same two tests and give #000000 text only in that
            // editable case, and #C0C4CC otherwise. For example, driverTransportIs 0 with type 3
            // gets #C0C4CC.
            activity.mBinding.waybillChangeCl.actualFreightEt.isFocusable =
                (waybillDetail.driverTransportIs != 1) &&
                        (waybillDetail.type != 3)
            if (waybillDetail.driverTransportIs != 1) {
                if (waybillDetail.type != 3) {
                    activity.mBinding.waybillChangeCl.actualFreightEt.setTextColor(
                        Color.parseColor("#000000")
                    )
                } else {
                    activity.mBinding.waybillChangeCl.actualFreightEt.setTextColor(
                        Color.parseColor("#C0C4CC")
                    )
                }
            } else {
                activity.mBinding.waybillChangeCl.actualFreightEt.setTextColor(
                    Color.parseColor("#C0C4CC")
                )
            }
            activity.mBinding.waybillChangeCl.actualFreightEt.setText(
                waybillDetail.newPrice.toString()
            )
        }
        return show
    }
}
