/*
 * Turns a no-argument action into an exception handler that ignores the BQException and just runs
 * the action.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.networkManager.BQException

class FailureCallback(private val failCallback:()->Unit):(BQException)->Unit {

    override fun invoke(exception: BQException) {

        failCallback()
    }
}
