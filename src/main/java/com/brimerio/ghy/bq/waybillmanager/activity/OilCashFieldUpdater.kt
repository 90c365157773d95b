/*
 * Sets up the oil cash field for oil orders that have transportCostShow 1 and non-empty cargo, and
 * returns that flag. When the field is shown, it is filled with newPriceCash, or "0" when that is
 * null. It is then either made editable or locked depending on whether driverTransportIs is 1. The
 * isEnabled state of the supplied layout's root view is switched to match.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.graphics.Color
import android.widget.LinearLayout
import com.renvenia.commonLibrary.waybill.WaybillDetail

class OilCashFieldUpdater(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillChangeActivity,
    private val layout: LinearLayout,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val isShowCashField =
            waybillDetail.transportCostShow == 1 && waybillDetail.cargo?.isNotEmpty() == true &&
                    activity.isOilOrder
        if (isShowCashField) {
            activity.mBinding.waybillChangeCl.oilCashEt.let {
                it.setText(waybillDetail.newPriceCash ?: "0")
                if (waybillDetail.driverTransportIs == 1) {
                    activity.mBinding.waybillChangeCl.oilCashEt.setTextColor(Color.parseColor("#000000"))
                    layout.rootView.isEnabled = true
                    activity.mBinding.waybillChangeCl.oilCashEt.isFocusableInTouchMode = true
                    activity.mBinding.waybillChangeCl.oilCashEt.isFocusable = true
                } else {
                    // Locking removes the key listener as well as focus, so the field takes no
                    // typed input. The editable branch above sets no key listener, so it does not
                    // put back one removed here.
                    activity.mBinding.waybillChangeCl.oilCashEt.keyListener = null
                    activity.mBinding.waybillChangeCl.oilCashEt.setTextColor(Color.parseColor("#c0c4cc"))
                    layout.rootView.isEnabled = false
                    activity.mBinding.waybillChangeCl.oilCashEt.isFocusable = false
                    activity.mBinding.waybillChangeCl.oilCashEt.isFocusableInTouchMode=false
                }
            }
        }
        return isShowCashField
    }
}
