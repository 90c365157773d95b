/*
 * Callback that does nothing but hide the activity's loading indicator.
 */
package com.brimerio.ghy.bq.mine.activity

class HideLoadingOnlyCallback(
    private val activity: WithdrawalActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.hideLoading()
    }
}
