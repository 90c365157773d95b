/*
 * Error callback that ignores the exception and only hides the activity's loading indicator.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.networkManager.BQException

class PayErrorCallback(
    private val activity: WithdrawalActivity
) : Function1<BQException, Unit> {
    override fun invoke(it: BQException) {
        activity.hideLoading()
    }
}
