/*
 * Declares the route paths of the QR-code order screens and helper functions that open those
 * screens through ARouter. Each builder function creates a Postcard for one path from the shared
 * ARouterHolder instance. The matching open* functions add optional extras to that Postcard and
 * then call navigation. Strings that are null or empty and numbers or booleans that are null are
 * skipped, so the target screen finds the key absent instead of blank. The *Finish variants
 * navigate with a Context and a NavigationCallback (QrcodeFinishNavigationCallbackImpl by
 * default), while openNewScanQrcodeActivityFinish starts its screen for a result.
 */
package com.brimerio.ghy.bq.router.path

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.router.QrcodeFinishNavigationCallbackImpl
import router.ARouterHolder

/**
 * ARouter finds the target screen by exact path, so each value must equal the path registered on
 * its screen; all of them share the first segment, which ARouter uses as the route group by
 * default.
 */
const val QRCODE_ORDERS_PATH = "/qrcodeOrders/qrcodeOrders"
const val SCAN_QRCODE_PATH = "/qrcodeOrders/ScanQrcode"
const val QRCODE_ORDER_DETAILS_PATH = "/qrcodeOrders/qrcodeOrdersDetails"
const val QRCODE_CAPTAIN_ORDERS_DETAILS_PATH = "/qrcodeOrders/qrcodeCaptainOrdersDetails"
const val AGENT_QRCODE_ORDERS_PATH = "/qrcodeOrders/agentQrcodeOrders"
const val New_SCAN_QRCODE_PATH = "/qrcodeOrders/NewScanQrcode"

/**
 * 二维码主页
 */
fun qrcodeOrdersActivity(): Postcard {
    return ARouterHolder.getInstance().build(QRCODE_ORDERS_PATH)
}

/**
 * 扫码功能
 */
fun scanQrcodeActivity(): Postcard {
    return ARouterHolder.getInstance().build(SCAN_QRCODE_PATH)
}

/**
 * 二维码订单详情
 */
fun qrcodeOrdersDetailsActivity(): Postcard {
    return ARouterHolder.getInstance().build(QRCODE_ORDER_DETAILS_PATH)
}

/**
 * 车长扫码详情
 */
fun qrcodeOrdersCaptainDetailsActivity(): Postcard {
    return ARouterHolder.getInstance().build(QRCODE_CAPTAIN_ORDERS_DETAILS_PATH)
}

/**
 * 代理二维码订单主页
 */
fun agentQrcodeOrdersActivity(): Postcard {
    return ARouterHolder.getInstance().build(AGENT_QRCODE_ORDERS_PATH)
}

fun openAgentQrcodeOrdersActivity(
    userDefinedQrcodeId: String? = null
) {
    // also returns the same Postcard after the extra is attached, so navigation() runs on the
    // configured card.
    agentQrcodeOrdersActivity().also {
        if (!userDefinedQrcodeId.isNullOrEmpty()) {
            it.withString("userDefinedQrcodeId", userDefinedQrcodeId)
        }
    }.navigation()
}

/**
 * Sends the same extra as openAgentQrcodeOrdersActivity, but navigates from the given Context and
 * reports the outcome to callback.
 */
fun openAgentQrcodeOrdersActivityFinish(
    context: Context,
    userDefinedQrcodeId: String? = null,
    callback: NavigationCallback = QrcodeFinishNavigationCallbackImpl()
) {
    agentQrcodeOrdersActivity().also {
        if (!userDefinedQrcodeId.isNullOrEmpty()) {
            it.withString("userDefinedQrcodeId", userDefinedQrcodeId)
        }
    }.navigation(context, callback)
}

/**
 * 新版扫码功能
 */
fun newScanQrcodeActivity(): Postcard {
    return ARouterHolder.getInstance().build(New_SCAN_QRCODE_PATH)
}

fun openNewScanQrcodeActivityFinish(
    activity: BaseActivity<*>,
    requestCode: Int
) {
    // Starting for a result means the caller's onActivityResult receives the outcome under
    // requestCode.
    newScanQrcodeActivity().navigation(activity, requestCode)
}


/**
 * 车长二维码扫码详情页面
 */
fun openQrcodeCaptainOrdersDetailsActivity(
    context: Context,
    captainUndertakeQrcodeId: String? = null,
    agentUndertakeQrcodeId: String? = null,
    callback: NavigationCallback = QrcodeFinishNavigationCallbackImpl()
) {
    // Each id is added on its own, so the screen may receive both ids, one of them, or neither.
    qrcodeOrdersCaptainDetailsActivity().also {
        if (!captainUndertakeQrcodeId.isNullOrEmpty()) {
            it.withString("captainUndertakeQrcodeId", captainUndertakeQrcodeId)
        }
        if (!agentUndertakeQrcodeId.isNullOrEmpty()) {
            it.withString("agentUndertakeQrcodeId", agentUndertakeQrcodeId)
        }
    }.navigation(context, callback)
}

/**
 * 二维码订单页面
 */
fun openQrcodeOrdersActivity(
    userDefinedQrcodeId: String? = null
) {
    qrcodeOrdersActivity().also {
        if (!userDefinedQrcodeId.isNullOrEmpty()) {
            it.withString("userDefinedQrcodeId", userDefinedQrcodeId)
        }
    }.navigation()
}

/**
 * 二维码订单页面
 */
fun openQrcodeOrdersActivityFinish(
    context: Context,
    userDefinedQrcodeId: String? = null,
    generationMethod: Int? = null,
    callback: NavigationCallback = QrcodeFinishNavigationCallbackImpl()
) {
    qrcodeOrdersActivity().also {
        if (!userDefinedQrcodeId.isNullOrEmpty()) {
            it.withString("userDefinedQrcodeId", userDefinedQrcodeId)
        }
        // Only null is filtered here, so 0 or a negative value is still sent; inside run, this is
        // the Int itself.
        generationMethod?.run {
            it.withInt("generationMethod", this)
        }
    }.navigation(context, callback)
}

/**
 * 二维码订单详情
 */
fun openQrcodeOrdersDetailsActivity(
    orderId: String? = null,
    shipperQrCodeId: String? = null,
    sendAnotherOrder: Int? = null,
    detailsJson: String? = null,
    hiddenButFlg: Boolean? = null,
    generationMethod: Int? = null
) {
    // Example: orderId "A1", detailsJson "" and hiddenButFlg false put orderId="A1" and
    // hiddenButFlg=false on the card; detailsJson is dropped because it is empty, while false is
    // kept because booleans are only checked for null.
    qrcodeOrdersDetailsActivity().also {
        if (!orderId.isNullOrEmpty()) {
            it.withString("orderId", orderId)
        }
        if (!shipperQrCodeId.isNullOrEmpty()) {
            it.withString("shipperQrCodeId", shipperQrCodeId)
        }
        sendAnotherOrder?.run {
            it.withInt("sendAnotherOrder", this)
        }
        if (!detailsJson.isNullOrEmpty()) {
            it.withString("detailsJson", detailsJson)
        }
        hiddenButFlg?.run {
            it.withBoolean("hiddenButFlg", this)
        }
        generationMethod?.run {
            it.withInt("generationMethod", this)
        }
    }.navigation()
}


/**
 * 二维码订单详情
 */
fun openQrcodeOrdersDetailsActivityFinish(
    context: Context,
    orderId: String? = null,
    shipperQrCodeId: String? = null,
    sendAnotherOrder: Int? = null,
    detailsJson: String? = null,
    hiddenButFlg: Boolean? = null,
    generationMethod: Int? = null,
    callback: NavigationCallback = QrcodeFinishNavigationCallbackImpl()
) {
    // The extra keys must match the ones in openQrcodeOrdersDetailsActivity and the receiving
    // screen, or the screen reads defaults.
    qrcodeOrdersDetailsActivity().also {
        if (!orderId.isNullOrEmpty()) {
            it.withString("orderId", orderId)
        }
        if (!shipperQrCodeId.isNullOrEmpty()) {
            it.withString("shipperQrCodeId", shipperQrCodeId)
        }
        sendAnotherOrder?.run {
            it.withInt("sendAnotherOrder", this)
        }
        if (!detailsJson.isNullOrEmpty()) {
            it.withString("detailsJson", detailsJson)
        }
        hiddenButFlg?.run {
            it.withBoolean("hiddenButFlg", this)
        }
        generationMethod?.run {
            it.withInt("generationMethod", this)
        }
    }.navigation(context, callback)
}

/**
 * 扫码
 */
fun openScanQrcodeActivity() {
    // Navigates without extras or a callback.
    scanQrcodeActivity().navigation()
}
