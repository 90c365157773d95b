/*
 * Builds ARouter Postcards for the message screens from the path constants through ARouterHolder's
 * instance and opens them. Only the waybill details screen takes an extra, messageId, which is
 * attached when it is non-null and non-empty.
 */
package com.brimerio.ghy.bq.router.path

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.Postcard

import router.ARouterHolder as ArouterProvider

/**
 * 消息
 */

const val MESSAGE_CENTER_PATH = "/message/messageCenter" //消息中心

const val MESSAGE_LIST_PATH = "/message/messageList" //消息列表

const val MESSAGE_WAYBILL_DETAILS_PATH = "/message/messageWaybillDetails" //消息运单详情

const val DRIVER_DISPATCH_MESSAGE_PATH = "/message/driverDispatchMessage" //司机派单消息

//消息中心
fun messageCenterActivity(): Postcard = ArouterProvider.getInstance().build(MESSAGE_CENTER_PATH)

fun openMessageCenterActivity() {

    messageCenterActivity().navigation()

}

//消息列表
fun messageListActivity(): Postcard = ArouterProvider.getInstance().build(MESSAGE_LIST_PATH)

fun openMessageListActivity() {

    messageListActivity().navigation()

}

//消息运单详情
fun messageWaybillDetailsActivity(): Postcard = ArouterProvider.getInstance().build(MESSAGE_WAYBILL_DETAILS_PATH)

/**
 * Navigates without a caller activity, so no result comes back; use the ForResult variant when the
 * caller needs one.
 */
fun openMessageWaybillDetailsActivity(messageId: String? = null) {

    messageWaybillDetailsActivity().apply {

        messageId?.let {

            if (!TextUtils.isEmpty(it))
                withString("messageId", messageId)

        }

    }.navigation()

}

//消息运单详情-返回
fun openMessageWaybillDetailsActivityForResult(messageId: String? = null, activity: FragmentActivity, requestCode: Int) {

    // Takes a FragmentActivity rather than BaseActivity, and messageId comes first with a default,
    // so callers must either pass messageId positionally or name activity and requestCode.
    messageWaybillDetailsActivity().apply {

        messageId?.let {

            if (!TextUtils.isEmpty(it))
                withString("messageId", messageId)

        }

    }.navigation(activity, requestCode)

}

//司机派单消息
fun driverDispatchMessageActivity(): Postcard = ArouterProvider.getInstance().build(DRIVER_DISPATCH_MESSAGE_PATH)

fun openDriverDispatchMessageActivity() {

    driverDispatchMessageActivity().navigation()

}
