/*
 * Logs that jumpOilUniApp failed, then hides the activity's loading indicator.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.utils.log.BqLog

class OilUniAppJumpFailureAction(
    private val activity: WithdrawalActivity
) : Function0<Unit> {
    override fun invoke() {
        BqLog.e("jumpOilUniApp 跳转失败")
        activity.hideLoading()
    }
}
