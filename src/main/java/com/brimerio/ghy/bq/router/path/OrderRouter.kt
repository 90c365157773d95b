/*
 * Builds ARouter Postcards for the order screens and starts them, attaching each optional extra
 * only when the caller supplies a usable value. Every route starts from a path constant, which a
 * builder function turns into a Postcard through the shared router holder. An `open...` function
 * then adds extras inside `apply` and calls `navigation()`, or `navigation(activity, requestCode)`
 * in the ForResult variants. Calls are independent and keep no state of their own beyond what the
 * holder keeps.
 */
package com.brimerio.ghy.bq.router.path

import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.brimerio.ghy.bq.base.BaseActivity
import router.ARouterHolder as ArouterProvider

/**
 * Route keys: a screen opens only if a route is registered under exactly the same string, and
 * ARouter groups routes by the first segment, here "orders".
 */
const val ORDERS_AGENT_PATH = "/orders/agentOrders"
const val ORDERS_CAPTAIN_PATH = "/orders/captainOrders"
const val ORDER_DETAILS_PATH = "/orders/orderDetails"
const val OTHER_APP_OPERATE_SUCCESS_PATH = "/orders/otherAppOperateSuccess"
const val GRAB_ORDERS_SUCCESS_PATH = "/orders/grabOrdersSuccess"
const val AGENT_GRAB_ORDERS_SUCCESS_PATH = "/orders/agentGrabOrdersSuccess"
const val AGENT_ASSIGN_ORDERS_PATH = "/orders/agentAssignOrders"
const val BIDDING_ORDER_LIST_PATH = "/orders/biddingOrderList"
const val ORDER_BIDDING_DETAILS_PATH = "/orders/orderBiddingDetails"

/**
 * Each builder returns a new, unsent Postcard, so callers can add extras or choose a navigation
 * overload before anything starts.
 */
fun agentOrdersActivity(): Postcard = ArouterProvider.getInstance().build(ORDERS_AGENT_PATH)

fun captainOrdersActivity(): Postcard = ArouterProvider.getInstance().build(ORDERS_CAPTAIN_PATH)

fun orderDetailsActivity(): Postcard = ArouterProvider.getInstance().build(ORDER_DETAILS_PATH)

fun otherAppOperateSuccessActivity(): Postcard = ArouterProvider.getInstance().build(OTHER_APP_OPERATE_SUCCESS_PATH)

fun grabOrdersSuccessActivity(): Postcard = ArouterProvider.getInstance().build(GRAB_ORDERS_SUCCESS_PATH)

fun agentGrabOrdersSuccessActivity(): Postcard = ArouterProvider.getInstance().build(AGENT_GRAB_ORDERS_SUCCESS_PATH)

fun agentAssignOrdersActivity(): Postcard = ArouterProvider.getInstance().build(AGENT_ASSIGN_ORDERS_PATH)

fun biddingOrderListActivity(): Postcard = ArouterProvider.getInstance().build(BIDDING_ORDER_LIST_PATH)

fun orderBiddingDetailsActivity(): Postcard = ArouterProvider.getInstance().build(ORDER_BIDDING_DETAILS_PATH)

/**
 * No extras are attached, and `navigation()` is called without a context, leaving the router to
 * start the screen on its own.
 */
fun openAgentOrdersActivity() {
    agentOrdersActivity().navigation()
}

fun openCaptainOrdersActivity() {
    captainOrdersActivity().navigation()
}

/**
 * With the default null, the list opens with no "detailsJson" extra at all.
 */
fun openBiddingOrderListActivity(detailsJson: String? = null) {
    biddingOrderListActivity()
        .apply {
            // The null test lets Kotlin smart-cast to String for `withString`, and `isEmpty` also
            // drops "", so the receiver sees the key missing rather than empty.
            if (detailsJson != null && !TextUtils.isEmpty(detailsJson)) {
                withString("detailsJson", detailsJson)
            }
        }.navigation()
}

/**
 * Same extra handling as `openBiddingOrderListActivity`, but routed to the bidding details path.
 */
fun openOrderBiddingDetailsActivity(detailsJson: String? = null) {
    orderBiddingDetailsActivity()
        .apply {
            if (detailsJson != null && !TextUtils.isEmpty(detailsJson)) {
                withString("detailsJson", detailsJson)
            }
        }.navigation()
}

/**
 * 订单详情
 * @param orderId         订单id
 * @param hiddenButFlg    是否隐藏抢单、指派、独揽按钮
 */
fun openOrderDetailsActivity(orderId: String? = null, hiddenButFlg: Boolean? = null) {
    orderDetailsActivity()
        .apply {
            // Example: `openOrderDetailsActivity("", false)` skips "orderId" because it is empty,
            // yet still puts "hiddenButFlg" = false.
            if (orderId != null && !TextUtils.isEmpty(orderId)) {
                withString("orderId", orderId)
            }
            // The Boolean is only null-checked, so an explicit false is sent rather than being
            // left absent.
            if (hiddenButFlg != null) {
                withBoolean("hiddenButFlg", hiddenButFlg)
            }
        }.navigation()
}

/**
 * 订单详情
 * @param activity         activity
 * @param requestCode      requestCode
 * @param orderId         订单id
 * @param hiddenButFlg    是否隐藏抢单、指派、独揽按钮
 */
fun openOrderDetailsActivityForResult(
    activity: BaseActivity<*>, requestCode: Int, orderId: String? = null, hiddenButFlg: Boolean? = null
) {
    // Uses the same keys and checks as `openOrderDetailsActivity`; `navigation(activity,
    // requestCode)` starts the screen for a result, so the reply comes back to that activity
    // tagged with `requestCode`.
    orderDetailsActivity()
        .apply {
            if (orderId != null && !TextUtils.isEmpty(orderId)) {
                this.withString("orderId", orderId)
            }
            if (hiddenButFlg != null) {
                this.withBoolean("hiddenButFlg", hiddenButFlg)
            }
        }.navigation(activity, requestCode)
}

/**
 * 其他App操作成功
 * @param transportOrderId         运单（路段）id
 * @param transportNumber         托运单号
 * @param isArrive         是否是到达操作
 */
fun openOtherAppOperateSuccessActivity(transportOrderId: String? = null, transportNumber: String? = null, isArrive: Boolean? = null) {
    // Three independent optional extras: the two Strings are dropped when null or empty, while
    // `isArrive` is dropped only when null.
    otherAppOperateSuccessActivity()
        .apply {
            if (transportOrderId != null && !TextUtils.isEmpty(transportOrderId)) {
                withString("transportOrderId", transportOrderId)
            }
            if (transportNumber != null && !TextUtils.isEmpty(transportNumber)) {
                withString("transportNumber", transportNumber)
            }
            if (isArrive != null) {
                withBoolean("isArrive", isArrive)
            }
        }.navigation()
}

/**
 * 抢单成功页面
 * @param assignStatus         指派状态
 * @param qrcodeId         收货人身份信息
 * @param transportId         运单（路段）id
 * @param carryCount         承运数
 * @param orderId         订单ID
 * @param currentPayee         领取人姓名
 * @param remark         门店备注
 * @param vehiclePlate         承运车辆
 */
@Suppress("LongParameterList")
fun openGrabOrdersSuccessActivity(
    assignStatus: Int? = null, qrcodeId: String? = null, transportId: String? = null, carryCount: String? = null, orderId: String? =
        null, currentPayee: String? = null, remark: String? = null,vehiclePlate: String? = null,
    qrcode: Boolean? = null, source: Int? = null,
) {
    // Seven String extras are filtered for null and empty; `assignStatus` and `source` (Int) and
    // `qrcode` (Boolean) are only null-checked, so 0 or false still reach the receiver.
    // `carryCount` travels as a String, not a number.
    grabOrdersSuccessActivity()
        .apply {
            // Example: `assignStatus = 0` puts "assignStatus" = 0, whereas leaving it null omits
            // the key, so the receiver can tell the two cases apart.
            if (assignStatus != null) {
                withInt("assignStatus", assignStatus)
            }
            if (qrcodeId != null && !TextUtils.isEmpty(qrcodeId)) {
                withString("qrcodeId", qrcodeId)
            }
            if (transportId != null && !TextUtils.isEmpty(transportId)) {
                withString("transportId", transportId)
            }
            if (carryCount != null && !TextUtils.isEmpty(carryCount)) {
                withString("carryCount", carryCount)
            }
            if (orderId != null && !TextUtils.isEmpty(orderId)) {
                withString("orderId", orderId)
            }
            if (currentPayee != null && !TextUtils.isEmpty(currentPayee)) {
                withString("currentPayee",currentPayee)
            }
            if (remark != null && !TextUtils.isEmpty(remark)) {
                withString("remark", remark)
            }
            if (vehiclePlate != null && !TextUtils.isEmpty(vehiclePlate)) {
                withString("vehiclePlate", vehiclePlate)
            }
            if (qrcode != null) {
                withBoolean("qrcode", qrcode)
            }
            if (source != null) {
                withInt("source", source)
            }
        }.navigation()
}
/**
 * Repeats the keys and checks of `openGrabOrdersSuccessActivity` one for one and differs only in
 * `navigation(context, requestCode)`. Changing one and not the other makes the screen receive
 * different extras depending on which entry point was used.
 */
fun openGrabOrdersSuccessActivityForResult(
    context: BaseActivity<*>,
    requestCode: Int,
    assignStatus: Int? = null, qrcodeId: String? = null, transportId: String? = null, carryCount: String? = null, orderId:
    String? = null, currentPayee: String? = null, remark: String? = null,vehiclePlate: String? = null,
    qrcode: Boolean? = null, source: Int? = null,
) {
    grabOrdersSuccessActivity()
        .apply {
            if (assignStatus != null) {
                withInt("assignStatus", assignStatus)
            }
            if (qrcodeId != null && !TextUtils.isEmpty(qrcodeId)) {
                withString("qrcodeId", qrcodeId)
            }
            if (transportId != null && !TextUtils.isEmpty(transportId)) {
                withString("transportId", transportId)
            }
            if (carryCount != null && !TextUtils.isEmpty(carryCount)) {
                withString("carryCount", carryCount)
            }
            if (orderId != null && !TextUtils.isEmpty(orderId)) {
                withString("orderId", orderId)
            }
            if (currentPayee != null && !TextUtils.isEmpty(currentPayee)) {
                withString("currentPayee",currentPayee)
            }
            if (remark != null && !TextUtils.isEmpty(remark)) {
                withString("remark", remark)
            }
            if (vehiclePlate != null && !TextUtils.isEmpty(vehiclePlate)) {
                withString("vehiclePlate", vehiclePlate)
            }
            if (qrcode != null) {
                withBoolean("qrcode", qrcode)
            }
            if (source != null) {
                withInt("source", source)
            }
        }.navigation(context, requestCode)
}

/**
 * agent抢单成功页面
 * @param qrcodeId         收货人身份信息
 * @param transportId         运单（路段）id
 * @param transportNumber         托运单号
 * @param carryCount         承运数
 * @param orderId         订单ID
 * @param currentPayee         领取人姓名
 * @param remark         门店备注
 * @param vehiclePlate         承运车辆
 * @param isMineOrder         是不是我的订单
 */
@Suppress("LongParameterList")
fun openAgentGrabOrdersSuccessActivity(
    qrcodeId: String? = null, transportId: String? = null, transportNumber: String? = null, carryCount: String? = null, orderId: String?
    = null, currentPayee: String? = null, remark: String? = null, vehiclePlate: String? = null, qrcode: Boolean? = null, source: Int? = null, isMineOrder: Boolean? = null,
) {
    // Extras match those of the grab-success screen, except that `assignStatus` is absent and
    // `transportNumber` and `isMineOrder` are added. Strings are filtered for null and empty;
    // `qrcode`, `source` and `isMineOrder` are only null-checked.
    agentGrabOrdersSuccessActivity()
        .apply {
            if (qrcodeId != null && !TextUtils.isEmpty(qrcodeId)) {
                withString("qrcodeId", qrcodeId)
            }
            if (transportId != null && !TextUtils.isEmpty(transportId)) {
                withString("transportId", transportId)
            }
            if (transportNumber != null && !TextUtils.isEmpty(transportNumber)) {
                withString("transportNumber", transportNumber)
            }
            if (carryCount != null && !TextUtils.isEmpty(carryCount)) {
                withString("carryCount", carryCount)
            }
            if (orderId != null && !TextUtils.isEmpty(orderId)) {
                withString("orderId", orderId)
            }
            if (currentPayee != null && !TextUtils.isEmpty(currentPayee)) {
                withString("currentPayee",currentPayee)
            }
            if (remark != null && !TextUtils.isEmpty(remark)) {
                withString("remark", remark)
            }
            if (vehiclePlate != null && !TextUtils.isEmpty(vehiclePlate)) {
                withString("vehiclePlate", vehiclePlate)
            }
            if (qrcode != null) {
                withBoolean("qrcode", qrcode)
            }
            if (source != null) {
                withInt("source", source)
            }
            // An explicit false is still put, so the receiver can tell "not mine" apart from "not
            // given".
            if (isMineOrder != null) {
                withBoolean("isMineOrder", isMineOrder)
            }
        }.navigation()
}

/**
 * agent指派订单页面
 * @param pageType         页面类型
 * @param detailsJson         抢单数据json
 * @param mongoId         mongoId
 * @param orderId         订单id
 * @param isMineOrder         是不是我的订单
 */
fun openAgentAssignOrdersActivity(pageType: String? = null, detailsJson: String? = null, mongoId: String? = null, orderId: String? =
    null, isMineOrder: Boolean? = null) {
    // Four String extras (`pageType`, `detailsJson`, `mongoId`, `orderId`) are omitted when null
    // or empty, while `isMineOrder` is omitted only when null.
    agentAssignOrdersActivity()
        .apply {
            if (pageType != null && !TextUtils.isEmpty(pageType)) {
                withString("pageType", pageType)
            }
            if (detailsJson != null && !TextUtils.isEmpty(detailsJson)) {
                // `detailsJson` is passed on as one raw String; nothing here parses it or checks
                // its content.
                withString("detailsJson", detailsJson)
            }
            if (mongoId != null && !TextUtils.isEmpty(mongoId)) {
                withString("mongoId", mongoId)
            }
            if (orderId != null && !TextUtils.isEmpty(orderId)) {
                withString("orderId", orderId)
            }
            // Example: `openAgentAssignOrdersActivity(pageType = "x", isMineOrder = false)` sends
            // only "pageType" and "isMineOrder".
            if (isMineOrder != null) {
                withBoolean("isMineOrder", isMineOrder)
            }
        }.navigation()
}
