/*
 * Builds ARouter Postcards for the login module's pages: login-type choice, role choice,
 * phone-code and account login, forgot password, registration and the real-name account page.
 * Optional url and code strings are put only when non-null and non-empty, so the target sees
 * either a value or no key. Account login is also brought back to the top of the task rather than
 * stacked again.
 */
package com.brimerio.ghy.bq.router.path

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.alibaba.android.arouter.facade.Postcard

import router.ARouterHolder

/**
 * @Description: 登陆模块的 router
 */
// 选择登录方式页面
const val LOGIN_SELECT_LOGIN_TYPE = "/login/selectLoginType"
// 选择角色
const val LOGIN_SELECT_ROLE = "/login/selectRole"
// 手机验证码登陆，第一个输入账号页面
const val LOGIN_PHONE_CODE = "/login/phoneCodeLogin"
// 账号登陆
const val LOGIN_ACCOUNT_LOGIN = "/login/accountLogin"
// 忘记密码
const val LOGIN_FORGET_PSD = "/login/forgetPassword"
// 账号注册
const val LOGIN_ACCOUNT_REGISTER = "/login/accountRegister"
// 短信解绑账号
const val LOGIN_REAL_NAME_ACCOUNT = "/login/realNameAccount"

fun realNameAccountActivity(): Postcard {
    return ARouterHolder.getInstance().build(LOGIN_REAL_NAME_ACCOUNT)
}

fun openRealNameAccountActivity() {
    realNameAccountActivity().navigation()
}

fun openSelectRoleActivity(activity: Activity, isLogin: Boolean, url: String? = null) {
    // isLogin is always put; only url is optional. The route is built inline here rather than
    // through a builder function like the other pages.
    val postcard = ARouterHolder.getInstance().build(LOGIN_SELECT_ROLE).withBoolean("isLogin", isLogin)
    if (url != null && !TextUtils.isEmpty(url)) {
        postcard.withString("url", url)
    }
    postcard.navigation()
}

fun selectLoginTypeActivity(): Postcard {
    return ARouterHolder.getInstance().build(LOGIN_SELECT_LOGIN_TYPE)
}

fun openSelectLoginTypeActivity(url: String? = null) {
    val loginTypeActivity = selectLoginTypeActivity()
    if (url != null && !TextUtils.isEmpty(url)) {
        loginTypeActivity.withString("url", url)
    }
    loginTypeActivity.navigation()
}

fun phoneCodeLoginActivity(): Postcard {
    return ARouterHolder.getInstance().build(LOGIN_PHONE_CODE)
}

fun openPhoneCodeLoginActivity(
    url: String? = null,
    wecahrtCode: String? = null
) {
    val postcard = phoneCodeLoginActivity()
    if (url != null && !TextUtils.isEmpty(url)) {
        postcard.withString("url", url)
    }
    // wecahrtCode follows the same rule as url: a null or zero-length value is not put.
    if (wecahrtCode != null && !TextUtils.isEmpty(wecahrtCode)) {
        postcard.withString("wecahrtCode", wecahrtCode)
    }
    postcard.navigation()
}

fun accountLoginActivity(): Postcard {
    return ARouterHolder.getInstance().build(LOGIN_ACCOUNT_LOGIN)
}

fun openAccountLoginActivity(
    url: String? = null,
    isAccountLoginType: Boolean? = false
) {
    val postcard = accountLoginActivity()
    if (url != null && !TextUtils.isEmpty(url)) {
        postcard.withString("url", url)
    }
    // The default is false, not null, so a call with no argument still puts
    // isAccountLoginType=false. Only an explicit null leaves the key out.
    if (isAccountLoginType != null) {
        postcard.withBoolean("isAccountLoginType", isAccountLoginType)
    }
    // CLEAR_TOP with SINGLE_TOP: if this login page is already in the task, the activities above
    // it are finished. That existing instance then receives the new intent instead of a second
    // copy being created.
    postcard.withFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP
    )
        .navigation()
}

fun forgetPasswordActivity(): Postcard {
    return ARouterHolder.getInstance().build(LOGIN_FORGET_PSD)
}

fun openForgetPasswordActivity() {
    forgetPasswordActivity()
        .navigation()
}


fun accountRegisterActivity(): Postcard {
    return ARouterHolder.getInstance().build(LOGIN_ACCOUNT_REGISTER)
}

fun openAccountRegisterActivity() {
    accountRegisterActivity()
        .navigation()
}
