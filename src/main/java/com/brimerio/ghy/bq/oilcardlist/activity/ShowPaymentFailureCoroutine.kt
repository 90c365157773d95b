/*
 * Payment error path: closes the loading popup when it is shown, then passes the BQException to
 * the activity.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.networkManager.BQException
import com.lxj.xpopup.impl.LoadingPopupView

fun showPaymentFailureCoroutine(
    isShowLoading: Boolean,
    payLoading: LoadingPopupView,
    activity: NewOilStationDetailsActivity,
    e: BQException
) {
    if (isShowLoading) {
        payLoading.dismiss()
    }
    // The exception is handled whether or not loading was shown.
    activity.handleException(e)
}
