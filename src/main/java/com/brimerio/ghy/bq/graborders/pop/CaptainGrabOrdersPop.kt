package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.car.CarManagerModel
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.order.OrderGeneralReceivingModel
import com.renvenia.commonLibrary.order.OrderGeneralReceivingRequestModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.router.path.openGrabOrdersSuccessActivityForResult
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class CaptainGrabOrdersPop {
    class GrabOrderRequest(private val model: OrderGeneralReceivingRequestModel) {

        suspend fun request(): OrderGeneralReceivingModel =
            OrderRequests.requestOrderGeneralReceiving(model)
    }

    inner class DefaultCarRequest {
        suspend fun request(): CarManagerModel =
            CarRequests.requestDefaultCarIgnoreCheck(driverOrderListModel.orderType ?: 0)
    }

    inner class OrderRiskRequest {
        suspend fun request(): RiskModel? {
            // Without a shipper id or amount no risk request is made and callers get null.
            val shipperId = driverOrderListModel.shipperId ?: return null
            val amount = driverOrderListModel.amountUnitValue ?: return null

            return WaybillRequests.requestOrderRisk(shipperId, amount)
        }
    }

    /**
     * num is a shared box, so request() reads whatever num.element holds when it runs, not when
     * the request object was built.
     */
    inner class InsuranceCostRequest(private val undertakeAmount: String?, private val num: Ref.ObjectRef<String>) {

        suspend fun request(): Double =
            OrderRequests.requestDriverInsuranceCost(driverOrderListModel?.orderId ?: "", num.element, undertakeAmount
                ?: "0", false)
    }

    inner class CaptainQrcodeRequest {
        suspend fun request(): String? {
            val orderId = driverOrderListModel.orderId ?: return null

            return OrderRequests.requestCaptainQrcode(orderId)
        }
    }

    inner class SelectCountTextUpdater : (String) -> Unit {
        override operator fun invoke(selectCount: String) {
            transportationNumberTextTv?.text = selectCount
        }
    }

    class GrabOrderIoRequest(private val model: OrderGeneralReceivingRequestModel) {

        suspend fun request(): OrderGeneralReceivingModel =
            OrderRequests.requestOrderGeneralReceiving(model)
    }

    // Grabs the order on the IO dispatcher, then opens the success page; network errors are logged and handled.
    inner class GrabOrderTask(private val undertakeAmount: String, private val model: OrderGeneralReceivingRequestModel) {
        suspend fun run() {
            try {
                // Only the network call moves to IO; the toasts and dismiss after it run back on
                // the caller's dispatcher.
                val result = withContext(Dispatchers.IO) {
                    GrabOrderIoRequest(model).request()
                }
                // A non-empty checkMessage replaces the generic success toast, but the order still
                // counts as grabbed and the success page still opens.
                if (result.checkMessage?.length ?: 0 > 0) {
                    result.checkMessage?.run { toast(this) }
                } else {
                    toast("操作成功!")
                }

                // Joined as text, not added as numbers.
                val orderFee = undertakeAmount + driverOrderListModel.amountUnitValue
                openGrabOrdersSuccessActivityForResult(activity, 1, 1, "", result.transportOrderId.toString(), orderFee, driverOrderListModel.orderId, "", driverOrderListModel.remark, null, false, 1)
                onItemClickListener?.onItemClick(true)
                dismiss()
            } catch (e: BQException) {
                dismiss()
                BqLog.e("networkManager ===> handleException: ", e.message
                    ?: "", "requestUrl: ${e.realError?.requestUrl
                        ?: ""}  requestBody: ${e.realError?.requestBody
                        ?: ""} errorMsg: ${e.realError?.errorMsg ?: ""} ")
                e errorHandle activity

            }
        }
    }
}
