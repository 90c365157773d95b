/*
 * Reacts to events from the grab-orders pop for one order: cancelling can open payment model
 * selection, and changing car opens either car management or a trailer picker whose confirmed
 * choice goes through TrailerSelectedHandler.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.DriverOrderModel
import com.brimerio.ghy.bq.qrcode.pop.QrcodeCaptainDriverGrabOrdersPop
import com.brimerio.ghy.bq.router.path.openCarManagerActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.waybillmanager.pop.SelectTrailerContainChaoTrailerPop
import com.idlefish.flutterboost.FlutterBoost

internal class GrabOrdersPopListener(
    private val orderModel: DriverOrderModel,
    private val activity: QrcodeCaptainOrderDetailsActivity
) : QrcodeCaptainDriverGrabOrdersPop.OrderPopListener {
    override fun onCancel(type: Int) {
        // Only a type other than 1 moves on to picking a payment model.
        if (type != 1) {
            activity. showSelectPaymentModelPop(orderModel)
        }
    }

    override fun onItemClick(canBack: Boolean) {
    }

    override fun onItemChangeCar(index: Int, plateNumber: String?) {
        // Index 0 opens car management; any other index picks a trailer for the given plate.
        if (index == 0) {
            openCarManagerActivity(index)
        } else {
            val pop = SelectTrailerContainChaoTrailerPop(FlutterBoost.instance().currentActivity(), plateNumber, orderModel.orderId)
            pop.setConfirmClick(TrailerSelectedHandler(activity))
            pop.defaultShow(FlutterBoost.instance().currentActivity(), true, false, false, false, false, false, false, false, false)
        }
    }
}
