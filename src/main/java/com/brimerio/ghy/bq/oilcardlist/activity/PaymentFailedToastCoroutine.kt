/*
 * Dismisses the payment loading popup and shows an order-failure toast.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.impl.LoadingPopupView

fun paymentFailedToastCoroutine(
    isShowLoading: Boolean,
    payLoading: LoadingPopupView
) {
    // When isShowLoading is false, no dismissal and no toast occur.
    if (isShowLoading) {
        payLoading.dismiss()
        toast("下单失败，请稍后重试")
    }
}
