/*
 * Defines the two customer screen paths and their Postcard builders. The manage screen opens with
 * no extras, and the add screen is opened only for a result, through the given activity and
 * requestCode.
 */
package com.brimerio.ghy.bq.router.path

import com.alibaba.android.arouter.facade.Postcard
import com.brimerio.ghy.bq.base.BaseActivity

import router.ARouterHolder as ArouterProvider

/**
 * 我的客户
 */

const val CUSTOM_MANAGE_PATH = "/myCustomer/customManage" //客户管理

const val CUSTOM_ADD_PATH = "/myCustomer/customAdd" //客户增加


//客户管理
fun customManageActivity(): Postcard = ArouterProvider.getInstance().build(CUSTOM_MANAGE_PATH)

fun openCustomManageActivity() {

    customManageActivity().navigation()

}

//客户增加
fun customAddActivity(): Postcard = ArouterProvider.getInstance().build(CUSTOM_ADD_PATH)

fun openCustomAddActivityForResult(activity:BaseActivity<*>,requestCode:Int) {

    customAddActivity().navigation(activity,requestCode)

}
