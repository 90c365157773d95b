/*
 * Submits a general receiving request, toasts the server's check message or a success text, opens
 * the success screen, then notifies the pop's listener with true and dismisses it. On BQException
 * the pop is dismissed, the request URL, body and error message are logged, and errorHandle
 * reports the error; other exceptions reach the caller.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.order.OrderGeneralReceivingRequestModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.router.path.openGrabOrdersSuccessActivityForResult
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SubmitOrderCoroutine(
    undertakeAmount: String,
    pop: CaptainGrabOrdersPop,
    model: OrderGeneralReceivingRequestModel
) {
    try {
        // The network call runs on the IO dispatcher, and execution resumes on the caller's
        // context before the toasts and navigation.
        val result = withContext(Dispatchers.IO) {
            OrderRequests.requestOrderGeneralReceiving(model)
        }
        // A non-empty checkMessage replaces the generic success toast, and both paths still go on
        // to the success screen.
        if (!result.checkMessage.isNullOrEmpty()) {
            result.checkMessage?.let { it1 -> toast(it1) }
        } else {
            toast("操作成功!")
        }
        // The tenth parameter keeps its default value
        openGrabOrdersSuccessActivityForResult(
            pop.activity,
            1,
            1,
            "",
            result.transportOrderId.toString(),
            undertakeAmount + pop.driverOrderListModel.amountUnitValue,
            pop.driverOrderListModel.orderId,
            "",
            pop.driverOrderListModel.remark,
            isCaptain = false,
            captainType = 1
        )
        pop.onItemClickListener?.onItemClick(true)
        pop.dismiss()
    } catch (e: BQException) {
        pop.dismiss()
        val format = "networkManager ===> handleException: "
        val msg: String = e.message ?: ""
        val realError = e.realError
        val detail = "requestUrl: " + (realError?.requestUrl ?: "") + "  requestBody: " + (realError?.requestBody ?: "") + " errorMsg: " + (realError?.errorMsg ?: "") + " "
        BqLog.e(format, msg, detail)
        e.errorHandle(pop.activity)
    }
}
