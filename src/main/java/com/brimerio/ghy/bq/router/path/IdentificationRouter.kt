/*
 * Builds ARouter Postcards for the identity-verification screens: the account-retrieve pages, the
 * registered and details pages for driver, broker and car captain, the face-verification steps and
 * the audit page. Each path constant has a builder that returns the Postcard from ARouterHolder's
 * build, and an open function that puts extras on it and navigates. On the details, face-status
 * and audit pages, optional extras are put only when present. The registered pages put their
 * values unconditionally. One face step can also be started for a result, so the calling activity
 * gets its answer back.
 */
package com.brimerio.ghy.bq.router.path

import android.text.TextUtils

import com.alibaba.android.arouter.facade.Postcard
import com.brimerio.ghy.bq.base.BaseActivity

import kotlin.ReplaceWith

import router.ARouterHolder

/**
 * @Description: IdentificationActivity router
 */
// 认证成功展示页
const val AUTHENTICATION_AUDIT_PATH = "/identification/authenticationAudit"
// 司机信息页
const val DRIVER_DETAILS_PATH = "/identification/driverDetails"
// 运营商信息页
const val BROKER_DETAILS_PATH = "/identification/brokerDetails"
// 车队长信息页
const val CAR_CAPTAIN_DETAILS_PATH = "/identification/carCaptainDetails"
// 司机注册成功展示页
const val DRIVER_REGISTERED_PATH = "/identification/driverRegistered"
// 运营商注册成功展示页
const val BROKER_REGISTERED_PATH = "/identification/BrokerRegistered"
// 车队长注册成功展示页
const val CAR_CAPTAIN_REGISTERED_PATH = "/identification/carCaptainRegistered"

// 人脸认证 -- 上传头像
const val FACE_AUTHENTICATION_PATH = "/identification/faceAuthentication"

// 人脸认证 -- 人脸正方|核对个人信息
const val FACE_COLLECTION_PATH = "/identification/faceCollection"

// 人脸认证 -- 手持身份证
const val FACE_AUTOGRAPH_PATH = "/identification/faceAutograph"

// 人脸认证 -- 说明
const val FACE_EXPLAIN_PATH = "/identification/faceExplain"

// 人脸认证 -- 结果展示
const val FACE_AUTHENTICATION_STATUS = "/identification/faceAuthenticationStatus"

// 人脸认证 -- 结果页面加 本人申诉入口
const val FACE_FACE_AUTH_APPEAL = "/identification/faceAuthAppeal"

// 实名认证，更换账号
const val REAL_NAME_AUTHENTICATION_ACCOUNT_RETRIEVE_PATH = "/identification/realNameAuthenticationAccountRetrieve"

fun realNameAuthenticationAccountRetrieveActivity(): Postcard {
    return ARouterHolder.getInstance().build(REAL_NAME_AUTHENTICATION_ACCOUNT_RETRIEVE_PATH)
}

fun openRealNameAuthenticationAccountRetrieveActivity(pagerJson: String) {
    // pagerJson is non-null and is put as given with no empty check, so a zero-length string still
    // reaches the page under "pagerJson".
    realNameAuthenticationAccountRetrieveActivity()
        .withString("pagerJson", pagerJson)
        .navigation()
}

// 认证，更换账号
const val AUTHENTICATION_ACCOUNT_RETRIEVE_PATH = "/identification/authenticationAccountRetrieve"

fun authenticationAccountRetrieveActivity(): Postcard {
    return ARouterHolder.getInstance().build(AUTHENTICATION_ACCOUNT_RETRIEVE_PATH)
}

/**
 * Same pagerJson handling as the real-name variant above, but routed to
 * AUTHENTICATION_ACCOUNT_RETRIEVE_PATH.
 */
fun openAuthenticationAccountRetrieveActivity(pagerJson: String) {
    authenticationAccountRetrieveActivity()
        .withString("pagerJson", pagerJson)
        .navigation()
}

/**
 * 司机认证打开注册成功页面
 */
fun openDriverRegisteredActivity(
    detailsJson: String?,
    isUpdateInfo: Boolean = false,
    isBackFinish: Boolean = false,
    isWaybillPage: Boolean = false
) {
    // Every extra is put on each call: detailsJson even when null, and the three flags with false
    // when the caller omits them. For example, openDriverRegisteredActivity(json) sends
    // isUpdateInfo=false, isBackFinish=false and isWaybillPage=false.
    driverRegisteredActivity()
        .withString("detailsJson", detailsJson)
        .withBoolean("isUpdateInfo", isUpdateInfo)
        .withBoolean("isBackFinish", isBackFinish)
        .withBoolean("isWaybillPage", isWaybillPage)
        .navigation()
}

/**
 * 打开司机注册成功页面
 */
fun driverRegisteredActivity(): Postcard {
    return ARouterHolder.getInstance().build(DRIVER_REGISTERED_PATH)
}

/**
 * 运营商认证打开注册成功页面
 */
fun openBrokerRegisteredActivity(detailsJson: String?) {
    // Unlike openBrokerDetailsActivity, detailsJson is put here without a null or empty check; the
    // car captain variant below does the same.
    brokerRegisteredActivity()
        .withString("detailsJson", detailsJson)
        .navigation()
}

/**
 * 打开运营商注册成功页面
 */
fun brokerRegisteredActivity(): Postcard {
    return ARouterHolder.getInstance().build(BROKER_REGISTERED_PATH)
}

/**
 * 车队长认证打开注册成功页面
 */
fun openCarCaptainRegisteredActivity(detailsJson: String?) {
    // 注册起页面
    carCaptainRegisteredActivity()
        .withString("detailsJson", detailsJson)
        .navigation()
}

/**
 * 打开车队长注册成功页面
 */
fun carCaptainRegisteredActivity(): Postcard {
    return ARouterHolder.getInstance().build(CAR_CAPTAIN_REGISTERED_PATH)
}


//人脸认证 -- 打开头像上传页面
fun openFaceAuthenticationActivity() {
    faceAuthenticationActivity().navigation()
}

/**
 * 人脸认证 -- 打开头像上传页面
 */
fun faceAuthenticationActivity(): Postcard {
    return ARouterHolder.getInstance().build(FACE_AUTHENTICATION_PATH)
}

//人脸认证 -- 结果页面
fun openFaceAuthenticationStatusActivity(
    authenticationStatus: Int?,
    verifyToken: String? = ""
) {
    // Both extras are optional. A null status puts no int, and the default empty verifyToken puts
    // no string, so openFaceAuthenticationStatusActivity(1) sends only authenticationStatus=1.
    val postcard = faceAuthenticationStatusActivity()
    if (authenticationStatus != null) {
        postcard.withInt("authenticationStatus", authenticationStatus)
    }

    if (verifyToken != null && !TextUtils.isEmpty(verifyToken)) {
        postcard.withString("verifyToken", verifyToken)
    }

    postcard.navigation()
}

/**
 * 人脸认证 -- 打开结果页面
 */
fun faceAuthenticationStatusActivity(): Postcard {
    return ARouterHolder.getInstance().build(FACE_AUTHENTICATION_STATUS)
}


//人脸认证 -- 打开人脸对比页面
@Deprecated("已更换成百度人脸...过两个版本删除!", ReplaceWith("暂无!"))
fun openFaceCollectionActivity() {
    //暂无
    faceCollectionActivity().navigation()
}

/**
 * The builder itself is not marked deprecated, so the route can still be built and navigated
 * directly even though the open function above carries the annotation.
 */
fun faceCollectionActivity(): Postcard {
    return ARouterHolder.getInstance().build(FACE_COLLECTION_PATH)
}

//人脸认证 -- 打开手持身份证
fun openFaceAutographActivity() {
    faceAutographActivity().navigation()
}

//人脸认证 -- 打开手持身份证 -- 回调
fun openFaceAutographActivityForResult(activity: BaseActivity<*>, requestCode: Int) {
    // Uses ARouter's navigation(activity, requestCode), which starts the page for a result through
    // the given activity. The result comes back to that activity's onActivityResult under
    // requestCode; the plain open function above gets no result.
    faceAutographActivity().navigation(activity, requestCode)
}

/**
 * 人脸认证 -- 打开手持身份证
 */
fun faceAutographActivity(): Postcard {
    return ARouterHolder.getInstance().build(FACE_AUTOGRAPH_PATH)
}

//人脸认证 -- 打开说明
fun openFaceExplainActivity() {
    faceExplainActivity().navigation()
}

/**
 * 人脸认证 -- 打开说明页面
 */
fun faceExplainActivity(): Postcard {
    return ARouterHolder.getInstance().build(FACE_EXPLAIN_PATH)
}

//人脸认证 -- 打开本人申诉页面
fun openFaceAuthAppealActivity() {
    // 先跳申诉页面
    faceAuthAppealActivity().navigation()
}

/**
 * 人脸认证 -- 打开本人申诉页面
 */
fun faceAuthAppealActivity(): Postcard {
    return ARouterHolder.getInstance().build(FACE_FACE_AUTH_APPEAL)
}


/**
 * 公用跳转司机信息页
 */
fun openDriverDetailsActivity(
    detailsJson: String? = null
) {
    val postcard = driverDetailsActivity()
    // An absent or zero-length detailsJson puts no key, so the page receives no detailsJson extra.
    // The broker and car captain details pages below follow the same rule.
    if (detailsJson != null && !TextUtils.isEmpty(detailsJson)) {
        postcard.withString("detailsJson", detailsJson)
    }
    postcard.navigation()
}

/**
 * 公用跳转司机信息页
 */
fun driverDetailsActivity(): Postcard {
    return ARouterHolder.getInstance().build(DRIVER_DETAILS_PATH)
}

/**
 * 公用跳转运营商信息页
 */
fun openBrokerDetailsActivity(detailsJson: String? = null) {
    val postcard = brokerDetailsActivity()
    if (detailsJson != null && !TextUtils.isEmpty(detailsJson)) {
        postcard.withString("detailsJson", detailsJson)
    }
    postcard.navigation()
}

/**
 * 公用跳转运营商信息页
 */
fun brokerDetailsActivity(): Postcard {
    return ARouterHolder.getInstance().build(BROKER_DETAILS_PATH)
}

/**
 * 公用跳转车队长信息页
 */
fun openCarCaptainDetailsActivity(detailsJson: String? = null) {
    val postcard = carCaptainDetailsActivity()
    if (detailsJson != null && !TextUtils.isEmpty(detailsJson)) {
        postcard.withString("detailsJson", detailsJson)
    }
    postcard.navigation()
}

/**
 * 公用跳转车队长信息页
 */
fun carCaptainDetailsActivity(): Postcard {
    return ARouterHolder.getInstance().build(CAR_CAPTAIN_DETAILS_PATH)
}

/**
 * 公用跳转审核页面
 */
fun openAuthenticationAuditActivity(pagerStatus: Int? = null) {
    val postcard = authenticationAuditActivity()
    // pagerStatus is put only when given; with the null default the audit page receives no
    // pagerStatus extra.
    if (pagerStatus != null) {
        postcard.withInt("pagerStatus", pagerStatus)
    }
    postcard.navigation()
}

/**
 * 审核页面
 */
fun authenticationAuditActivity(): Postcard {
    return ARouterHolder.getInstance().build(AUTHENTICATION_AUDIT_PATH)
}
