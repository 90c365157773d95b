/*
 * Opens the user-area screens through ARouter, using the route paths declared as constants under
 * "/user". Each screen has a builder that asks the ARouterHolder singleton for a Postcard on its
 * path, and an open function that puts optional extras on that Postcard and then navigates. Extras
 * are put only when they carry a value, so the target screen finds a missing key rather than an
 * empty string. Two variants do more: one starts the screen for a result, and one navigates from a
 * given Context with a callback.
 */
package com.brimerio.ghy.bq.router.path

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.router.DefaultFinishNavigationCallbackImpl
import router.ARouterHolder

//----------用户态路由 /user
const val ACCOUNT_SAFETY_PATH = "/user/accountSafety";
/**
 * Each path must match the route declared on its target screen. They all share the "/user" first
 * segment, which ARouter treats as the route group.
 */
const val ADD_BANK_PATH = "/user/addBank";
const val BANK_PATH = "/user/bank";
const val CHANGE_PHONE_PATH = "/user/changePhone";
const val CHANGE_PSD_PATH = "/user/changePsd";
const val CHECK_PHONE_PATH = "/user/checkPhone";
const val DRIVER_ADD_BANK_PATH = "/user/driverAddBank";
const val LOG_OFF_CHECK_PATH = "/user/logOffCheck";
const val LOG_OFF_FAIL_PATH = "/user/logOffFail";
const val LOG_OFF_PATH = "/user/logOff";
const val MINE_BANK_PATH = "/user/mineBank";
const val MY_AUTHENTICATION_INFO_PATH = "/user/myAuthenticationInfo";
const val PAYMENT_CHANGE_PSD_PATH = "/user/paymentChangePsd";
const val PAYMENT_FORGET_PSD_PATH = "/user/paymentForgetPsd";
const val PAYMENT_SETTING_PATH = "/user/paymentSetting";
const val PAYMENT_VERIFICATION_PATH = "/user/paymentVerification";
const val SETTING_PERMISSION_MANAGER_PATH = "/user/settingPermissionManager";

/**
 * Builders return the Postcard without navigating, so callers can add extras or choose another
 * navigation overload first.
 */
fun accountSafetyActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(ACCOUNT_SAFETY_PATH);
}

fun openAccountSafetyActivity() {
    accountSafetyActivity().navigation();
}

fun addBankActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(ADD_BANK_PATH);
}

/**
 * fromType is put only when it is neither null nor empty. Called with no argument or with "", the
 * extra is absent and the target reads its own default.
 */
fun openAddBankActivity(fromType: String? = null) {
    addBankActivity().apply {
        if (!fromType.isNullOrEmpty()) {
            withString("fromType", fromType)
        }
    }.navigation();
}

fun bankActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(BANK_PATH);
}

/**
 * Each of the three extras is checked on its own. For example, openBankActivity(bankName = "X")
 * puts only "bankName" and leaves the two card fields absent.
 */
fun openBankActivity(bankCardNumber: String? = null, bankAccountName: String? = null, bankName: String? = null) {
    bankActivity().apply {
        if (!bankCardNumber.isNullOrEmpty()) {
            withString("bankCardNumber", bankCardNumber)
        }
        if (!bankAccountName.isNullOrEmpty()) {
            withString("bankAccountName", bankAccountName)
        }
        if (!bankName.isNullOrEmpty()) {
            withString("bankName", bankName)
        }
    }.navigation();
}

fun changePhoneActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(CHANGE_PHONE_PATH);
}

fun openChangePhoneActivity() {
    changePhoneActivity().navigation();
}

fun changePsdActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(CHANGE_PSD_PATH);
}

fun openChangePsdActivity() {
    changePsdActivity().navigation();
}

fun checkPhoneActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(CHECK_PHONE_PATH);
}

fun openCheckPhoneActivity() {
    checkPhoneActivity().navigation();
}

fun driverAddBankActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(DRIVER_ADD_BANK_PATH);
}

/**
 * Puts the optional fromType extra the same way openAddBankActivity does, but routes to the driver
 * path.
 */
fun openDriverAddBankActivity(fromType: String? = null) {
    driverAddBankActivity().apply {
        if (!fromType.isNullOrEmpty()) {
            withString("fromType", fromType)
        }
    }.navigation();
}

fun logOffCheckActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(LOG_OFF_CHECK_PATH);
}

fun openLogOffCheckActivity() {
    logOffCheckActivity().navigation();
}

fun logOffFailActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(LOG_OFF_FAIL_PATH);
}

/**
 * paramsJson is passed through as a raw string and is not parsed or checked here.
 */
fun openLogOffFailActivity(paramsJson: String? = null) {
    logOffFailActivity().apply {
        if (!paramsJson.isNullOrEmpty()) {
            withString("paramsJson", paramsJson)
        }
    }.navigation();
}

fun logOffActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(LOG_OFF_PATH);
}

fun openLogOffActivity() {
    logOffActivity().navigation();
}

fun mineBankActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(MINE_BANK_PATH);
}

/**
 * fromType follows the same rule as in the add-bank openers: it is omitted when null or empty.
 */
fun openMineBankActivity(fromType: String? = null) {
    mineBankActivity().apply {
        if (!fromType.isNullOrEmpty()) {
            withString("fromType", fromType)
        }
    }.navigation();
}

fun myAuthenticationInfoActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(MY_AUTHENTICATION_INFO_PATH);
}

/**
 * The default is false, so the extra is always put as false unless the caller passes null
 * explicitly, which is the only case that omits it.
 */
fun openMyAuthenticationInfoActivity(isWaybillPage: Boolean? = false) {
    myAuthenticationInfoActivity().apply {
        if (isWaybillPage != null) {
            withBoolean("isWaybillPage", isWaybillPage)
        }
    }.navigation();
}

/**
 * Puts no extras, so isWaybillPage is absent here. Navigation uses the given Context and reports
 * through the callback, which defaults to DefaultFinishNavigationCallbackImpl.
 */
fun openMyAuthenticationInfoActivityFinish(context: Context, callback: NavigationCallback = DefaultFinishNavigationCallbackImpl()) {
    myAuthenticationInfoActivity().navigation(context, callback);
}

fun paymentChangePsdActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(PAYMENT_CHANGE_PSD_PATH);
}

/**
 * paymentType and paramsJson are each put only when non-empty, and either one can be sent without
 * the other.
 */
fun openPaymentChangePsdActivity(paymentType: String? = null, paramsJson: String? = null) {
    paymentChangePsdActivity().apply {
        if (!paymentType.isNullOrEmpty()) {
            withString("paymentType", paymentType)
        }
        if (!paramsJson.isNullOrEmpty()) {
            withString("paramsJson", paramsJson)
        }
    }.navigation();
}

/**
 * Puts the same extras as openPaymentChangePsdActivity, so the two must be changed together.
 * navigation(activity, requestCode) starts the screen for a result, and that result returns to the
 * given activity under requestCode.
 */
fun openPaymentChangePsdActivityForResult(activity: BaseActivity<*>, requestCode: Int, paymentType: String? = null, paramsJson: String? = null) {
    paymentChangePsdActivity().apply {
        if (!paymentType.isNullOrEmpty()) {
            withString("paymentType", paymentType)
        }
        if (!paramsJson.isNullOrEmpty()) {
            withString("paramsJson", paramsJson)
        }
    }.navigation(activity, requestCode);
}

fun paymentForgetPsdActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(PAYMENT_FORGET_PSD_PATH);
}

/**
 * title has no default, so every caller must pass it. Passing null or "" still omits the extra.
 */
fun openPaymentForgetPsdActivity(title: String?) {
    paymentForgetPsdActivity().apply {
        if (!title.isNullOrEmpty()) {
            withString("title", title)
        }
    }.navigation();
}

fun paymentSettingActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(PAYMENT_SETTING_PATH);
}

fun openPaymentSettingActivity() {
    paymentSettingActivity().navigation();
}

fun paymentVerificationActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(PAYMENT_VERIFICATION_PATH);
}

/**
 * messageToken and message are put independently, so a caller may send either one alone.
 */
fun openPaymentVerificationActivity(messageToken: String? = null, message: String? = null) {
    paymentVerificationActivity().apply {
        if (!messageToken.isNullOrEmpty()) {
            withString("messageToken", messageToken)
        }
        if (!message.isNullOrEmpty()) {
            withString("message", message)
        }
    }.navigation();
}

fun settingPermissionManagerActivity(): Postcard {
    return ARouterHolder.getInstance()
        .build(SETTING_PERMISSION_MANAGER_PATH);
}

/**
 * Opens the permission-manager screen with no extras and the default navigation.
 */
fun openSettingPermissionManagerActivity() {
    settingPermissionManagerActivity().navigation();
}
