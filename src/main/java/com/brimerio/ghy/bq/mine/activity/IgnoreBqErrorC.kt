/*
 * Error handler that accepts a BQException and does nothing with it.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.networkManager.BQException

internal object IgnoreBqErrorC : (BQException) -> Unit {
    override fun invoke(p1: BQException) {
        //do nothing
    }
}
