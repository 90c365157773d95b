/*
 * Passes a Long result straight through to the given success callback, adding nothing else.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

class LongCallbackWrapper(private val successCallback: (Long) -> Unit) : Function1<Long, Unit> {
    override fun invoke(result: Long) {
        successCallback.invoke(result)
    }
}
