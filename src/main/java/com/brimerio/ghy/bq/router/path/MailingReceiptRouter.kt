/*
 * Builds ARouter navigation requests for the mailing-receipt screens: each path constant is passed
 * to ARouterHolder's instance to make a fresh Postcard, and each open function fills that Postcard
 * with optional extras before calling navigation. Callers can use the builder functions directly
 * when they need extras not listed here. String extras are attached only when non-null and
 * non-empty, while Long, Int and Boolean extras are attached whenever non-null, so a zero or false
 * still reaches the target. The ForResult variants navigate through the given activity with a
 * request code, so the opened screen's result comes back to that activity.
 */
package com.brimerio.ghy.bq.router.path

import android.text.TextUtils

import com.alibaba.android.arouter.facade.Postcard
import com.brimerio.ghy.bq.base.BaseActivity

import router.ARouterHolder as ArouterProvider

/**
 * 邮寄回执
 */

const val MAILING_RECEIPT_MANAGE_PATH = "/mailingReceipt/mailingReceiptManage" //邮寄回执管理

/**
 * All paths here share the same first segment, which ARouter uses as the default group, so the
 * target screens must be registered under these exact strings.
 */
const val MAILING_INFORMATION_PATH = "/mailingReceipt/mailingInformation" //邮寄确认回执

const val SELECT_WAYBILL_PATH = "/mailingReceipt/selectWaybill" //选择回执运单

const val MAIL_DETAILS_PATH = "/mailingReceipt/mailDetails" //邮寄记录详情

const val ADDRESS_LIST_PATH = "/mailingReceipt/addressList" //地址管理

const val ADDRESS_EDIT_PATH = "/mailingReceipt/addressEdit" //地址编辑

const val RECIPIENT_ADDRESS_PATH = "/mailingReceipt/recipientAddress" //回单收件地址


//邮寄回执管理
fun mailingReceiptManageActivity(): Postcard = ArouterProvider.getInstance().build(MAILING_RECEIPT_MANAGE_PATH)

/**
 * Opens the management screen with no extras; a new Postcard is built on every call, so nothing
 * carries over from earlier navigations.
 */
fun openMailingReceiptManageActivity() {

    mailingReceiptManageActivity().navigation()

}


//邮寄确认回执
fun mailingInformationActivity(): Postcard = ArouterProvider.getInstance().build(MAILING_INFORMATION_PATH)

/**
 * Every argument is optional; for example, passing transportOrderId "T1" with formType null sends
 * only the transportOrderId extra, and an empty string is skipped the same way as null.
 */
fun openMailingInformationActivity(
    transportOrderId: String? = null,
    shipperQrCodeId: String? = null,
    formType: String? = null
) {

    mailingInformationActivity().apply {

        transportOrderId?.let {

            // The extra keys are plain literals, so the receiving screen must read exactly these
            // key names to get the values.
            if (!TextUtils.isEmpty(it))
                withString("transportOrderId", transportOrderId)

        }

        shipperQrCodeId?.let {

            if (!TextUtils.isEmpty(it))
                withString("shipperQrCodeId", shipperQrCodeId)

        }

        formType?.let {

            if (!TextUtils.isEmpty(it))
                withString("formType", formType)

        }

    }.navigation()

}

/**
 * Carries the same extras as the plain open call minus shipperQrCodeId, but navigation takes the
 * activity and requestCode so the result is delivered back to that activity.
 */
fun openMailingInformationActivityForResult(
    activity: BaseActivity<*>,
    requestCode: Int,
    transportOrderId: String? = null,
    formType: String? = null
) {

    mailingInformationActivity().apply {

        transportOrderId?.let {

            if (!TextUtils.isEmpty(it))
                withString("transportOrderId", transportOrderId)

        }

        formType?.let {

            if (!TextUtils.isEmpty(it))
                withString("formType", formType)

        }

    }.navigation(activity, requestCode)

}


//选择回执运单
fun selectWaybillActivity(): Postcard = ArouterProvider.getInstance().build(SELECT_WAYBILL_PATH)

fun openSelectWaybillActivity() {

    selectWaybillActivity().navigation()

}


//邮寄记录详情
fun mailDetailsActivity(): Postcard = ArouterProvider.getInstance().build(MAIL_DETAILS_PATH)

/**
 * id and status are nullable so that null means not given; a present value, including 0, is always
 * put as a Long or Int extra, while the three string ids follow the non-empty rule.
 */
fun openMailDetailsActivity(
    id: Long? = null,
    status: Int? = null,
    expressOrderId: String? = null,
    transportNumber: String? = null,
    transportOrderId: String? = null
) {

    mailDetailsActivity().apply {

        id?.let {

            withLong("id", it)

        }

        status?.let {

            withInt("status", it)

        }

        expressOrderId?.let {

            if (!TextUtils.isEmpty(it))
                withString("expressOrderId", expressOrderId)

        }

        transportNumber?.let {

            if (!TextUtils.isEmpty(it))
                withString("transportNumber", transportNumber)

        }

        transportOrderId?.let {

            if (!TextUtils.isEmpty(it))
                withString("transportOrderId", transportOrderId)

        }

    }.navigation()

}

/**
 * Mirrors openMailDetailsActivity field for field and differs only in starting the screen for a
 * result on the given activity with requestCode.
 */
fun openMailDetailsActivityFroResult(
    activity: BaseActivity<*>,
    requestCode: Int,
    id: Long? = null,
    status: Int? = null,
    expressOrderId: String? = null,
    transportNumber: String? = null,
    transportOrderId: String? = null
) {

    mailDetailsActivity().apply {

        id?.let {

            withLong("id", it)

        }

        status?.let {

            withInt("status", it)

        }

        expressOrderId?.let {

            if (!TextUtils.isEmpty(it))
                withString("expressOrderId", expressOrderId)

        }

        transportNumber?.let {

            if (!TextUtils.isEmpty(it))
                withString("transportNumber", transportNumber)

        }

        transportOrderId?.let {

            if (!TextUtils.isEmpty(it))
                withString("transportOrderId", transportOrderId)

        }

    }.navigation(activity, requestCode)

}


//地址管理
fun addressListActivity(): Postcard = ArouterProvider.getInstance().build(ADDRESS_LIST_PATH)

fun openAddressListActivity() {

    addressListActivity().navigation()

}

/**
 * isFrom is attached only when non-null, so passing false still sets the extra to false, while
 * omitting it leaves the key absent.
 */
fun openAddressListActivityForResult(activity: BaseActivity<*>, requestCode: Int, isFrom: Boolean? = null) {

    addressListActivity().apply {

        isFrom?.let {

            withBoolean("isFrom", isFrom)

        }

    }.navigation(activity, requestCode)

}


//地址编辑
fun addressEditActivity(): Postcard = ArouterProvider.getInstance().build(ADDRESS_EDIT_PATH)

/**
 * Takes the address fields as separate strings and attaches each non-empty one under its own key;
 * with no arguments the edit screen opens without any extras.
 */
fun openAddressEditActivity(
    id: String? = null,
    name: String? = null,
    phone: String? = null,
    province: String? = null,
    city: String? = null,
    district: String? = null,
    address: String? = null,
    title: String? = null
) {

    addressEditActivity().apply {

        id?.let {

            if (!TextUtils.isEmpty(it))
                withString("id", id)

        }

        name?.let {

            if (!TextUtils.isEmpty(it))
                withString("name", name)

        }

        phone?.let {

            if (!TextUtils.isEmpty(it))
                withString("phone", phone)

        }

        province?.let {

            if (!TextUtils.isEmpty(it))
                withString("province", province)

        }

        city?.let {

            if (!TextUtils.isEmpty(it))
                withString("city", city)

        }

        district?.let {

            if (!TextUtils.isEmpty(it))
                withString("district", district)

        }

        address?.let {

            if (!TextUtils.isEmpty(it))
                withString("address", address)

        }

        title?.let {

            if (!TextUtils.isEmpty(it))
                withString("title", title)

        }

    }.navigation()

}

//回单收件地址
fun recipientAddressActivity(): Postcard = ArouterProvider.getInstance().build(RECIPIENT_ADDRESS_PATH)

/**
 * Puts the same address fields as the edit screen, without id and title, plus the optional isFrom
 * flag, then navigates without waiting for a result.
 */
fun openRecipientAddressActivity(
    isFrom: Boolean? = null,
    name: String? = null,
    phone: String? = null,
    province: String? = null,
    city: String? = null,
    district: String? = null,
    address: String? = null
) {

    recipientAddressActivity().apply {

        isFrom?.let {

            withBoolean("isFrom", isFrom)

        }

        name?.let {

            if (!TextUtils.isEmpty(it))
                withString("name", name)

        }

        phone?.let {

            if (!TextUtils.isEmpty(it))
                withString("phone", phone)

        }

        province?.let {

            if (!TextUtils.isEmpty(it))
                withString("province", province)

        }

        city?.let {

            if (!TextUtils.isEmpty(it))
                withString("city", city)

        }

        district?.let {

            if (!TextUtils.isEmpty(it))
                withString("district", district)

        }

        address?.let {

            if (!TextUtils.isEmpty(it))
                withString("address", address)

        }

    }.navigation()

}

/**
 * Sends the same extras as openRecipientAddressActivity, but the Postcard is navigated from the
 * given activity with requestCode, so the screen's result is returned to that activity.
 */
fun openRecipientAddressActivityForResult(
    activity: BaseActivity<*>,
    requestCode: Int,
    isFrom: Boolean? = null,
    name: String? = null,
    phone: String? = null,
    province: String? = null,
    city: String? = null,
    district: String? = null,
    address: String? = null
) {

    recipientAddressActivity().apply {

        isFrom?.let {

            withBoolean("isFrom", isFrom)

        }

        name?.let {

            if (!TextUtils.isEmpty(it))
                withString("name", name)

        }

        phone?.let {

            if (!TextUtils.isEmpty(it))
                withString("phone", phone)

        }

        province?.let {

            if (!TextUtils.isEmpty(it))
                withString("province", province)

        }

        city?.let {

            if (!TextUtils.isEmpty(it))
                withString("city", city)

        }

        district?.let {

            if (!TextUtils.isEmpty(it))
                withString("district", district)

        }

        address?.let {

            if (!TextUtils.isEmpty(it))
                withString("address", address)

        }

    }.navigation(activity, requestCode)

}
