package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.networkManager.BQException

/**
 * A shared no-op handler that silently drops any BQException passed to it.
 */
object IgnoreErrorHandler2 : (BQException) -> Unit {

    override fun invoke(it: BQException) {
    }

}
