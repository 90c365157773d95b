/*
 * Submits a grab order from QR code content and shows a loading popup while the network call runs
 * on the IO dispatcher. The server's check message, or a default success text, is shown as a
 * toast. When a transport id comes back, the success screen opens, the click listener gets true
 * and the popup closes. A BQException dismisses the loading popup and is logged; code 401 sends
 * the user to login, and other codes go to the shared error handler before the popup closes.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.order.AgentQrcodeContent
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.router.path.openGrabOrdersSuccessActivity
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 抢单
 */
suspend fun QrcodeCaptainDriverGrabOrdersPop.submitGrabOrder(
    model: AgentQrcodeContent?,
    undertakeAmount: String,
    currentPayee: String,
    vehiclePlate: String
) {
    try {
        // A null model returns before any loading is shown.
        if(null == model){
            return
        }
        loadingPopup?.show()
        val result = withContext(Dispatchers.IO) {
            val result = OrderRequests.requestOrderAgentQrcodeReceiving(model)
            result
        }
        loadingPopup?.dismiss()

        // A non-empty check message from the server replaces the generic success toast.
        if(!result?.checkMessage.isNullOrEmpty()){
            result?.checkMessage?.let { toast(it) }
        }else{
            toast("操作成功!")
        }
        // For example, undertakeAmount "5" plus a unit name of "吨" gives "5吨"; a null unit name
        // appends nothing.
        val really = undertakeAmount + (driverOrderListModel.cargoAmountTypeName ?: "")
        result?.let {
            // Without a transport id the popup stays open and no success screen opens.
            result.transportId?.let {
                openGrabOrdersSuccessActivity(
                    shipperPayment = 1,
                    mongoDataId = driverOrderListModel.mongoDataId,
                    transportId = result.transportId.toString(),
                    amount = really,
                    orderNo = driverOrderListModel.orderId,
                    currentPayee = currentPayee,
                    note = driverOrderListModel.remark,
                    vehiclePlate = vehiclePlate,
                    isDiffPayType = false,
                    isGrabOrder = 1,
                )

                onItemClickListener?.onItemClick(true)
                dismiss()
            }
        }

    } catch (throwable: BQException) {
        loadingPopup?.dismiss()
        BqLog.e(
            "networkManager ===> handleException: ",
            throwable.message ?: "",
            "requestUrl: ${throwable.realError?.requestUrl ?: ""}  requestBody: ${throwable.realError?.requestBody ?: ""} errorMsg: ${throwable.realError?.errorMsg ?: ""} "
        )
        //登录过期或Token失效 跳转登录页面
        if (throwable.code == 401) {
            (context as BaseActivity<*>).gotoLogin()
        } else {
            // The context is cast to BaseActivity, so the popup must be hosted by one.
            throwable.errorHandle(context as BaseActivity<*>)
            dismiss()
        }
    }

}
