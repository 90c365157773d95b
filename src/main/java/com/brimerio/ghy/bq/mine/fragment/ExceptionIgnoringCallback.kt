/*
 * Exception handler usable as a lambda that discards every BQException it receives.
 */
package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.networkManager.BQException

object ExceptionIgnoringCallback : Function1<BQException, Unit> {
    override fun invoke(it: BQException) {
        // NOOP
    }
}
