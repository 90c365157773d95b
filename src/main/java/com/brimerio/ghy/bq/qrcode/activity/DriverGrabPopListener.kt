/*
 * Reacts to the driver grab-orders pop for one order. A change-car request opens either the car
 * manager or a trailer picker, and the picker's confirmation refreshes the trailer in the
 * activity's pop. Cancelling can lead to the payment-mode selection for the order.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.DriverOrderModel
import com.brimerio.ghy.bq.graborders.pop.DriverGrabOrdersPop
import com.brimerio.ghy.bq.router.path.openCarManagerActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.waybillmanager.pop.SelectTrailerContainChaoTrailerPop
import com.idlefish.flutterboost.FlutterBoost

/**
 * 司机的接单弹窗回调。
 *
 * @param order 运单对象
 * @param activity 目标[QrcodeOrderDetailsActivity]活动
 */
class DriverGrabPopListener(
    private val order: DriverOrderModel,
    private val activity: QrcodeOrderDetailsActivity
) : DriverGrabOrdersPop.PopActionListener {
    /** 去详情的点击事件，无需实现 */
    override fun onItemClick(isEmptyCar: Boolean) {}

    /** 切换车辆的点击 */
    override fun onItemChangeCar(position: Int, id: String?) {
        // Position 0 opens the car manager with that position. Any other position, for example 1
        // with a vehicle id, opens the trailer picker for this order instead.
        if (position == 0) {
            openCarManagerActivity(position)
        } else {
            val context = FlutterBoost.instance().currentActivity()
            val trailerPop = SelectTrailerContainChaoTrailerPop(
                context,
                id,
                order.orderId
            ).apply { setConfirmClick(TrailerSelectionCallback(activity)) }
            // The picker is shown over FlutterBoost's current activity, closes on back press and
            // stays open when the user taps outside it.
            trailerPop.defaultShow(
                FlutterBoost.instance().currentActivity(),
                dismissOnBackPressed = true,
                dismissOnTouchOutside = false
            )
        }
    }

    /** 取消时，index不为1则弹出选择支付方式弹窗 */
    override fun onCancel(index: Int) {
        // Any index other than 1 opens the payment-mode pop, so index 0 or 2 shows it and index 1
        // does nothing.
        if (index != 1) {
            activity.showSelectPaymentModelPop(order)
        }
    }
}
