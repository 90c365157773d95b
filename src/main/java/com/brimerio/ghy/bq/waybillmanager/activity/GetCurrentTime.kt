/*
 * Lets the status activity read the server clock, forwarding WaybillRequests' nullable Long
 * unchanged.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * Returns the server's current time.
 */
suspend fun WaybillUpdateStatusActivity.getCurrentTimeFromSrv(): Long? {
    return WaybillRequests.requestGetCurrentTime()
}
