/*
 * Marks the cargo guarantee as not needed on the activity, then asks the activity to refresh its
 * guarantee view.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

/**
 * 类描述：(拒绝保障行为类)
 */
class DeclineGuaranteeAction(
    private val activity: WaybillUpdateStatusActivity
): () -> Unit {
    override fun invoke() {
        activity.isBuyGuarantee = WaybillBuyGuaranteeStatus.UNNEED
        activity.setBuyGuaranteeView()
    }
}
