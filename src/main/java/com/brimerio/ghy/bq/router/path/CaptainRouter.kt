/*
 * Builds the captain management route's Postcard, and openCarCaptainManageActivity navigates to it
 * with no extras.
 */
package com.brimerio.ghy.bq.router.path

import com.alibaba.android.arouter.facade.Postcard
import router.ARouterHolder

const val CAR_CAPTAIN_MANAGE_PATH = "/captainManager/carCaptainManage"

fun carCaptainManageActivity(): Postcard {
    return ARouterHolder.getInstance().build(CAR_CAPTAIN_MANAGE_PATH)
}

fun openCarCaptainManageActivity() {
    val postcard = carCaptainManageActivity()
    postcard.navigation()
}
