package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.networkManager.BQException

/**
 * Error callback that discards every BQException without taking any action.
 */
object IgnoreErrorHandler : (BQException) -> Unit {

    override fun invoke(it: BQException) {
    }

}
