/*
 * Manages an embedded DCloud uni mini-program: it initializes DCUniMPSDK, unpacks a .wgt package
 * into the SDK run path when the app is not yet present, and opens the app with session tokens and
 * optional location data as extra data. getCurrentLocation checks permissions, GPS and the current
 * location, then always continues into releaseOilUniApp or openOrReleaseUniApp. Those call
 * jumpOilUniApp directly, or after releaseUniApp has unpacked the package. The shared openedApps
 * map records opened instances so that closeUniApp can close them. Events from the mini-program
 * reach UniPlugin through the listener registered when initialization finishes, and release and
 * open need init to have completed first.
 */
package com.brimerio.ghy.bq.unimp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import app.platform.SessionManager
import permission.PermissionRequester
import com.renvenia.commonLibrary.oil.OilUniAppBindModel
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseFragment
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.utils.interceptPermissionHandle
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import com.sybelix.uni_plugin.UniPlugin
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack
import io.dcloud.feature.sdk.Interface.IUniMP
import io.dcloud.feature.sdk.MenuActionSheetItem
import io.dcloud.feature.unimp.DCUniMPJSCallback
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration
import java.io.File

object  OilUniAppManager{
   /**
    * Only openOilUniAPP reads this, as the key for the instance it returns when opening throws.
    */
   var  oilAppId="__UNI__PLACEHOLDER";
  /**
   * Keyed by the appid the SDK reports for each opened instance; entries are added by
   * openOilUniAPP and removed only by closeUniApp.
   */
  val  openedApps: HashMap<String, IUniMP> = HashMap()

  /**
   * An appId with no recorded instance is a no-op; otherwise the instance is closed and then
   * dropped from the map, so a second call for the same id does nothing.
   */
  fun  closeUniApp(appId :String){
    BqLog.e("closeUniApp", "closeUniMP----${appId}")
    if (openedApps.isEmpty()) {
      return  ;
    }
    var uniMP   : IUniMP? =openedApps[appId]
    uniMP?.let {
      it!!.closeUniMP()
      openedApps.remove(appId)
      BqLog.e("closeUniApp", "closeUniMP----end")
    }
  }

  /**
   * Runs from the SDK's initialize callback; b is only logged, so the event listener is registered
   * whether or not initialization reported success.
   */
  fun onInitFinished(b: Boolean) {
    Log.e("unimpaa", "onInitFinished----$b")
    val listener: IOnUniMPEventCallBack = IOnUniMPEventCallBack { uniMPId: String?, event: String?, args: Any?, callback: DCUniMPJSCallback? ->
      dispatchUniMPEvent(
        uniMPId,
        event,
        args,
        callback
      )
    }
    // Clearing first leaves the listener built above as the one in place each time initialization
    // finishes.
    DCUniMPSDK.getInstance().setOnUniMPEventCallBack(null)
    DCUniMPSDK.getInstance().setOnUniMPEventCallBack(listener)
  }

  /**
   * Forwards each mini-program event to UniPlugin's channel as a method call named after the
   * event, with args as the payload; uniMPId is not used.
   */
  fun dispatchUniMPEvent(
    uniMPId: String?,
    event: String?,
    args: Any?,
    callback: DCUniMPJSCallback?
  ) {
    Log.e("TAG========>", "data $args")
    try {
      UniPlugin.channel?.invokeMethod( event, args)
    } catch (e: Exception) {
      Log.e("TAG========>", "设置值的时候异常了. . . $e")
    }
    // Stored even when the invocation threw, and each new event overwrites it, so only the
    // callback of the most recent event stays reachable through UniPlugin.
    UniPlugin.dCUniMPJSCallback = callback
  }
  private fun   onWgtReleased(
    successCallback: (() -> Unit),
    failCallback: (() -> Unit),
    code: Int,
    wgtInfo: Any?
  ) {
    // Code 1 is treated as a successful release; every other code goes to failCallback.
    if (code === 1) {
      BqLog.e("releaseUniApp", "openUniMP----释放wgt完成")
      successCallback.invoke()

    } else {
      BqLog.e("releaseUniApp", "openUniMP----释放wgt失败")
      failCallback.invoke()
    }
  }



   /**
    * Returns the newly opened instance; if opening throws, a toast is shown and the result is
    * whatever openedApps holds under oilAppId (not under appId), possibly null.
    */
   fun openOilUniAPP( context: Context, appId:String,params:UniMPOpenConfiguration): IUniMP? {
     var   uniMP      :IUniMP?   ;
     uniMP   =openedApps[oilAppId]
     try {
        uniMP   =DCUniMPSDK.getInstance().openUniMP(context, appId, params)
       BqLog.e("jumpOilUniApp","openUniMP----$uniMP")
        // Keyed by the instance's own appid so closeUniApp can find it; reopening the same app
        // replaces the earlier entry.
        openedApps[uniMP.appid]=uniMP
     }catch (e:Exception){
      e.printStackTrace()
      toast("跳转到内置小程序失败")
    }
    return uniMP
  }



   /**
    * Builds the SDK config with three action-sheet menu items (ids "gy", "hqdqym",
    * "gotoTestPage"), capsule and background mode off, then initializes only once; later calls are
    * no-ops, and the result arrives asynchronously in onInitFinished.
    */
   fun init(application: Context) {
    val testMenuActionSheetItem =
      MenuActionSheetItem(
        "关于",
        "gy"
      )
    val haha =
      MenuActionSheetItem(
        "获取当前页面url",
        "hqdqym"
      )
    val gotoTestPage =
      MenuActionSheetItem(
        "跳转到宿主原生测试页面",
        "gotoTestPage"
      )
    val items: ArrayList<MenuActionSheetItem> =
      ArrayList<MenuActionSheetItem>()
    items.add(testMenuActionSheetItem)
    items.add(haha)
    items.add(gotoTestPage)

    BqLog.e("unimp", "onCreate----")
    val config = DCSDKInitConfig.Builder()
      .setCapsule(false)
      .setMenuDefFontSize("16px")
      .setMenuDefFontColor("#ff00ff")
      .setMenuDefFontWeight("normal")
      .setMenuActionSheetItems(items)
      .setEnableBackground(false)
      .setUniMPFromRecents(true)
      .build()

    Log.e("BqLogUtils main isInitialize:", DCUniMPSDK.getInstance().isInitialize().toString())
    if (!DCUniMPSDK.getInstance().isInitialize()) {
      DCUniMPSDK.getInstance().initialize(application, config) {
        onInitFinished(it)
      }
    }
  }
  // oil
  fun  getCurrentLocation(activity: BaseActivity<*>, appId:String, successCallback: (() -> Unit), errorCallback: (() -> Unit)) {

    // Shows the location rationale, then requests fine and coarse location. Denied permission, GPS
    // off, location failure and location success all end in releaseOilUniApp, so the mini-program
    // still opens without location and receives null instead of a model. Because activity is a
    // BaseActivity, the BaseActivity overload is called, which skips the initialization check the
    // Activity overload makes.
    activity.interceptPermissionHandle(
      title = "位置权限使用说明:" ,
      showHintContent = "1. 位置权限说明:搜索附近油站需要定位权限}",
      permissions = arrayOf(
        android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION
      )
    ) {
      PermissionRequester.with(activity).permission(
        android.Manifest.permission.ACCESS_FINE_LOCATION,  android.Manifest.permission.ACCESS_COARSE_LOCATION
      ).request { permissions, allGranted ->

        if (!allGranted) {
          BqLog.e(
            "jumpOilUniApp: 位置权限未获取",
            "您禁止了相关权限,可以去设置页面重新开启."
          )
          releaseOilUniApp(activity,appId,null,successCallback,errorCallback)
          return@request
        }

        //检查gps服务
        if (!LocationHelper.checkGPSEnable(activity)) {
          BqLog.e(
            "jumpOilUniApp: 位置权限未获取",
            "GPS服务未开启，请开启GPS服务后重试。"
          )
          releaseOilUniApp(activity,appId,null,successCallback,errorCallback)
          return@request
        }

        // The object's onCallback is the success path carrying the location; the trailing lambda
        // is the failure path.
        LocationHelper.getLocation(activity, "", object : LocationHelper.LocationCallback2 {
          override fun onCallback(trackRequestModel: TrackRequestModel) {
            Log.e("TrackRequestModel",trackRequestModel.city)
            releaseOilUniApp(activity,appId,trackRequestModel,successCallback,errorCallback)
          }
        }) {
          BqLog.e(
            "jumpOilUniApp: 位置权限未获取",
            "未获取到当前定位，请稍后重试"
          )
          releaseOilUniApp(activity,appId,null,successCallback,errorCallback)
        }
      }
    }
  }
  /**
   * Same flow as the activity version, but every outcome ends in openOrReleaseUniApp;
   * requireContext and requireActivity throw if the fragment is detached when the permission or
   * location result arrives.
   */
  fun  getCurrentLocation(fragment: BaseFragment, appId:String, successCallback: (() -> Unit), errorCallback: (() -> Unit)) {

    fragment.interceptPermissionHandle(
      title = "位置权限使用说明:" ,
      showHintContent = "1. 位置权限说明:搜索附近油站需要定位权限}",
      permissions = arrayOf(
        android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION
      )
    ) {
      PermissionRequester.with(fragment.requireContext()).permission(
        android.Manifest.permission.ACCESS_FINE_LOCATION,  android.Manifest.permission.ACCESS_COARSE_LOCATION
      ).request { permissions, allGranted ->

        if (!allGranted) {
          BqLog.e(
            "jumpOilUniApp: 位置权限未获取",
            "您禁止了相关权限,可以去设置页面重新开启."
          )
          openOrReleaseUniApp(fragment,appId,null,successCallback,errorCallback)
          return@request
        }

        //检查gps服务
        if (!LocationHelper.checkGPSEnable(fragment.requireActivity())) {
          BqLog.e(
            "jumpOilUniApp: 位置权限未获取",
            "GPS服务未开启，请开启GPS服务后重试。"
          )
          openOrReleaseUniApp(fragment,appId,null,successCallback,errorCallback)
          return@request
        }

        LocationHelper.getLocation(fragment.requireActivity(), "", object : LocationHelper.LocationCallback2 {
          override fun onCallback(trackRequestModel: TrackRequestModel) {
            Log.e("TrackRequestModel",trackRequestModel.city)
            openOrReleaseUniApp(fragment,appId,trackRequestModel,successCallback,errorCallback)
          }
        }) {
          BqLog.e(
            "jumpOilUniApp: 位置权限未获取",
            "未获取到当前定位，请稍后重试"
          )
          openOrReleaseUniApp(fragment,appId,null,successCallback,errorCallback)
        }
      }
    }
  }

  fun   isHideOilUniApp():Boolean{
    // True when there is no bind model or it carries no version, meaning there is nothing to show.
    return SessionManager.oilUniAppBindModel==null||SessionManager.oilUniAppBindModel?.relatingAppletsVersion==null
  }
  @SuppressLint("SuspiciousIndentation")
  fun  isNeedDownloadUniApp(oilUniAppBindModel:OilUniAppBindModel):Boolean{
     // True only when the incoming model has a version and the stored session version is missing
     // or different; e.g. incoming 2 with stored 1 gives true, incoming 2 with stored 2 gives
     // false, and an incoming null gives false even when nothing is stored.
     var isNeed =false
      val  version     =  oilUniAppBindModel.relatingAppletsVersion
    BqLog.e("isNeedDownloadUniApp","version ${version}")
        if( version!=null){
          val  currentVersion=SessionManager.oilUniAppBindModel?.relatingAppletsVersion
          BqLog.e("isNeedDownloadUniApp","currentVersion ${currentVersion}")
          if (currentVersion==null||version!=currentVersion) {
            isNeed=true
          }
        }
    return  isNeed
  }
  fun    releaseUniApp(
    context: Context,
    file: File,
    fileName: String,
    password: String? = null,
    successCallback: (() -> Unit) = {},
    failCallback: (() -> Unit) = {}
  ) {

    // Requires an existing file and an initialized SDK; otherwise the failure is reported
    // synchronously with no retry, and init only has an effect if the SDK was not initialized.
    if (!file.exists() || !DCUniMPSDK.getInstance().isInitialize) {
      BqLog.e(
        "releaseUniApp",
        "openUniMP----文件不存在 ${file.absolutePath} 或者没有初始化${DCUniMPSDK.getInstance().isInitialize}"
      )
         init(context)
         failCallback.invoke()
      return
    }
    val wgtPath = file.path
    val wgtPassword = password
    // Release by wgt file
    //若有加密需在该方法中传入密码
    var releaseConfiguration: UniMPReleaseConfiguration? =
      UniMPReleaseConfiguration()
    releaseConfiguration!!.wgtPath = wgtPath
    // A null or empty password leaves the configuration unencrypted.
    if (wgtPassword != null && wgtPassword.isNotEmpty()) {
      releaseConfiguration.password = wgtPassword
    }
    // fileName is the id the package is released under; the callers pass appId, the id isExistsApp
    // and openUniMP later look up. The outcome arrives asynchronously through onWgtReleased.
    DCUniMPSDK.getInstance()
      .releaseWgtToRunPath(fileName, releaseConfiguration) { code, wgtInfo ->
        onWgtReleased(successCallback,failCallback, code, wgtInfo)
      }
  }
  /**
   * The three releaseUniAppOne overloads differ only in where the Context comes from; each wraps
   * both callbacks with logging and releases under appId.
   */
  fun   releaseUniAppOne(
    activity: Activity,
    appId:String,
    file: File,
    successCallback: () -> Unit,
    failCallback: () -> Unit
  ) {

    releaseUniApp(
      activity, file, fileName = appId, successCallback = {
        BqLog.e("releaseUniApp", "jumpOilUniApp successCallback","success")
        successCallback.invoke()

      }, failCallback = {
        BqLog.e("releaseUniApp", "jumpOilUniApp failCallback","fail")
        failCallback.invoke()

      })
  }

  fun   releaseUniAppOne(
    activity: BaseActivity<*>,
    appId:String,
    file: File,
    successCallback: () -> Unit,
    failCallback: () -> Unit
  ) {
    releaseUniApp(
      activity, file, fileName = appId, successCallback = {
        BqLog.e("releaseUniApp", "jumpOilUniApp successCallback","success")
        successCallback.invoke()
      }, failCallback = {
        BqLog.e("releaseUniApp", "jumpOilUniApp failCallback","fail")
        failCallback.invoke()
      })
  }

  fun   releaseUniAppOne(
    fragment: BaseFragment,
    appId:String,
    file: File,
    successCallback: () -> Unit,
    failCallback: () -> Unit
  ) {
    releaseUniApp(
      fragment.requireContext(), file, fileName = appId, successCallback = {
        BqLog.e("releaseUniApp", "jumpOilUniApp successCallback","success")
        successCallback.invoke()
      }, failCallback = {
        BqLog.e("releaseUniApp", "jumpOilUniApp failCallback","fail")
        failCallback.invoke()
      })
  }
  /**
   * Tokens default to "" when there is no session. gpsY is sent as longitude and gpsX as latitude,
   * each only when greater than zero; e.g. gpsY 116.4 is sent, while 0.0 or a negative value is
   * left out.
   */
  fun    jumpOilUniApp(
    context: Context,
    appId: String,
    trackRequestModel: TrackRequestModel?=null,
    successCallback: () -> Unit,
    errorCallback: () -> Unit
  ) {
    var  data = UniMPOpenConfiguration()
    data.extraData.put("authorization", SessionManager.accessData?.accessToken ?:"")
    data.extraData.put("rAuthorization", SessionManager.accessData?.refreshToken ?:"")
    BqLog.e("jumpOilUniApp params", "${trackRequestModel==null}")
    trackRequestModel?. let {
      if(it.gpsY >0.0) {
        data.extraData.put("longitude",   it.gpsY)
      }
      if( it.gpsX>0.0){
        data.extraData.put("latitude",   it.gpsX)
      }
      if( it.address.isNotEmpty()){
        data.extraData.put("address",   it.address ?:"")
      }
      data.extraData.put("isToPersonCenter",   it.isToPersonCenter?:false)
      data.extraData.put("isToViaLineMap",   it.isToViaLineMap ?:"")
      data.extraData.put("commonJumpMap",   it.commonJumpMap ?:"")
    }
    BqLog.e("jumpOilUniApp params", "${data.extraData.toString()}")

    // successCallback runs once openOilUniAPP returns, whether or not it produced an instance,
    // because that method handles its own exceptions.
    if (DCUniMPSDK.getInstance().isInitialize) {
      openOilUniAPP(context, appId, data)
      successCallback.invoke()
    } else {
      // Starts initialization and fails at once, so the caller has to try again after init
      // completes.
      init(context)
      toast("跳转内置小程序失败，请稍后重启应用重试！")
      errorCallback.invoke()
    }
  }

  /**
   * Opens directly when the SDK already has appId; otherwise it releases the package from the root
   * of the app's external files dir, named by the bind model's relatingAttachmentName or
   * "<appId>.wgt" (e.g. "abc.wgt" for appId "abc"), then opens it.
   */
  fun  openOrReleaseUniApp(fragment:BaseFragment,appId: String,trackRequestModel: TrackRequestModel?=null,successCallback: () -> Unit,errorCallback: () -> Unit) {

    if (DCUniMPSDK.getInstance().isExistsApp(appId)) {
      BqLog.e("releaseUniApp", "jumpOilUniApp successCallback","isExistsApp")
      jumpOilUniApp(fragment.requireContext(), appId,trackRequestModel, successCallback, errorCallback)
    } else {
      releaseUniAppOne(fragment, appId,
        File(fragment.requireActivity().getExternalFilesDir(""), (SessionManager.oilUniAppBindModel?.relatingAttachmentName ?:  "$appId.wgt")), {
          jumpOilUniApp(fragment.requireContext(), appId,trackRequestModel, successCallback, errorCallback)
        }, { errorCallback.invoke() })
    }
  }
  fun  releaseOilUniApp(activity: Activity,appId: String,trackRequestModel: TrackRequestModel?=null,successCallback: () -> Unit,errorCallback: () -> Unit)  {
    // Unlike the BaseActivity overload, this one checks initialization first, starts init and
    // fails immediately when the SDK is not ready.
    if (!DCUniMPSDK.getInstance().isInitialize) {
      init(activity)
      errorCallback.invoke()
      return
    }
    if (DCUniMPSDK.getInstance().isExistsApp(appId)) {
      BqLog.e("releaseUniApp", "jumpOilUniApp successCallback","isExistsApp")
      jumpOilUniApp(activity, appId,trackRequestModel, successCallback, errorCallback)
    } else {
      releaseUniAppOne(activity, appId,
        File(activity.getExternalFilesDir(""), (SessionManager.oilUniAppBindModel?.relatingAttachmentName ?:  "$appId.wgt")), {
          jumpOilUniApp(activity, appId,trackRequestModel, successCallback, errorCallback)
        }, {toast("请稍后重试"); errorCallback.invoke()})
    }
  }

  fun   releaseOilUniApp(activity: BaseActivity<*>,appId: String,trackRequestModel: TrackRequestModel?=null,successCallback: () -> Unit,errorCallback: () -> Unit)  {
    // With no initialization check here, an uninitialized SDK is caught only inside releaseUniApp
    // or jumpOilUniApp, which then start init and report failure.
    if (DCUniMPSDK.getInstance().isExistsApp(appId)) {
      BqLog.e("releaseUniApp", "jumpOilUniApp successCallback","isExistsApp")
      jumpOilUniApp(activity, appId,trackRequestModel, successCallback, errorCallback)
    } else {
      releaseUniAppOne(activity, appId,
        File(activity.getExternalFilesDir(""), (SessionManager.oilUniAppBindModel?.relatingAttachmentName ?:  "$appId.wgt")), {
          jumpOilUniApp(activity, appId,trackRequestModel, successCallback, errorCallback)
        }, { errorCallback.invoke() })
    }
  }
}
