/*
 * Shared no-argument callback that only logs a fixed completion message at error level.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.log.BqLog

object LogFinishedAction : () -> Unit {
    override fun invoke() {
        BqLog.e("当前方法执行完成....")
    }
}
