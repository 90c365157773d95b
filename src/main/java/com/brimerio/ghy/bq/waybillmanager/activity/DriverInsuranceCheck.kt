/*
 * Decides whether the shipper insurance deduction row applies to a waybill and returns that
 * decision. When it applies, it puts the amount into the activity's driver insurance text and
 * makes that text tappable. A tap opens a top tip popup, built by the companion helper, that lists
 * the shipper phone from the activity and the platform service number.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.view.View
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.utils.isGreaterZero
import com.brimerio.ghy.bq.waybillmanager.pop.TopTipPop
import app.platform.SessionManager

class DriverInsuranceCheck(private val oldWaybill: WaybillDetail,
                           private val activity: WaybillUpdateStatusActivity
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // This needs a cost-shown flag of 1, a positive insurance amount, cover type 2, and
        // insured set to exactly true. GoodsProtectionCheck covers type 4 instead.
        val isShow = (oldWaybill.transportCostShow == 1) && oldWaybill.driverInsurance?.toDouble().isGreaterZero() && oldWaybill.serviceInsuranceCoverType == 2 && oldWaybill.insured == true
        if (isShow) {
            val value = "货主扣款 ${oldWaybill.driverInsurance} 元"
            activity.mBinding.waybillChangeCl.driverInsuranceTv.apply {
                text = value
                setOnClickListener {
                    showInsuranceTip(activity, it)
                }
            }
        }
        return isShow
    }

    companion object {
        fun showInsuranceTip(activity: WaybillUpdateStatusActivity, view: View) {
            val content =
                "货主从运费中扣除的金额用于支付其他费用,\n如有疑问可联系发货人：${activity.getShowPhone(activity.waybillDetailModel)}\n或联系平台客服 ${SessionManager.serviceTel} "
            // The popup is always anchored to the driver insurance text view, whichever view was
            // passed in.
            TopTipPop.showTopTipPop(content, activity.mBinding.waybillChangeCl.driverInsuranceTv, activity)
        }
    }
}
