/*
 * Asks the server, on the IO dispatcher, to reject a transport order. A null model or id sends an
 * empty string, and failures propagate to the caller.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

import com.renvenia.commonLibrary.waybill.WaybillListModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun rejectOrderCoroutine(waybillListModel: WaybillListModel?) {
    val transportOrderId = waybillListModel?.transportOrderId ?: ""
    withContext(Dispatchers.IO) {
        WaybillRequests.requestRejectOrder(transportOrderId)
    }
}
