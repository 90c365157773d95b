/*
 * Shows loading, then releases the oil uni app through OilUniAppManager. The success and failure
 * actions each log the outcome and hide loading again.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.unimp.OilUniAppManager

class OilUniAppReleaseAction(
    private val activity: WithdrawalActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.showLoading()
        OilUniAppManager.releaseOilUniApp(
            activity,
            OilUniAppManager.oilAppId,
            null,
            OilUniAppJumpSuccessAction(activity),
            OilUniAppJumpFailureAction(activity)
        )
    }
}
