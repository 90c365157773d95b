/*
 * Error handler that swallows any BQException by doing nothing.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.networkManager.BQException

internal object IgnoreBqErrorA : (BQException) -> Unit {
    override fun invoke(p1: BQException) {
        //do nothing
    }
}
