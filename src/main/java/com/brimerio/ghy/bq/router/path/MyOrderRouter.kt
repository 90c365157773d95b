/*
 * Defines the two my-order screen paths, and opens each one by building a fresh ARouter Postcard
 * from its path and navigating with no extras and no result.
 */
package com.brimerio.ghy.bq.router.path

import com.alibaba.android.arouter.facade.Postcard

import router.ARouterHolder as ArouterProvider

/**
 * 我的工单
 */

const val AGENT_MINE_ORDERS_PATH = "/myOrder/agentMineOrders" //站长我的工单

const val CAPTAIN_MINE_ORDERS_PATH = "/myOrder/captainMineOrders" //队长我的工单

//站长我的工单
fun agentMineOrdersActivity(): Postcard = ArouterProvider.getInstance().build(AGENT_MINE_ORDERS_PATH)

fun openAgentMineOrdersActivity() {

    agentMineOrdersActivity().navigation()

}

//队长我的工单
fun captainMineOrdersActivity(): Postcard = ArouterProvider.getInstance().build(CAPTAIN_MINE_ORDERS_PATH)

fun openCaptainMineOrdersActivity() {

    captainMineOrdersActivity().navigation()

}
