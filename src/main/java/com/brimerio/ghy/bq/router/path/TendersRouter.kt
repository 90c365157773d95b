/*
 * Declares the route paths of the bidding manager screens and uses the same build-then-navigate
 * pattern: builder functions create a Postcard from ARouterHolder, and open functions add an
 * optional "id" extra before navigating.
 */
package com.brimerio.ghy.bq.router.path

import com.alibaba.android.arouter.facade.Postcard
import com.brimerio.ghy.bq.base.BaseActivity
import router.ARouterHolder

const val BIDDING_MANAGER_PATH = "/tenders/biddingManager"
const val BIDDING_MANAGER_DETAILS_PATH = "/tenders/biddingManagerDetails"

fun biddingManagerActivity(): Postcard {
    return ARouterHolder.getInstance().build(BIDDING_MANAGER_PATH)
}

fun openBiddingManagerActivity() {
    biddingManagerActivity().navigation()
}

fun biddingManagerDetailsActivity(): Postcard {
    return ARouterHolder.getInstance().build(BIDDING_MANAGER_DETAILS_PATH)
}

fun openBiddingManagerDetailsActivity(
    id: String? = null
) {
    biddingManagerDetailsActivity().also {
        // A null or empty id is not sent at all, so the details screen sees no "id" key.
        if (!id.isNullOrEmpty()) {
            it.withString("id", id)
        }
    }.navigation()
}

/**
 * Starting for a result returns the outcome to the calling BaseActivity under requestCode.
 */
fun openBiddingManagerDetailsActivityForResult(
    activity: BaseActivity<*>,
    requestCode: Int,
    id: String? = null
) {
    biddingManagerDetailsActivity().also {
        if (!id.isNullOrEmpty()) {
            it.withString("id", id)
        }
    }.navigation(activity, requestCode)
}
