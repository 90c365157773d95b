/*
 * Handles a trailer picked in the select-trailer pop-up. It shows a loading pop-up, asks the
 * server through the pop-up's loadEmpty helper to bind that trailer to the waybill's transport
 * order, and starts the order once the binding succeeds.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.car.CarVehicleModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.pop.SelectTrailerPop

class TrailerSelectHandler(
    private val activity: WaybillUpdateStatusActivity,
    private val pop: SelectTrailerPop
) : (CarVehicleModel) -> Unit {
    override fun invoke(vehicleModel: CarVehicleModel) {
        activity.showWaybillUpdateStatusLoadingPop()
        // Bind the chosen trailer to the transport order, then start the order
        pop.loadEmpty({
            OrderRequests.requestOrderBindTrailer(
                activity.waybillDetailModel?.transportOrderId,
                vehicleModel.id
            )
        }, {
            // Only the failure branch below dismisses the loading pop-up in this handler.
            activity.orderStart()
        }) {
            activity.dismissWaybillUpdateStatusLoadingPop()
            // An error whose message is null shows no toast.
            it.message?.toast()
        }
    }
}
