/*
 * Suspends while WaybillRequests fetches waybills matching the search model, and returns the
 * ListModel unchanged.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.waybill.WaybillListModel
import com.renvenia.commonLibrary.waybill.WaybillListSearchModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

internal suspend fun waybillListRequest(
    waybillListSearchModel: WaybillListSearchModel
): ListModel<WaybillListModel> {
    // Must run inside a coroutine, and request errors are not caught here.
    return WaybillRequests.requestWaybillList(waybillListSearchModel)
}
