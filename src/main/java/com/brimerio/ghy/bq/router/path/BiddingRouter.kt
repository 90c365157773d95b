/*
 * Two bidding routes, each with a builder that returns an unsent Postcard for its path and an open
 * function that navigates to it at once with no extras. Callers that need extras or flags can
 * start from the builder instead.
 */
package com.brimerio.ghy.bq.router.path

import com.alibaba.android.arouter.facade.Postcard
import router.ARouterHolder

const val ADVANCE_PAYMENT_RECORD_PATH = "/bidding/advancePaymentRecord"

const val DRIVER_BIDDING_ORDERS_PATH = "/bidding/driverBiddingOrders"

fun advancePaymentRecordActivity(): Postcard {
    return ARouterHolder.getInstance().build(ADVANCE_PAYMENT_RECORD_PATH)
}

fun driverBiddingOrdersActivity(): Postcard {
    return ARouterHolder.getInstance().build(DRIVER_BIDDING_ORDERS_PATH)
}

fun openAdvancePaymentRecordActivity() {
    val postcard = advancePaymentRecordActivity()
    postcard.navigation()
}

fun openDriverBiddingOrdersActivity() {
    val postcard = driverBiddingOrdersActivity()
    postcard.navigation()
}
