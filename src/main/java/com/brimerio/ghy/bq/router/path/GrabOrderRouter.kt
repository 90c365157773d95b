/*
 * Route helpers for three grab-order screens. Each builder returns a Postcard and each open
 * function navigates without extras. The agent screen also has a variant that sets Intent flags
 * and reports through a navigation callback.
 */
package com.brimerio.ghy.bq.router.path

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.brimerio.ghy.bq.router.DefaultFinishNavigationCallbackImpl
import router.ARouterHolder

const val GRAB_ORDERS_PATH = "/grabOrders/grabOrders"

const val AGENT_GRAB_ORDERS_PATH = "/grabOrders/agentGrabOrders"

const val CAPTAIN_GRAB_ORDERS_PATH = "/grabOrders/captainGrabOrders"

fun grabOrdersActivity(): Postcard {
    return ARouterHolder.getInstance().build(GRAB_ORDERS_PATH)
}

fun agentGrabOrdersActivity(): Postcard {
    return ARouterHolder.getInstance().build(AGENT_GRAB_ORDERS_PATH)
}

fun captainGrabOrdersActivity(): Postcard {
    return ARouterHolder.getInstance().build(CAPTAIN_GRAB_ORDERS_PATH)
}

fun openGrabOrdersActivity() {
    val postcard = grabOrdersActivity()
    postcard.navigation()
}

fun openAgentGrabOrdersActivity() {
    val postcard = agentGrabOrdersActivity()
    postcard.navigation()
}

fun openAgentGrabOrdersWithFlagsActivity(
    flag: Int,
    context: Context,
    callback: DefaultFinishNavigationCallbackImpl = DefaultFinishNavigationCallbackImpl()
) {
    val postcard = agentGrabOrdersActivity()
    // withFlags sets the Intent flags to flag, and navigation starts from the given context. A new
    // DefaultFinishNavigationCallbackImpl is created on each call unless the caller passes one.
    postcard.withFlags(flag).navigation(context, callback)
}

fun openCaptainGrabOrdersActivity() {
    val postcard = captainGrabOrdersActivity()
    postcard.navigation()
}
