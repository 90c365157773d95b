/*
 * Wraps UMVerifyHelper one-tap phone login. Creating the helper on first use runs an environment
 * check, whose listener records whether the service can be used and, on code 600024, preloads the
 * login page. goToLogin applies the UI config, installs the token listener and requests a login
 * token. Success passes the token to loginSuccess and closes the page, while most failures call
 * sdkNoAvailable. Set both callbacks before goToLogin, since the listeners read them only when
 * they fire.
 */
package com.brimerio.ghy.bq.utils

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.util.Log
import com.brimerio.ghy.bq.R
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAuthUIConfig

class UMAuthenticationUtils(val context: Context) {

  private val TAG = "UMAuthenticationUtils========>"
  private var loginSuccess: ((phone: String) -> Unit)? = null
  private var sdkNoAvailable: (() -> Unit)? = null

  private val secretKey =
    "YOUR_UMVERIFY_SECRET_KEY"
  // 是否能校验成功
  private var sdkAvailable: Boolean = true;

  // 校验sdk能否使用
  private val mVerifyListener = object : UMTokenResultListener {
    override fun onTokenSuccess(s: String) {
      try {
        Log.e(TAG, "checkEnvAvailable：" + "校验成功")
        val verifyRet = UMTokenRet.fromJson(s)
        when {
          "600024" == verifyRet.code -> accelerateLoginPage(5000)
        }

      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    override fun onTokenFailed(s: String) {
      sdkAvailable = false
      // 环境检查失败
      Log.e(TAG, "checkEnvAvailable：" + s)
      sdkNoAvailable?.invoke()
    }
  }

  // 一键登录信息校验
  private val mPhoneNumberAuthHelper: UMVerifyHelper by lazy {
    UMVerifyHelper.getInstance(context, mVerifyListener).apply {

      setLoggerEnable(true)
      setAuthSDKInfo(secretKey)
      //  判断设备环境上是否支持号码认证
      checkEnvAvailable(UMVerifyHelper.SERVICE_TYPE_LOGIN)
    }
  }

  /**
   * 提前调起一键登录授权页
   */

  private fun accelerateLoginPage(timeout: Int) {
    // Both outcomes only log and release the pre-login listener, and neither result reaches
    // loginSuccess or sdkNoAvailable.
    mPhoneNumberAuthHelper.accelerateLoginPage(timeout, object : UMPreLoginResultListener {
      override fun onTokenFailed(vendor: String, ret: String) {
        Log.e(TAG, "预取号失败：, $ret")
        // 释放accelerateLoginPage接口资源
        mPhoneNumberAuthHelper.releasePreLoginResultListener()
      }

      override fun onTokenSuccess(vendor: String) {
        Log.e(TAG, "预取号成功: $vendor")
        // 释放accelerateLoginPage接口资源
        mPhoneNumberAuthHelper.releasePreLoginResultListener()
      }
    })
  }


  private fun configLoginTokenPort() {
    // True only on API 26, where the page follows the orientation of the activity beneath it
    // instead of locking to sensor portrait.
    val padScreen = Build.VERSION.SDK_INT == 26 // Android 8.0 跟随下层页面方向
    val authUIConfig = UMAuthUIConfig.Builder()
      .setStatusBarColor(Color.parseColor("#FF8629"))
      .setNavColor(Color.parseColor("#FF8629"))
      .setLightColor(true)
      .setLogoImgDrawable(context.resources.getDrawable(R.mipmap.ic_launcher))
      .setLogBtnText("本机号码一键登录")
      .setLogBtnBackgroundDrawable(context.resources.getDrawable(R.drawable.select_role_type_wechat_bg))
      .setAuthPageActIn("in_activity", "out_activity")
      .setNavText("绑定手机")
      .setAuthPageActOut("in_activity", "out_activity")
      .setSwitchAccText("其他手机号登录")
      .setWebViewStatusBarColor(Color.parseColor("#FF8629"))
      .setWebNavColor(Color.parseColor("#FF8629"))
      .setVendorPrivacyPrefix("《")
      .setVendorPrivacySuffix("》")
      .setLogoImgPath("mytel_app_launcher")
      .setScreenOrientation(if (padScreen) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
      .create()
    mPhoneNumberAuthHelper.setAuthUIConfig(authUIConfig)
  }

  // loginToken回调监听
  private val mTokenResultListener = object : UMTokenResultListener {
    override fun onTokenSuccess(s: String) {
      val tokenRet = UMTokenRet.fromJson(s)
      Log.e(TAG, "唤起授权页成功：$tokenRet")
      if ("600001" == tokenRet?.code) {
        Log.e(TAG, "唤起授权页成功：$s")
      }
      if ("600000" == tokenRet?.code) {
        Log.e(TAG, "获取token成功")
        // The value handed to the callback's phone parameter is the token from the result, and the
        // !! throws if that token is null.
        loginSuccess?.invoke(tokenRet?.token!!)
        mPhoneNumberAuthHelper.quitLoginPage()
      }
    }

    override fun onTokenFailed(s: String) {
      Log.e(TAG, "获取token失败：" + s)
      val error = UMTokenRet.fromJson(s)
      // Any failure code other than 700000 is reported through sdkNoAvailable, and the page is
      // closed either way.
      if ("700000" != error.code) {
        sdkNoAvailable?.invoke()
      }
      mPhoneNumberAuthHelper.quitLoginPage()
    }
  }

  /**
   * 获取登录授权页
   */
  fun goToLogin() {
    // After a failed environment check, no page is shown and sdkNoAvailable runs at once.
    if (sdkAvailable) {
      configLoginTokenPort();
      mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener)
      mPhoneNumberAuthHelper.getLoginToken(context, 1000)
    } else {
      sdkNoAvailable?.invoke()
    }
  }

  fun setLoginSuccess(loginSuccess: (phone: String) -> Unit) {
    this.loginSuccess = loginSuccess
  }

  fun setSdkNoAvailable(sdkNoAvailable: () -> Unit) {
    this.sdkNoAvailable = sdkNoAvailable
  }

}
