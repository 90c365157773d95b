/*
 * Error handler that takes a BQException and ignores it.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.networkManager.BQException

internal object IgnoreBqErrorB : (BQException) -> Unit {
    override fun invoke(p1: BQException) {
        //do nothing
    }
}
