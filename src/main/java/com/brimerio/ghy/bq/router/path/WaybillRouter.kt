/*
 * Builds ARouter Postcards for the waybill screens and launches them. Each path constant has a
 * builder function that asks the shared router holder for a Postcard at that path. One or more
 * open functions take that Postcard, attach only the arguments actually supplied, then call
 * navigation. Optional strings are skipped when null or empty, and numbers and booleans only when
 * null, so the target screen finds the key absent rather than blank. The variants differ only in
 * how navigation starts: plain, with an activity and request code for a result, or with an
 * activity and a NavigationCallback.
 */
package com.brimerio.ghy.bq.router.path

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.brimerio.ghy.bq.base.BaseActivity
import router.ARouterHolder as ArouterProvider

/**
 * Every path shares the "/waybill" first segment, which ARouter treats as the default group, and
 * each must equal the path the target screen registers, or build finds no route.
 */
const val WAYBILL_MANAGER_PATH = "/waybill/waybillManager"

const val WAYBILL_DEPARTURE_SUCCESS_PATH = "/waybill/waybillDepartureSuccess"

const val WAYBILL_ARRIVE_SUCCESS_PATH = "/waybill/waybillArriveSuccess"

const val WAYBILL_DETAILS_PATH = "/waybill/detail"

const val WAYBILL_FREIGHT_SPILT_PATH = "/waybill/waybillFreightSpilt"

const val WAYBILL_CANCELLATION_PATH = "/waybill/waybillCancellation"

const val WAYBILL_CANCELLATION_REFUSE_PATH = "/waybill/waybillCancellationRefuse"

const val WAYBILL_CHANGE_PATH = "/waybill/waybillChange"

const val WAYBILL_UPDATE_STATUS_PATH = "/waybill/waybillUpdateStatus"

const val RECEIPT_UPLOAD_PATH = "/waybill/receiptUpload"

const val SELECT_ARRIVE_ADDRESS_PATH = "/waybill/selectArriveAddress"

const val LOOK_DOCUMENTS_PATH = "/waybill/lookDocuments"

/**
 * The builder is kept apart from the open function so a caller can add its own extras or pick
 * another navigation overload before launching.
 */
fun waybillManagerActivity(): Postcard{
    return ArouterProvider.getInstance().build(WAYBILL_MANAGER_PATH)
}

fun openWaybillManagerActivity(
    driverId:String?=null
){
    val postCard=waybillManagerActivity()
    // The null check smart-casts to String for withString, and isEmpty also drops "", so
    // openWaybillManagerActivity("") launches with no driverId extra at all.
    if (driverId != null && !TextUtils.isEmpty(driverId)) {
        postCard.withString("driverId",driverId)
    }
    // navigation() is given no caller activity, so no result is delivered back to any screen.
    postCard.navigation()
}

fun waybillDepartureSuccessActivity(): Postcard{
    return ArouterProvider.getInstance().build(WAYBILL_DEPARTURE_SUCCESS_PATH)
}

fun openWaybillDepartureSuccessActivity(
    transportOrderId:String?=null
    , transportNumber:String?=null
    , checkType:String?=null
){
    // The three string extras are each added independently; any subset may reach the target, for
    // example only transportNumber when the other two are null or "".
    val postCard=waybillDepartureSuccessActivity()
    if (transportOrderId != null && !TextUtils.isEmpty(transportOrderId)) {
        postCard.withString("transportOrderId",transportOrderId)
    }
    if (transportNumber != null && !TextUtils.isEmpty(transportNumber)) {
        postCard.withString("transportNumber",transportNumber)
    }
    if (checkType != null && !TextUtils.isEmpty(checkType)) {
        postCard.withString("checkType",checkType)
    }
    postCard.navigation()
}

fun waybillArriveSuccessActivity(): Postcard{
    return ArouterProvider.getInstance().build(WAYBILL_ARRIVE_SUCCESS_PATH)
}

fun openWaybillArriveSuccessActivity(
    transportOrderId:String?=null
    , shipperQrCodeId:String?=null
    , sendAnotherOrder:Int?=null
    , transportNumber:String?=null
){
    val postCard=waybillArriveSuccessActivity()
    if (transportOrderId != null && !TextUtils.isEmpty(transportOrderId)) {
        postCard.withString("transportOrderId",transportOrderId)
    }
    if (transportNumber != null && !TextUtils.isEmpty(transportNumber)) {
        postCard.withString("transportNumber",transportNumber)
    }
    if (shipperQrCodeId != null && !TextUtils.isEmpty(shipperQrCodeId)) {
        postCard.withString("shipperQrCodeId",shipperQrCodeId)
    }
    // Only null is skipped for numeric extras, so sendAnotherOrder = 0 is still put into the
    // Postcard as an int.
    if (sendAnotherOrder != null) {
        postCard.withInt("sendAnotherOrder",sendAnotherOrder)
    }
    postCard.navigation()
}

fun waybillDetailsActivity(): Postcard{
    return ArouterProvider.getInstance().build(WAYBILL_DETAILS_PATH)
}

/**
 * This is the first of three launchers for the detail screen, and all three put the same keys with
 * the same types. It starts the screen without waiting for a result.
 */
fun openWaybillDetailsActivity(
    source:Int?=null
    , transportOrderId:String?=null
    , pageType:String?=null
    , driverId:String?=null
    , isOtherApp:Boolean?=null
){
    val postCard=waybillDetailsActivity()
    // source is put with withInt, but pageType below goes in as a string; the detail screen must
    // read each key with the matching type.
    if (source != null) {
        postCard.withInt("source",source)
    }
    if (transportOrderId != null && !TextUtils.isEmpty(transportOrderId)) {
        postCard.withString("transportOrderId",transportOrderId)
    }
    if (pageType != null && !TextUtils.isEmpty(pageType)) {
        postCard.withString("pageType",pageType)
    }
    if (driverId != null && !TextUtils.isEmpty(driverId)) {
        postCard.withString("driverId",driverId)
    }
    if (isOtherApp != null) {
        postCard.withBoolean("isOtherApp",isOtherApp)
    }
    postCard.navigation()
}

/**
 * navigation(activity, requestCode) starts the screen for a result. The outcome returns to the
 * given BaseActivity with this requestCode.
 */
fun openWaybillDetailsActivityForResult(
    activity:BaseActivity<*>
    , requestCode:Int
    , source:Int?=null
    , transportOrderId:String?=null
    , pageType:String?=null
    , driverId:String?=null
    , isOtherApp:Boolean?=null
){
    val postCard=waybillDetailsActivity()
    if (source != null) {
        postCard.withInt("source",source)
    }
    if (transportOrderId != null && !TextUtils.isEmpty(transportOrderId)) {
        postCard.withString("transportOrderId",transportOrderId)
    }
    if (pageType != null && !TextUtils.isEmpty(pageType)) {
        postCard.withString("pageType",pageType)
    }
    if (driverId != null && !TextUtils.isEmpty(driverId)) {
        postCard.withString("driverId",driverId)
    }
    if (isOtherApp != null) {
        postCard.withBoolean("isOtherApp",isOtherApp)
    }
    postCard.navigation(activity,requestCode)
}

/**
 * The NavigationCallback lets the caller react when the route is found, lost, arrived at or
 * interrupted by an interceptor. It is passed alongside the activity used as the launch context.
 */
fun openWaybillDetailsActivity(
    activity:BaseActivity<*>
    , callback:NavigationCallback
    , source:Int?=null
    , transportOrderId:String?=null
    , pageType:String?=null
    , driverId:String?=null
    , isOtherApp:Boolean?=null
){
    val postCard=waybillDetailsActivity()
    if (source != null) {
        postCard.withInt("source",source)
    }
    if (transportOrderId != null && !TextUtils.isEmpty(transportOrderId)) {
        postCard.withString("transportOrderId",transportOrderId)
    }
    if (pageType != null && !TextUtils.isEmpty(pageType)) {
        postCard.withString("pageType",pageType)
    }
    if (driverId != null && !TextUtils.isEmpty(driverId)) {
        postCard.withString("driverId",driverId)
    }
    if (isOtherApp != null) {
        postCard.withBoolean("isOtherApp",isOtherApp)
    }
    postCard.navigation(activity,callback)
}

fun waybillFreightSpiltActivity(): Postcard{
    return ArouterProvider.getInstance().build(WAYBILL_FREIGHT_SPILT_PATH)
}

/**
 * Here pageType is an int extra, unlike the string pageType of the detail screen, so the same key
 * name carries a different type per target.
 */
fun openWaybillFreightSpiltActivity(
    pageType:Int?=null
    , transportOrderId:String?=null
    , cargoCalculateCostWay:Int?=null
){
    val postCard=waybillFreightSpiltActivity()
    if (pageType != null) {
        postCard.withInt("pageType",pageType)
    }
    if (transportOrderId != null && !TextUtils.isEmpty(transportOrderId)) {
        postCard.withString("transportOrderId",transportOrderId)
    }
    // cargoCalculateCostWay is added whenever it is non-null, including zero or negative values.
    if (cargoCalculateCostWay != null) {
        postCard.withInt("cargoCalculateCostWay",cargoCalculateCostWay)
    }
    postCard.navigation()
}

fun waybillCancellationActivity(): Postcard{
    return ArouterProvider.getInstance().build(WAYBILL_CANCELLATION_PATH)
}

fun openWaybillCancellationActivity(
    transportOrderId:String?=null
    , typePage:String?=null
){
    val postCard=waybillCancellationActivity()
    if (transportOrderId != null && !TextUtils.isEmpty(transportOrderId)) {
        postCard.withString("transportOrderId",transportOrderId)
    }
    // The key is put as "typePage" exactly; the target must read that spelling, not "pageType".
    if (typePage != null && !TextUtils.isEmpty(typePage)) {
        postCard.withString("typePage",typePage)
    }
    postCard.navigation()
}

fun waybillCancellationRefuseActivity(): Postcard{
    return ArouterProvider.getInstance().build(WAYBILL_CANCELLATION_REFUSE_PATH)
}

fun openWaybillCancellationRefuseActivity(
    transportOrderId:String?=null
){
    val postCard=waybillCancellationRefuseActivity()
    if (transportOrderId != null && !TextUtils.isEmpty(transportOrderId)) {
        postCard.withString("transportOrderId",transportOrderId)
    }
    postCard.navigation()
}

/**
 * This variant accepts any Activity, while the other for-result launchers require a BaseActivity.
 */
fun openWaybillCancellationRefuseActivityForResult(
    activity:Activity
    , requestCode:Int
    , transportOrderId:String?=null
){
    val postCard=waybillCancellationRefuseActivity()
    if (transportOrderId != null && !TextUtils.isEmpty(transportOrderId)) {
        postCard.withString("transportOrderId",transportOrderId)
    }
    postCard.navigation(activity,requestCode)
}

fun waybillChangeActivity(): Postcard{
    return ArouterProvider.getInstance().build(WAYBILL_CHANGE_PATH)
}

/**
 * waybillDetailModel travels as a plain string extra and is dropped when empty. fuelRateType and
 * isDetailsCome are dropped only when null, so false still reaches the screen.
 */
fun openWaybillChangeActivity(
    waybillDetailModel:String?=null
    , fuelRateType:Int?=null
    , isDetailsCome:Boolean?=null
){
    val postCard=waybillChangeActivity()
    if (waybillDetailModel != null && !TextUtils.isEmpty(waybillDetailModel)) {
        postCard.withString("waybillDetailModel",waybillDetailModel)
    }
    if (fuelRateType != null) {
        postCard.withInt("fuelRateType",fuelRateType)
    }
    if (isDetailsCome != null) {
        postCard.withBoolean("isDetailsCome",isDetailsCome)
    }
    postCard.navigation()
}

fun waybillUpdateStatusActivity(): Postcard{
    return ArouterProvider.getInstance().build(WAYBILL_UPDATE_STATUS_PATH)
}

fun openWaybillUpdateStatusActivity(
    waybillDetailModel:String?=null
    , fromTypeType:Int?=null
    , isOtherApp:Boolean?=null
){
    val postCard=waybillUpdateStatusActivity()
    if (waybillDetailModel != null && !TextUtils.isEmpty(waybillDetailModel)) {
        postCard.withString("waybillDetailModel",waybillDetailModel)
    }
    // fromTypeType is put under that exact key name, with the doubled word as written.
    if (fromTypeType != null) {
        postCard.withInt("fromTypeType",fromTypeType)
    }
    if (isOtherApp != null) {
        postCard.withBoolean("isOtherApp",isOtherApp)
    }
    postCard.navigation()
}

fun receiptUploadActivity(): Postcard{
    return ArouterProvider.getInstance().build(RECEIPT_UPLOAD_PATH)
}

/**
 * This launcher carries the most extras; each of the six is attached independently, so the screen
 * must handle any of them missing.
 */
fun openReceiptUploadActivity(
    transportOrderId:String?=null
    , transportOrderType:Int?=null
    , fillReceiptsType:String?=null
    , transportStatus:Int?=null
    , undertakeAmount:Double?=null
    ,isPreWaybill:Boolean?=null
){
    val postCard=receiptUploadActivity()
    if (transportOrderId != null && !TextUtils.isEmpty(transportOrderId)) {
        postCard.withString("transportOrderId",transportOrderId)
    }
    if (transportOrderType != null) {
        postCard.withInt("transportOrderType",transportOrderType)
    }
    if (fillReceiptsType != null && !TextUtils.isEmpty(fillReceiptsType)) {
        postCard.withString("fillReceiptsType",fillReceiptsType)
    }
    if (transportStatus != null) {
        postCard.withInt("transportStatus",transportStatus)
    }
    // undertakeAmount is put as a double whenever it is non-null; 0.0 is still sent, so the target
    // cannot tell "not given" from zero only by reading a default of 0.0.
    if (undertakeAmount != null) {
        postCard.withDouble("undertakeAmount",undertakeAmount)
    }
    if (isPreWaybill != null) {
        postCard.withBoolean("isPreWaybill",isPreWaybill)
    }
    postCard.navigation()
}

fun selectArriveAddressActivity(): Postcard{
    return ArouterProvider.getInstance().build(SELECT_ARRIVE_ADDRESS_PATH)
}

/**
 * No arguments are accepted; the screen opens with an empty Postcard.
 */
fun openSelectArriveAddressActivity(
){
    val postCard=selectArriveAddressActivity()
    postCard.navigation()
}

/**
 * The selected address can only come back through this for-result variant, on the given
 * requestCode, since the plain launcher above has no receiver.
 */
fun openSelectArriveAddressActivityForResult(
    activity:BaseActivity<*>
    , requestCode:Int
){
    val postCard=selectArriveAddressActivity()
    postCard.navigation(activity,requestCode)
}

fun lookDocumentsActivity(): Postcard{
    return ArouterProvider.getInstance().build(LOOK_DOCUMENTS_PATH)
}

/**
 * This launcher reuses three of the receipt upload keys with the same types, so a screen reading
 * both sets sees consistent extras.
 */
fun openLookDocumentsActivity(
    transportOrderId:String?=null
    , transportOrderType:Int?=null
    , undertakeAmount:Double?=null
){
    val postCard=lookDocumentsActivity()
    if (transportOrderId != null && !TextUtils.isEmpty(transportOrderId)) {
        postCard.withString("transportOrderId",transportOrderId)
    }
    if (transportOrderType != null) {
        postCard.withInt("transportOrderType",transportOrderType)
    }
    if (undertakeAmount != null) {
        postCard.withDouble("undertakeAmount",undertakeAmount)
    }
    postCard.navigation()
}
