/*
 * Logs that jumpOilUniApp succeeded, then hides the activity's loading indicator.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.utils.log.BqLog

class OilUniAppJumpSuccessAction(
    private val activity: WithdrawalActivity
) : Function0<Unit> {
    override fun invoke() {
        BqLog.e("jumpOilUniApp 跳转成功")
        activity.hideLoading()
    }
}
