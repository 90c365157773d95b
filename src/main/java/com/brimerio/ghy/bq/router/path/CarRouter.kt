/*
 * Route helpers for the car screens. Builders return Postcards for four paths. The open functions
 * add only non-empty extras and then navigate, either plainly or for a result into the given
 * BaseActivity under requestCode. The car manager list is opened through FlutterNavigator rather
 * than ARouter.
 */
package com.brimerio.ghy.bq.router.path

import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.brimerio.ghy.bq.base.BaseActivity
import router.ARouterHolder
import flutter.FlutterNavigator
import java.util.LinkedHashMap

const val ADD_CAR_PATH = "/carManager/addCar"

const val CAPTAIN_CAR_MANAGER_PATH = "/carManager/captainCarManager"

const val CAR_DETAILS_PATH = "/carManager/carDetails"

const val CAR_MANAGER_PATH = "/carManager/carManager"

fun addCarActivity(): Postcard {
    return ARouterHolder.getInstance().build(ADD_CAR_PATH)
}

fun captainCarManagerActivity(): Postcard {
    return ARouterHolder.getInstance().build(CAPTAIN_CAR_MANAGER_PATH)
}

fun carDetailsActivity(): Postcard {
    return ARouterHolder.getInstance().build(CAR_DETAILS_PATH)
}

fun carManagerActivity(): Postcard {
    return ARouterHolder.getInstance().build(CAR_MANAGER_PATH)
}

fun openAddCarActivity(
    id: String? = null,
    type: String? = null
) {
    val postcard = addCarActivity()
    // Null and "" both skip the extra, so the target sees no "id" key rather than an empty one;
    // e.g. openAddCarActivity(id = "", type = "2") sends only type.
    if (id != null && !TextUtils.isEmpty(id)) {
        postcard.withString("id", id)
    }
    if (type != null && !TextUtils.isEmpty(type)) {
        postcard.withString("type", type)
    }
    postcard.navigation()
}

fun openAddCarActivityForResult(
    activity: BaseActivity<*>,
    requestCode: Int,
    id: String? = null,
    type: String? = null
) {
    val postcard = addCarActivity()
    if (id != null && !TextUtils.isEmpty(id)) {
        postcard.withString("id", id)
    }
    if (type != null && !TextUtils.isEmpty(type)) {
        postcard.withString("type", type)
    }
    // Starts the route for a result, so the answer comes back to activity's onActivityResult with
    // this requestCode.
    postcard.navigation(activity, requestCode)
}

fun openCaptainCarManagerActivity() {
    val postcard = captainCarManagerActivity()
    postcard.navigation()
}

fun openCarDetailsActivity(
    id: String? = "",
    isDefault: Boolean? = false
) {
    val postcard = carDetailsActivity()
    if (id != null && !TextUtils.isEmpty(id)) {
        postcard.withString("id", id)
    }
    // isDefault defaults to false, so "isDefault" is sent on every call unless null is passed
    // explicitly.
    if (isDefault != null) {
        postcard.withBoolean("isDefault", isDefault)
    }
    postcard.navigation()
}

fun openCarDetailsActivityForResult(
    activity: BaseActivity<*>,
    requestCode: Int,
    id: String? = "",
    isDefault: Boolean? = false
) {
    val postcard = carDetailsActivity()
    if (id != null && !TextUtils.isEmpty(id)) {
        postcard.withString("id", id)
    }
    if (isDefault != null) {
        postcard.withBoolean("isDefault", isDefault)
    }
    postcard.navigation(activity, requestCode)
}

/**
 * page reaches the Flutter "/carManager" page as "selectType" in an insertion-ordered map; the
 * default 0 is still sent.
 */
fun openCarManagerActivity(page: Int = 0) {
    val args = LinkedHashMap<String, Any>().apply {
        this["selectType"] = page
    }
    FlutterNavigator.jumpFlutterPager("/carManager", args)
}
