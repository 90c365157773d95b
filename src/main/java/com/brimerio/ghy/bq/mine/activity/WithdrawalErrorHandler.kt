/*
 * On a network error, continues with the activity's withdrawal handling instead of reporting the
 * failure.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.networkManager.BQException

class WithdrawalErrorHandler(
    private val activity: WithdrawalActivity
) : Function1<BQException, Unit> {
    override fun invoke(it: BQException) {
        activity.withdrawalHandler()
    }
}
