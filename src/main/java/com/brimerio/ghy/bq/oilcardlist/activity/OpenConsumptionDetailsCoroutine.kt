/*
 * Leaves the station details screen for the given station's consumption details, closing the
 * loading popup first.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.brimerio.ghy.bq.router.path.openOilCardConsumptionDetailsActivity
import com.lxj.xpopup.impl.LoadingPopupView

fun openConsumptionDetailsCoroutine(
    isShowLoading: Boolean,
    payLoading: LoadingPopupView,
    cardTradeStationId: String,
    activity: NewOilStationDetailsActivity
) {
    // The popup is dismissed only when the caller reports it as shown.
    if (isShowLoading) {
        payLoading.dismiss()
    }
    openOilCardConsumptionDetailsActivity(cardTradeStationId)
    // Finishing after starting the new screen keeps the details activity off the back stack.
    activity.finish()
}
