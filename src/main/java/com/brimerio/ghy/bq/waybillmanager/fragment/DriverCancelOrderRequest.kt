/*
 * Sends a driver's cancel request for the waybill's transport order and returns the cancellation
 * info model.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

import com.renvenia.commonLibrary.waybill.CancelTransportOrderInfoModel
import com.renvenia.commonLibrary.waybill.WaybillListModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

internal suspend fun driverCancelOrderRequest(
    item: WaybillListModel
): CancelTransportOrderInfoModel? {
    // With no transportOrderId, the function returns null before any request is made.
    return WaybillRequests.requestDriverCancelOrder(
        item.transportOrderId ?: return null
    )
}
