/*
 * Builds the driver management route's Postcard, and openDriverManagerActivity opens it with no
 * extras.
 */
package com.brimerio.ghy.bq.router.path

import com.alibaba.android.arouter.facade.Postcard
import router.ARouterHolder

const val DRIVER_MANAGER_PATH = "/driverManager/driverManager"

fun driverManagerActivity(): Postcard {
    return ARouterHolder.getInstance().build(DRIVER_MANAGER_PATH)
}

fun openDriverManagerActivity() {
    val postcard = driverManagerActivity()
    postcard.navigation()
}
