/*
 * Logs a failed mini-app release and reports false to the Boolean callback supplied at
 * construction.
 */
package com.evtabex.regionhub.method

import com.brimerio.ghy.bq.utils.log.BqLog

/**
 * 加油微应用释放失败回调类
 */
class ReleaseUniAppFailureAction(private val successCallback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        BqLog.e("releaseUniApp", "jumpOilUniApp failCallback", "fail")
        successCallback.invoke(false)
    }
}
