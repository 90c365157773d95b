/*
 * Receives a BQException and returns Unit, so a failure triggers no further action.
 */
package com.brimerio.ghy.bq.login.activity

import com.renvenia.networkManager.BQException

/** 失败后无需额外处理的空回调（BQException 版本）。 */
private object ExceptionIgnoringCallback : (BQException) -> Unit {
    override fun invoke(exception: BQException) = Unit
}
