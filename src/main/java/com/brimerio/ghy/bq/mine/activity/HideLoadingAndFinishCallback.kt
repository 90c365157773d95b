/*
 * Callback that hides the loading indicator and then finishes the activity.
 */
package com.brimerio.ghy.bq.mine.activity

class HideLoadingAndFinishCallback(
    private val activity: WithdrawalActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.hideLoading()
        activity.finish()
    }
}
