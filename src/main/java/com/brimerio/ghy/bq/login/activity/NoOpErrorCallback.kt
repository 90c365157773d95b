/*
 * Swallows the BQException and returns Unit without any side effect.
 */
package com.brimerio.ghy.bq.login.activity

import com.renvenia.networkManager.BQException

/** 忽略失败的空回调。 */
private object NoOpErrorCallback : (BQException) -> Unit {
    override fun invoke(exception: BQException) = Unit
}
