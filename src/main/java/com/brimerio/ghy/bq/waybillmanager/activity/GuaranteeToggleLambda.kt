/*
 * Flips the activity's guarantee-agreement flag, swaps the checkbox image to match, then decides
 * whether the submit button is enabled. The button follows the flag only when the
 * guarantee-purchase status is NEED, and is enabled in every other case.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.databinding.ActivityWaybillUpdateStatusBinding

class GuaranteeToggleLambda(private val activity: WaybillUpdateStatusActivity) : () -> Unit {
    override fun invoke() {
        // The toggle has to come first, because the image and button updates below read the new
        // value.
        activity.isGuaranteeAgreement = !activity.isGuaranteeAgreement
        (activity.mBinding as ActivityWaybillUpdateStatusBinding).goodsGuaranteeView.selectCb.setImageResource(
            if (activity.isGuaranteeAgreement) R.mipmap.change_collection_select else R.mipmap.change_collection_unselect
        )
        when(activity.isBuyGuarantee){
            WaybillBuyGuaranteeStatus.NEED->{
                (activity.mBinding as ActivityWaybillUpdateStatusBinding).submitTv.isEnabled = activity.isGuaranteeAgreement
            }
            WaybillBuyGuaranteeStatus.UNNEED->{
                (activity.mBinding as ActivityWaybillUpdateStatusBinding).submitTv.isEnabled = true
            }
            else->{
                (activity.mBinding as ActivityWaybillUpdateStatusBinding).submitTv.isEnabled = true
            }
        }
    }
}
