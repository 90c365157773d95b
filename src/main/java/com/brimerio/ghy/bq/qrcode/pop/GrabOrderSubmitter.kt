/*
 * Submits an order-receiving request from a popup. The request runs on the IO dispatcher while the
 * popup's loading view is shown, then the result's check message is toasted, or a fixed success
 * text when there is none. When the result carries a transport order id, it opens the grab-order
 * success screen, reports true to the popup's item listener and closes the popup. A BQException
 * with code 401 sends the user to login; other codes go through errorHandle and close the popup.
 * submit must run inside a coroutine and does nothing when model is null.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.order.OrderReceivingParam
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.router.path.openGrabOrdersSuccessActivity
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 抢单提交服务（纯逻辑，不继承 BasePopupWindow）。
 * - 调用网络
 * - 显示 / 隐藏 loading
 * - 异常处理（含 401 重新登录）
 * - 成功后打开抢单成功页 & 通知外部
 */
class GrabOrderSubmitter(
    private val pop: QrcodeCaptainDriverGrabOrdersPop,
    private val model: OrderReceivingParam?,
    private val undertakeAmount: String,
    private val vehiclePlate: String,
) {

    suspend fun submit() {
        if (model == null) return

        pop.loadingPopupView?.show()
        try {
            val result = withContext(Dispatchers.IO) {
                RequestCaptainQrcodeReceiving(model)
            }
            // This dismissal covers only the normal path; the BQException branch dismisses the
            // loading view on its own.
            pop.loadingPopupView?.dismiss()

            // 业务层错误提示
            if (!result?.checkMessage.isNullOrEmpty()) {
                result?.checkMessage?.let {
                    toast(it)
                }
            } else {
                toast("操作成功!")
            }

            // 成功后的公共跳转
            val goodsWeight = "$undertakeAmount${pop.driverOrderListModel.cargoAmountTypeName}"
            // When the result or its order id is null, there is no navigation or listener call and
            // the popup stays open.
            result?.transportOrderId?.let {
                openGrabOrdersSuccessActivity(
                    1,
                    pop.driverOrderListModel.mongoDataId,
                    it.toString(),
                    goodsWeight,
                    pop.driverOrderListModel.orderId,
                    pop.orderReceivingParam?.undertakeName,
                    pop.driverOrderListModel.remark,
                    vehiclePlate,
                    false,
                    1,
                )
                pop.onItemClickListener?.onItemClick(true)
                pop.dismiss()
            }

        } catch (e: BQException) {
            pop.loadingPopupView?.dismiss()
            BqLog.e(
                "networkManager ===> handleException: ",
                e.message ?: "",
                ("requestUrl: " + (e.realError?.requestUrl
                    ?: "") + "  requestBody: " + (e.realError?.requestBody
                    ?: "") + " errorMsg: " + (e.realError?.errorMsg ?: "") + " ")
            )
            when (e.code) {
                401 -> {
                    // On 401 the popup is not dismissed, and pop.context must be a BaseActivity or
                    // this cast throws.
                    gotoLogin(pop.context as BaseActivity<*>)
                }

                else -> {
                    e.errorHandle(pop.context as BaseActivity<*>)
                    pop.dismiss()
                }
            }
        }
    }
}
