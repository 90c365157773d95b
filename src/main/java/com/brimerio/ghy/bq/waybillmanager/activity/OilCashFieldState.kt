/*
 * Boolean function that reports whether the oil-cash input applies and, only when it does, fills
 * it from the waybill detail. It then makes the input either editable or read-only, together with
 * the root view of the given layout. Read-only means a null key listener, a disabled root view,
 * #C0C4CC text and no focus. Editable enables the root view, uses black text and allows focus.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.graphics.Color
import android.widget.LinearLayout
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.databinding.ActivityWaybillUpdateStatusBinding

class OilCashFieldState(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillUpdateStatusActivity,
    private val layout: LinearLayout,
) : () -> Boolean {

    override fun invoke(): Boolean {
        // Requires transportCostShow 1, non-null non-empty cargo and an oil order on the activity.
        val isOilCash =
            waybillDetail.transportCostShow == 1 && waybillDetail.cargo?.isNotEmpty() == true && activity.isOilOrder
        // When it applies, a null newPriceCash is shown as "0".
        if (isOilCash) {
            (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.oilCashEt.setText(
                waybillDetail.newPriceCash ?: "0"
            )
            // customizedType 4 is read-only whatever the other fields hold.
            if (waybillDetail.customizedType == 4) {// 只读
                (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.oilCashEt.keyListener =
                    null
                // rootView is the top of the layout's view hierarchy, so the enabled flag is set
                // there rather than on the layout itself.
                layout.rootView.isEnabled = false
                (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.oilCashEt.setTextColor(
                    Color.parseColor("#C0C4CC")
                )
                (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.oilCashEt.isFocusable =
                    false
                (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.oilCashEt.isFocusableInTouchMode =
                    false
            } else {
                // Editable only when driverTransportIs is 1, customizedType is not 1 and
                // externalSource is not 3; for example, driverTransportIs 1 with externalSource 3
                // falls to read-only.
                if (waybillDetail.driverTransportIs == 1 && waybillDetail.customizedType != 1 && activity.externalSource != 3) {
                    layout.rootView.isEnabled = true
                    (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.oilCashEt.setTextColor(
                        Color.parseColor("#000000")
                    )
                    (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.oilCashEt.isFocusableInTouchMode =
                        true
                    (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.oilCashEt.isFocusable =
                        true
                } else {
                    //只读
                    (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.oilCashEt.keyListener =
                        null
                    layout.rootView.isEnabled = false
                    (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.oilCashEt.setTextColor(
                        Color.parseColor("#C0C4CC")
                    )
                    (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.oilCashEt.isFocusable =
                        false
                    (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillChangeCl.oilCashEt.isFocusableInTouchMode =
                        false
                }
            }
        }
        // When false, the input is left untouched.
        return isOilCash
    }
}
