/*
 * Callback for a failed location lookup: it hides the loading state, logs the failure against the
 * transport order, hides the address text and shows the no-location popup with the given
 * finishCallback.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.view.View
import com.brimerio.ghy.bq.databinding.ActivityWaybillUpdateStatusBinding
import com.brimerio.ghy.bq.utils.log.BqLog

class LocationFailureHandler(
    private val activity: WaybillUpdateStatusActivity,
    private val finishCallback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        activity.hideLoading()
        BqLog.e(
            "DepartureAndArrival",
            "bq======> ${activity.waybillDetailModel?.transportOrderId}",
            "获取定位地址失败"
        )
        (activity.mBinding as ActivityWaybillUpdateStatusBinding).waybillUpdateStatusInfoView.addressLocationTv.visibility =
            View.INVISIBLE
        activity.showNoLocationPop(finishCallback)
    }
}
