/*
 * A failure callback that drops the BQException it receives.
 */
package com.brimerio.ghy.bq.login.activity

import com.renvenia.networkManager.BQException

/** 静默忽略失败回调。 */
private object SilentErrorCallback : (BQException) -> Unit {
    override fun invoke(exception: BQException) = Unit
}
