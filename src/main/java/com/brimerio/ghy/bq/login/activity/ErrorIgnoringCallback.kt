/*
 * A callback that accepts a BQException and does nothing with it.
 */
package com.brimerio.ghy.bq.login.activity

import com.renvenia.networkManager.BQException

private object ErrorIgnoringCallback : (BQException) -> Unit {
    override fun invoke(exception: BQException) = Unit
}
