/*
 * Maps the home, banner picture, settings and credit-home routes to ARouter Postcards. Each path
 * has a builder that returns the Postcard from ARouterHolder's build, so callers can add extras
 * before calling navigation themselves. Each path also has an open function that does that step
 * for the common case. Going home is the exception: it goes through FlutterNavigator.
 */
package com.brimerio.ghy.bq.router.path

import android.content.Context
import android.text.TextUtils

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.brimerio.ghy.bq.router.DefaultFinishNavigationCallbackImpl

import router.ARouterHolder

import flutter.FlutterNavigator

/**
 * @Description: HomeActivity router
 */
const val SETTING_PATH = "/setting/setting"
const val HOME_PATH = "/home/home"
const val HOME_BANNER_PICTURE = "/home/bannerPictureActivity" // 广告图

fun bannerPictureActivity(): Postcard {
    return ARouterHolder.getInstance().build(HOME_BANNER_PICTURE)
}

/**
 * 公用跳转首页
 */
fun openHomeActivity(
    context: Context,
    callback: NavigationCallback = DefaultFinishNavigationCallbackImpl()

) {
    // The home page is reached by the Flutter page name "flutter_home", not through HOME_PATH;
    // homeActivity below still builds that route.
    FlutterNavigator.jumpFlutterPager("flutter_home")
}

fun homeActivity(): Postcard {
    return ARouterHolder.getInstance().build(HOME_PATH)
}

/**
 * 公用跳转引导页url 和 标题
 */
fun openBannerPictureActivity(
    title: String?,
    imageUrl: String?
) {
    val postcard = bannerPictureActivity()
    // Null and zero-length values are left out, so the page gets no "title" key at all. A title of
    // " " is not empty and is still passed. The same rule applies to imageUrl.
    if (title != null && !TextUtils.isEmpty(title)) {
        postcard.withString("title", title)
    }
    if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
        postcard.withString("imageUrl", imageUrl)
    }
    postcard.navigation()
}

/**
 * 公用跳转设置页面
 */
fun openSettingActivity() {
    settingActivity().navigation()
}

fun settingActivity(): Postcard {

    return ARouterHolder.getInstance().build(SETTING_PATH)
}


const val CREDIT_HOME_PATH = "/credit/userCreditHomeActivity"

fun openUserCreditHomeActivity() {
    userCreditHomeActivity().navigation()
}

fun userCreditHomeActivity(): Postcard {
    return ARouterHolder.getInstance().build(CREDIT_HOME_PATH)
}
