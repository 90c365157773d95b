/*
 * Wraps WaybillRequests.requestGetCurrentTime as a suspend function object returning a Long.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

object CurrentTimeSuspend : suspend () -> Long {
    override suspend fun invoke(): Long = WaybillRequests.requestGetCurrentTime()
}
