/*
 * Accepts a transport order from the list. It sends the custody choice, refreshes the host
 * activity's driver count, and reacts to the server's result code. The two authorization errors
 * stop after a confirm popup. Any other result reloads the list from page 1 and opens the waybill
 * details.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

import com.renvenia.commonLibrary.waybill.ReceivingRequestModel
import com.renvenia.commonLibrary.waybill.WaybillListModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.router.path.openWaybillDetailsActivity
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.activity.WaybillManagerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WaybillInvalidFragment.receiveOrderCoroutine(
    isTransportationCustody: Boolean,
    waybillListModel: WaybillListModel?
) {
    val customerEntrusted = if (isTransportationCustody) 1 else 2// 是否交管
    // A null model sends "0" as the transportOrderId.
    val receivingRequest = ReceivingRequestModel(
        transportOrderId = waybillListModel?.transportOrderId ?: "0",
        driverTransportTrusteeshipStatus = customerEntrusted
    )

    try {
        showLoading()
        val baseModel =
            withContext(Dispatchers.IO) { WaybillRequests.requestReceiveOrder(receivingRequest) }
        hideLoading()
        // Requires the fragment to be hosted by WaybillManagerActivity; the cast throws otherwise.
        // The count refresh runs for every response, including error codes.
        val activity = (this.activity as WaybillManagerActivity)
        if (!activity.isDestroyed) {
            activity.requestWaybillDriverCount(true)
        }
        when {
            // Only the message is shown here, and execution continues to the reload and detail
            // navigation.
            baseModel?.resultCode == "TRANSPORT_TRUSTEESHIP_ERROR" ->
                baseModel.checkMessage?.let { toast(it) }
            // Driver and vehicle authorization errors pass true and false respectively to
            // showConfirmPop. They return early, so the list is not reloaded and details are not
            // opened.
            baseModel?.resultCode == "DRIVER_NOT_AUTH" -> {
                showConfirmPop(
                    true,
                    baseModel.checkMessage ?: ""
                )
                return
            }
            baseModel?.resultCode == "VEHICLE_NOT_AUTH" -> {
                showConfirmPop(
                    false, baseModel.checkMessage ?: ""
                )
                return
            }
            else -> toast("操作成功")
        }
        // Resetting to page 1 makes getData reload the whole list.
        pageNum = 1
        getData()

        val transportOrderId = waybillListModel?.transportOrderId
        val source = waybillListModel?.source
        openWaybillDetailsActivity(
            source = source,
            transportOrderId = transportOrderId,
            driverId = driverId
        )
    } catch (e: BQException) {
        handleException(e)
    }
}
