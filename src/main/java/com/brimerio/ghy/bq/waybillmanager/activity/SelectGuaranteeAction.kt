/*
 * Selects the cargo guarantee: it marks the guarantee as needed and agreed, shows the checked
 * icon, asks the activity for the guarantee cost, and then sets whether the submit button is
 * enabled.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.R

/**
 * 类描述：(选择保障行为类)
 */
class SelectGuaranteeAction(
    private val activity: WaybillUpdateStatusActivity
): () -> Unit {
    override fun invoke() {
        activity.isBuyGuarantee = WaybillBuyGuaranteeStatus.NEED
        activity.isGuaranteeAgreement = true
        activity.mBinding.goodsGuaranteeView.selectCb.setImageResource(R.mipmap.change_collection_select)
        activity.getGargoGuaranteeCost()
        // The status was just set to NEED and agreement to true, so the first branch runs and
        // enables submit; the other branches run only if getGargoGuaranteeCost changes the status.
        when (activity.isBuyGuarantee) {
            WaybillBuyGuaranteeStatus.NEED -> {
                activity.mBinding.submitTv.isEnabled = activity.isGuaranteeAgreement
            }
            WaybillBuyGuaranteeStatus.UNNEED -> {
                activity.mBinding.submitTv.isEnabled = true
            }
            else -> {
                activity.mBinding.submitTv.isEnabled = true
            }
        }
    }
}
