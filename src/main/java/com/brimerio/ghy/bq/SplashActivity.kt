/*
 * Runs the launch screen: it waits for privacy consent, stops on emulators in release builds,
 * initializes the SDKs, device identifiers and session fields, and then routes the user. Control
 * runs onResume → initData → checkAgreementDialog → nextInit → UploadStepPop → getCustomPhoneInfo,
 * which hands FinishUploadAndGoNextAction the activity and intent; gotoNext then routes using the
 * deep-link URI and the login state in SessionManager. currentIntent is refreshed by onNewIntent
 * and reprocessed on every resume. The privacyPolicyShowPop.isShow guard and the isUploading flag
 * keep repeated resumes from stacking popups, and blockedByEmulator stops all further init.
 * Network work runs in ad-hoc coroutine scopes with a loading dialog around each request, and only
 * orderCheckJob is cancelled in onDestroy.
 */
package com.brimerio.ghy.bq

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import anet.channel.util.Utils
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocationClient
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.AccessModel
import com.renvenia.commonLibrary.oil.OilUniAppBindModel
import com.renvenia.networkManager.BQException
import com.evtabex.regionhub.method.FlutterMethodHandler
import com.blankj.utilcode.util.LogUtils
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivitySplashBinding
import com.brimerio.ghy.bq.home.utils.UploadStepPop
import com.brimerio.ghy.bq.kefu.QIYUUtils
import com.brimerio.ghy.bq.otherappenter.pop.EnterAppTipsPop
import com.brimerio.ghy.bq.otherappenter.pop.EnterAppTipsPopKuaYue
import com.brimerio.ghy.bq.router.path.openHomeActivity
import com.brimerio.ghy.bq.router.path.openAccountLoginActivity
import com.brimerio.ghy.bq.service.MarkIntervalService
import com.brimerio.ghy.bq.traffic.TimelyDeliveryHelper
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.brimerio.ghy.bq.upload.pop.PrivacyPolicyCancelPop
import com.brimerio.ghy.bq.upload.pop.PrivacyPolicyShowPop
import com.brimerio.ghy.bq.upush.UPushManager
import com.brimerio.ghy.bq.utils.BqDeviceUtils
import com.brimerio.ghy.bq.utils.MessageEvent
import com.brimerio.ghy.bq.utils.PointsUtils
import com.brimerio.ghy.bq.utils.RouterUtils
import com.brimerio.ghy.bq.utils.checkDriverCanEnterOilApp
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.otherAppGotoLogin
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.oaid.OAIdHelper
import com.brimerio.ghy.bq.utils.security.SecurityManager
import com.idlefish.flutterboost.FlutterBoost
import com.qiyukf.unicorn.api.Unicorn
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import io.dcloud.common.util.RuningAcitvityUtil
import initializer.AppInitHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import flutter.FlutterNavigator
import olympic.OlympicConfig
import org.greenrobot.eventbus.EventBus
import permission.PermissionRequester
import app.platform.SessionManager

/**
 * Splash activity reachable through the router path below; it builds its views through
 * BaseActivityWithBinding, and its setup starts in operationView while its real startup runs from
 * onResume.
 */
@SuppressLint("CustomSplashScreen")
@Route(path = "/home/SplashActivity")
class SplashActivity : BaseActivityWithBinding<ActivitySplashBinding>() {

    /**
     * Set in nextInit to a helper whose asynchronous callback writes SessionManager.oaId; each
     * nextInit run replaces it, and oaId keeps its previous value until the callback fires.
     */
    private var oAIDHelper: OAIdHelper? = null

    /**
     * The last privacy popup shown; checkAgreementDialog reads its isShow so a second resume does
     * not stack another popup on top of it.
     */
    private var privacyPolicyShowPop: PrivacyPolicyShowPop? = null

    /**
     * 当前待处理的Intent
     */
    private var currentIntent: Intent = Intent()

    /**
     * 是否被模拟器拦截
     */
    private var blockedByEmulator = false

    /**
     * 运单校验请求任务
     */
    private var orderCheckJob: Job? = null

    /**
     * 用于标记上传步骤按钮，防止切换后台重复弹出
     */
    internal var isUploading = false

    /**
     * Does no startup work here; it captures the intent and fixes the window, and onResume drives
     * the rest.
     */
    override fun operationView() {
        super.operationView()
        Log.d("MfrMessageActivity", "这个方法是否执行. . .")
        /**
         * 处理当前Intent
         */
        val inIntent = intent
        this.currentIntent = inIntent

        // True when the launcher icon relaunches the app into an existing task; the splash then
        // closes so the existing task comes back instead of starting over.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action.equals(
                Intent.ACTION_MAIN,
                false
            )
        ) {

            // A saved push is replayed and cleared only when a session exists; without login it
            // stays saved for a later routing pass.
            val pushSaveDate = UPushManager.pushSaveDate
            if (pushSaveDate != null) {
                if (SessionManager.accessData != null) {
                    UPushManager.jumpToActivity(pushSaveDate)
                    UPushManager.cleanPushSaveDate()
                }
            }

            finish()
            return
        }

        // 使Activity填充到全屏
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 设置状态栏为透明
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)

        // 设置状态栏图标为黑色
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true

        // Passes an empty action to the project's onBackPressed helper, so back presses on the
        // splash run no custom code.
        onBackPressed(true) {}

    }

    /**
     * Only the main process initializes anything: when the app name contains "unimp", the method
     * returns before any SDK or session work.
     */
    private fun nextInit(inIntent: Intent) {
        val appName = RuningAcitvityUtil.getAppName(baseContext)
        if (appName.contains("unimp")) {
            return
        }
        BqLog.initConfig()

        //隐私声明
        AMapLocationClient.updatePrivacyShow(Utils.context, true, true)
        AMapLocationClient.updatePrivacyAgree(Utils.context, true)

        //初始化
        AppInitHelper(this).init()
        UPushManager.init(this)

        PushAgent.getInstance(this).onAppStart()

        if (!Unicorn.isInit()) {
            QIYUUtils.initQIYU(this)
        }

        // The device id is written to the session synchronously, but the OAID arrives later
        // through the helper's callback.
        SessionManager.udid = BqDeviceUtils.getUniqueDeviceId()

        oAIDHelper = OAIdHelper { oAId ->
            SessionManager.oaId = oAId!!
            Log.e("SplashActivity======>获取到oAId", oAId)
        }.also {
            it.getDeviceIds(this)
        }
        SessionManager.systemModel = "Android" + Build.VERSION.RELEASE
        SessionManager.phoneModel = Build.MANUFACTURER + "-" + Build.BRAND + "-" + Build.MODEL
        BqLog.e("上传的systemModel(KMM)==> + ${SessionManager.systemModel}" + " + phoneModel(KMM)==>${SessionManager.phoneModel}")
        // Reset on every init, so the single-login notice can be shown again in this launch.
        SessionManager.singleLoginShowStatus = false
        // Logged-out users get a placeholder nickname in OlympicConfig.
        if (SessionManager.accessData == null) {
            OlympicConfig.getInstance().updateUserNick("未登录")
        }
        BqLog.e("上传的设备唯一标识(KMM)==>${SessionManager.udid}")
        BqLog.e("上传的设备唯一标识==>${BqDeviceUtils.getUniqueDeviceId()}")

        OilUniAppManager.init(application)

        // Analytics reporting is wrapped so a failure only logs and never blocks startup.
        try {

            val map = mapOf("udid" to SessionManager.udid)

            MobclickAgent.onEventObject(this, "Android设备唯一标识", map)
        } catch (e: Exception) {

            BqLog.e("上报设备唯一标识失败==>失败原因:$e")

        }

        // isUploading guards the upload-step flow. The first call sets it and shows the popup. A
        // later resume while it is true returns without a new popup, unless a push is saved and a
        // session exists; then the flag is cleared and gotoNext routes at once. Example:
        // background then foreground with no push → returns; with a push and login → routes to the
        // push target.
        val pushSaveDate = UPushManager.pushSaveDate

        if (isUploading) {
            if (pushSaveDate != null) {
                if (SessionManager.accessData != null) {
                    isUploading = false
                    gotoNext(inIntent)
                }
            }
            return
        } else {
            isUploading = true
        }

        // When the step popup reports true, the service phone info is fetched and then
        // FinishUploadAndGoNextAction runs. On false the flag is cleared so the next onResume
        // starts the flow again.
        UploadStepPop(this).handleCurrentStepPop {
            if (it) {
                getCustomPhoneInfo(
                    FinishUploadAndGoNextAction(this@SplashActivity, inIntent)
                )
            } else {
                isUploading = false
            }
        }

    }

    /**
     * 若尚未同意隐私政策，则弹窗提示
     *
     * @param nextMethod 用户同意后的回调
     */
    private fun checkAgreementDialog(nextMethod: () -> Unit) {
        // If privacy was already accepted the callback runs at once with no popup. Otherwise the
        // popup cannot be dismissed by back or outside touch. Accepting runs nextMethod through
        // PrivacyAcceptCallback. Cancelling opens a second popup whose confirm also leads to
        // nextMethod and whose cancel uses ExitAppCallback.
        val isNeedDialog = !SessionManager.privacyShowStatus
        if (!isNeedDialog) {
            nextMethod.invoke()
        } else {
            // 避免重复弹窗
            if (privacyPolicyShowPop?.isShow == true) return
            val showPop = PrivacyPolicyShowPop(this).apply {
                setConfirmClick(PrivacyAcceptCallback(nextMethod))
                setCancelClick {
                    PrivacyPolicyCancelPop(this@SplashActivity).apply {
                        setConfirmClick(ServicePrivacyAcceptCallback(nextMethod))
                        setCancelClick(ExitAppCallback)
                    }.defaultShow(
                        this@SplashActivity, true, false,
                        dismissOnBackPressed = false,
                        dismissOnTouchOutside = false
                    )
                    // The cancel handler's result is returned to PrivacyPolicyShowPop as true.
                    true
                }
            }
            showPop.defaultShow(
                this, true, false,
                dismissOnBackPressed = false,
                dismissOnTouchOutside = false
            )
            // Stored only after showing, so the isShow guard sees this instance on the next call.
            privacyPolicyShowPop = showPop
        }
    }

    /**
     * Both the success and the error callback wrap nextInit, so routing continues even when the
     * service phone request fails.
     */
    private fun getCustomPhoneInfo(nextInit: () -> Unit) {
        load(
            { FetchServicePhoneCoroutine() },
            ServiceInfoCallback(nextInit),
            ServiceErrorCallback(nextInit),
            false,
            false
        )
    }

    /**
     * First copies the download channel, nano id and invitation code from the URI into session
     * state. A missing or empty parameter leaves the earlier value in place. An invitation code is
     * also marked as coming from the splash deep link and announced on EventBus.
     */
    internal fun gotoNext(inIntent: Intent) {
        //处理跳转
        val action = inIntent.action
        val data = inIntent.data

        if (data != null) {
            val downloadChannel = data.getQueryParameter("downloadChannel")
            val nanoId = data.getQueryParameter("nanoid")
            val invitationCode = data.getQueryParameter("invitationCode")

            if (!downloadChannel.isNullOrEmpty()) {
                SessionManager.downloadChannel = downloadChannel
            }
            if (!nanoId.isNullOrEmpty()) {
                SessionManager.nanoId = nanoId
            }
            if (!invitationCode.isNullOrEmpty()) {
                FlutterMethodHandler.invitationCode = invitationCode
                FlutterMethodHandler.invitationCodeFromSplashDeepLink = true
                EventBus.getDefault().post(MessageEvent(950006))
            }
        }

        if (data != null) {
            LogUtils.e("action supplyId：：：==>$action, host==>${data.host}, path==>${data.path}")
            if (data.getQueryParameter("supplyId") != null) {
                LogUtils.e(
                    "action supplyId：：：==>$action, host==>${data.host}, path==>${data.path}, supplyId==>${
                        data.getQueryParameter(
                            "supplyId"
                        )
                    }"
                )
            }
        }

        when {
            // Deep-link entry. RouterUtils.url keeps the full URI so later screens, such as login,
            // can resume it.
            Intent.ACTION_VIEW == action && data != null -> {
                RouterUtils.url = data.toString()

                // 预留参数：渠道来源（从 DeepLink query 中读取 source）
                val source = data.getQueryParameter("source")?.trim()
                // The source parameter is only logged; it does not affect routing.
                if (!source.isNullOrBlank()) {
                    try {
                        BqLog.e("DeepLink 预留参数 source=$source, host=${data.host}, path=${data.path}")
                    } catch (e: Exception) {
                    }
                }
                // When logged out, waybill hosts go to handleKuaYueLogin, which can sign in from
                // tokens in the URI. Any other URI needs both identityCardNum and accessToken to
                // take the driver account-login path. Example: a
                // "waybill/detailEx?transportNumber=1" link without tokens opens plain login
                // carrying that URI.
                if (SessionManager.accessData == null) {
                    val identityCardNum = data.getQueryParameter("identityCardNum")
                    val accessToken = data.getQueryParameter("accessToken")
                    val refreshToken = data.getQueryParameter("refreshToken")

                    val host = data.host
                    val path = data.path

                    if ((host == "kuayueWaybill" || host == "bqRouteWaybill") && path == "/detailEx") {
                        handleKuaYueLogin(refreshToken, accessToken, identityCardNum, data)
                    } else if (host == "chijunWaybill" && path == "/detailEx") {
                        handleKuaYueLogin(refreshToken, accessToken, identityCardNum, data)
                    } else if (host == "chijunWaybill" && path == "/detailEx") {
                        handleKuaYueLogin(refreshToken, accessToken, identityCardNum, data)
                    } else if (identityCardNum.isNullOrEmpty() || accessToken.isNullOrEmpty()) {
                        RouterUtils.url = data.toString()
                        openAccountLoginActivity(data.toString())
                    } else {
                        RouterUtils.url = data.toString()
                        //账号密码登录
                        SessionManager.apply {
                            userIdentifier = UserIdentifier.DRIVER
                        }
                        openAccountLoginActivity(data.toString(), false)
                    }
                } else if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    val host = data.host
                    val path = data.path

                    val identityCardNum = data.getQueryParameter("identityCardNum")
                    val accessToken = data.getQueryParameter("accessToken")
                    val refreshToken = data.getQueryParameter("refreshToken")

                    // These hosts open the detail directly with the current session; the other
                    // waybill hosts go through handleKuaYueLogin, where tokens in the URI can
                    // replace the session.
                    if ((host == "waybill" || host == "shuhaiWaybill") && path == "/detailEx") {
                        jumpToDetail(
                            data,
                            fromSource = ""
                        )
                    } else if ((host == "kuayueWaybill" || host == "bqRouteWaybill") && path == "/detailEx") {
                        handleKuaYueLogin(refreshToken, accessToken, identityCardNum, data)
                    } else if (host == "chijunWaybill" && path == "/detailEx") {
                        handleKuaYueLogin(refreshToken, accessToken, identityCardNum, data)
                    } else if (host == "chijunWaybill" && path == "/detailEx") {
                        handleKuaYueLogin(refreshToken, accessToken, identityCardNum, data)
                    } else if (host == "umeng.com" && path == "/supply/detail") {
                        val supplyId = data.getQueryParameter("supplyId") //从url获取到supplyId
                        LogUtils.e("action supplyId的值：：：==>$supplyId")
                        //先跳转到首页
                        FlutterNavigator.jumpFlutterPager("flutter_home")
                        if (!supplyId.isNullOrEmpty()) {//supplyId不为空时打开详情
                            CoroutineScope(Dispatchers.Main).launch { JumpSupplyDetailCoroutine(supplyId)() }
                        }
                    } else if ((host == "oil") && path == "/miniprogram") {
                        // An eligible driver gets a loading dialog while OilConfigCoroutine runs
                        // on IO. Otherwise home opens with showDriverInfoDialog set so the driver
                        // sees the info dialog there.
                        checkDriverCanEnterOilApp {
                            if (it) {
                                showLoading()
                                CoroutineScope(Dispatchers.IO).launch { OilConfigCoroutine(this@SplashActivity)() }
                            } else {
                                val params: MutableMap<String, Any> = LinkedHashMap()
                                params["showDriverInfoDialog"] = true
                                FlutterNavigator.jumpFlutterPager("flutter_home", params)
                            }
                        }

                    } else {
                        // The router builds an intent from the URI; the splash finishes even when
                        // no intent results.
                        val parameter = RouterUtils.getRouterParameter(data, true)
                        parameter?.also {
                            startActivity(it)
                        }
                        finish()
                    }
                } else {
                    // Logged in but not as a driver: the popup's confirm logs out without a return
                    // URL, and its cancel closes the splash.
                    showEnterAppPop("您当前登录的账号不是司机\n请退出后登录司机账号")
                }


            }

            // Not a deep link and logged out: login opens. Saved pushes flagged prepayResultPush,
            // couponSendPush or highway are dropped; any other saved push is kept.
            SessionManager.accessData == null -> {
                openAccountLoginActivity()
                val pushSaveDate = UPushManager.pushSaveDate
                if (pushSaveDate != null) {
                    val flag = pushSaveDate["flag"]
                    if (TextUtils.equals(flag, "prepayResultPush") || TextUtils.equals(
                            flag,
                            "couponSendPush"
                        ) || TextUtils.equals(flag, "highway")
                    ) {
                        UPushManager.cleanPushSaveDate()
                    }
                }
            }

            else -> {
                // Logged in: home opens first, then any saved push is replayed on top of it by
                // PushJumpCoroutine.
                openHomeActivity(this)

                BqLog.e("当前获取的推送内容")
                val pushSaveDate = UPushManager.pushSaveDate

                if (pushSaveDate != null) {
                    CoroutineScope(Dispatchers.Main).launch { PushJumpCoroutine(pushSaveDate, this@SplashActivity)() }
                }

            }
        }
    }

    /**
     * Tokens from the URI decide the path. If either refreshToken or accessToken is missing, a
     * logged-out user gets the same login fallback as gotoNext, a driver opens the detail, and any
     * other account gets no action. With both tokens present, the session is replaced even if
     * someone is already logged in. Example: accessToken=a&refreshToken=r signs in as a driver;
     * accessToken=a alone falls back.
     */
    private fun handleKuaYueLogin(
        refreshToken: String?,
        accessToken: String?,
        identityCardNum: String?,
        data: Uri
    ) {
        if (refreshToken.isNullOrEmpty() || accessToken.isNullOrEmpty()) {

            if (SessionManager.accessData == null) {
                val identityCardNum = data.getQueryParameter("identityCardNum")
                val accessToken = data.getQueryParameter("accessToken")

                if (identityCardNum.isNullOrEmpty() || accessToken.isNullOrEmpty()) {
                    RouterUtils.url = data.toString()
                    openAccountLoginActivity(data.toString())
                } else {
                    RouterUtils.url = data.toString()
                    //账号密码登录
                    SessionManager.apply {
                        userIdentifier = UserIdentifier.DRIVER
                    }
                    openAccountLoginActivity(data.toString(), false)
                }
            } else if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                val host = data.host
                val path = data.path
                if ((host == "kuayueWaybill" || host == "bqRouteWaybill") && path == "/detailEx") {
                    jumpToDetail(
                        data,
                        fromSource = ""
                    )
                } else if (host == "chijunWaybill" && path == "/detailEx") {
                    jumpToDetail(
                        data,
                        fromSource = ""
                    )
                } else if (host == "chijunWaybill" && path == "/detailEx") {
                    jumpToDetail(
                        data,
                        fromSource = ""
                    )
                }
            }

        } else {
            // Builds the session from URI values only, with 0L in the third position and nulls for
            // fields the link does not carry.
            val newModel = AccessModel(accessToken, refreshToken, 0L, null,
                null, identityCardNum, null)

            SessionManager.apply {
                userIdentifier = UserIdentifier.DRIVER
                accessData = newModel
            }

            // The detail opens only after user info and status load. On failure the message is
            // shown and the injected session is cleared again.
            refreshUserInfo({
                jumpToDetail(data, fromSource = "")
            }) {
                showEnterAppPop(it.message ?: "").apply {
                    SessionManager.apply {
                        accessData = null
                    }
                }
            }
        }
    }

    /**
     * Runs the user-info request and then the status request, in that order, on IO. Only a
     * BQException goes to failCallback. The loading dialog is hidden on both the success and
     * failure paths.
     */
    private fun refreshUserInfo(
        successCallback: () -> Unit,
        failCallback: (BQException) -> Unit
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) { RequestUserInfoCoroutine() }
                withContext(Dispatchers.IO) { RequestUserStatusCoroutine() }
                hideLoading()
                SessionManager.hasLaunchedBefore = false
                successCallback.invoke()
            } catch (e: BQException) {
                hideLoading()
                failCallback.invoke(e)
            }
        }
    }

    /**
     * transportNumber is required; without it only a popup appears. The check job is stored so
     * onDestroy can cancel it.
     */
    private fun jumpToDetail(data: Uri, fromSource: String?) {
        val orderID = data.getQueryParameter("transportNumber")
        if (orderID.isNullOrEmpty()) {
            showEnterAppPop("运单号不能为空")
            return
        }

        orderCheckJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val result = withContext(Dispatchers.IO) { RequestCheckOrderValidityCoroutine(orderID) }
                hideLoading()
                val errorMessage = result.message

                // A message from the server means the waybill cannot open; the popup passes the
                // URI on, so confirming logs out and login can resume this link.
                if (!errorMessage.isNullOrEmpty()) {
                    showEnterAppPop(errorMessage, data.toString())
                    return@launch
                }

                // Traffic sending starts only when PermissionRequester reports the location
                // permissions granted, including background, for a logged-in driver.
                val locationEnable = PermissionRequester.isGranted(
                    this@SplashActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )

                // 仅在司机已登录且有定位权限时触发
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER
                    && locationEnable && SessionManager.accessData != null
                ) {
                    TimelyDeliveryHelper.startTrafficSendWithCheck(this@SplashActivity)
                }

                // Uses a separate scope because finish() leads to onDestroy, which cancels
                // orderCheckJob; opening the detail must not be tied to that job.
                CoroutineScope(Dispatchers.Main).launch { result.OpenWaybillDetailCoroutine(data) }

                finish()
            } catch (e: BQException) {
                handleException(e)
                if (fromSource == "retry") {
                    showEnterAppPopKuaYue(data, true)
                } else {
                    showEnterAppPopKuaYue(data, false)
                }
            }
        }
    }

    /**
     * On a successful logout it stops point reporting, logs out of Unicorn, and resets the launch
     * and home-permission flags before running the callback.
     */
    private fun requestLogout(successCallback: () -> Unit) {
        load(LogoutSuspendLambda, {
            endPoints()
            Unicorn.logout()
            SessionManager.hasLaunchedBefore = false
            BqApp.homeIsRequestPermission = false
            successCallback.invoke()
        })
    }

    /**
     * Only logs; it has no effect on navigation.
     */
    internal fun handleOilAppUnavailable(message: String) {
        com.blankj.utilcode.util.LogUtils.e("expand+activity 油品应用不可用: $message")
    }

    /**
     * 检查司机是否可跳转油品应用
     * @return 是否可用
     */
    internal fun checkOilAppAvailable(data: OilUniAppBindModel?): Boolean {
        // Returns false when the data or its version is null, or when anything throws. Otherwise
        // the app id is the attachment name up to its first dot, so "abc.wgt" gives "abc" and
        // "abc" stays "abc". A null name falls back to the built-in id. Storing the id in
        // OilUniAppManager is a side effect of this check.
        return try {
            if (data == null || data.relatingAppletsVersion == null) {
                com.blankj.utilcode.util.LogUtils.e("expand+activity 油品接口返回为空")
                return false
            }
            val retrunAppId = data.relatingAttachmentName?.split(".")?.get(0) ?: "__UNI__A68C4DA"

            // 设置油品应用ID
            OilUniAppManager.oilAppId = retrunAppId
            return true
        } catch (e: Exception) {
            com.blankj.utilcode.util.LogUtils.e("expand+activity 检查油品应用可用性失败: ${e.message}")
            false
        }
    }

    /**
     * Logs out on IO, stops point reporting, closes the oil mini app under its current id, and
     * then hands the optional URL to the login flow so the deep link can resume after login.
     */
    private fun logout(url: String? = null) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) { LogoutCoroutine() }
                hideLoading()
                endPoints()
                OilUniAppManager.closeUniApp(OilUniAppManager.oilAppId)
                otherAppGotoLogin(this@SplashActivity, url)
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Stops both the interval service and PointsUtils reporting; logout runs this after its
     * request succeeds.
     */
    private fun endPoints() {
        val serviceIntent = Intent(this, MarkIntervalService::class.java)
        stopService(serviceIntent)
        PointsUtils.stopPoint()
    }

    /**
     * b is the URL passed to logout on confirm; cancel closes the splash. The popup stays until a
     * button is pressed and is destroyed on dismiss.
     */
    private fun showEnterAppPop(info: String, b: String? = null) {
        EnterAppTipsPop(this, info).apply {
            setOnItemClick(object : EnterAppTipsPop.OnItemClickListener {
                override fun onItemClick(code: Boolean) {
                    if (code) {
                        //从外部拉起APP的请求和跳转
                        logout(b)
                    } else {
                        finish()
                    }
                }
            })
        }.defaultShow(
            this, true, false,
            dismissOnBackPressed = false,
            dismissOnTouchOutside = false,
            autoDismiss = false,
            isDestroyOnDismiss = true
        )
    }

    //fromSource用于判断是否为重试，且重试后的结构不需要再次重试
    private fun showEnterAppPopKuaYue(b: Uri, isRetry: Boolean = false) {
        // The branch uses the isRetry the popup reports to its listener. The left button retries
        // once, and after that retry it logs out and carries the URI. The right button closes the
        // splash.
        EnterAppTipsPopKuaYue(
            this,
            "跳转响应有点慢，可能是网络连接或系统延迟。\n请再试一次。",
            "返回",
            isRetry
        ).apply {
            setOnItemClick(object : EnterAppTipsPopKuaYue.KuaYueOnItemClickListener {
                override fun onItemClick(isLeft: Boolean, isRetry: Boolean) {
                    if (isLeft) {
                        if (!isRetry) {
                            jumpToDetail(b, fromSource = "retry")
                        } else {
                            logout(b.toString())
                        }
                    } else {
                        finish()
                    }
                }
            })
        }.defaultShow(
            this, true, false,
            dismissOnBackPressed = false,
            dismissOnTouchOutside = false,
            autoDismiss = false,
            isDestroyOnDismiss = true
        )
    }

    /**
     * setIntent keeps the intent getter current, and currentIntent makes the next onResume route
     * this new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.setIntent(intent)
        currentIntent = intent
    }

    /**
     * Startup reruns on every resume unless the emulator block is set; the popup guard and
     * isUploading absorb the repeats.
     */
    override fun onResume() {
        super.onResume()
        if (blockedByEmulator) return
        initData(currentIntent)
    }

    /**
     * Cancels the pending order check so its callbacks do not act on a destroyed activity.
     */
    override fun onDestroy() {
        orderCheckJob?.cancel()
        orderCheckJob = null
        super.onDestroy()
    }

    /**
     * 按顺序执行：① 隐私协议弹窗 ② 模拟器检测 ③ nextInit
     */
    fun initData(inIntent: Intent) {
        // The emulator check applies only to release builds, so a debug build on an emulator goes
        // on to nextInit.
        checkAgreementDialog {
            val isEmu = SecurityManager.check(this).isEmulator && BuildConfig.BUILD_TYPE == "release"
            if (isEmu) {
                // Set before the dialog so later onResume calls return at once.
                blockedByEmulator = true
                showEmulatorBlockedDialog()
            } else {
                nextInit(inIntent)
            }
        }
    }

    /**
     * Skipped when the activity is finishing or destroyed. The dialog has only the exit button and
     * cannot be dismissed by back or outside touch.
     */
    private fun showEmulatorBlockedDialog() {
        if (isFinishing || isDestroyed) return
        val config = BaseDoubleConfigEntity(
            title = "提示",
            content = "检测到当前运行环境为模拟器/虚拟机，为保障账号与业务安全，本应用禁止在模拟器上使用。",
            rightText = "退出应用",
            rightColor = "#333333",
            leftBtnShow = false,
        )
        BaseDoubleClickPop(this@SplashActivity, config).apply {
            setConfirmClick(ExitAppAction)
        }.defaultShow(
            this, true, false,
            dismissOnBackPressed = false,
            dismissOnTouchOutside = false
        )
    }

    /**
     * 启动司机端内置小程序
     */
    internal fun startOilMiniProgram() {
        // Checks fine and coarse location only. With them, the mini app launches through a
        // location lookup, and a failure is passed to handleOilAppUnavailable. Without them,
        // FlutterBoost's current activity hosts the launch. The loading dialog is hidden on every
        // callback.
        val hasLocationPermission = PermissionRequester.isGranted(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        if (hasLocationPermission) {
            BqLog.e("油跳 小程序 startOilMiniProgram 已经给了权限======>")
            showLoading()
            OilUniAppManager.getCurrentLocation(this@SplashActivity, OilUniAppManager.oilAppId, {
                hideLoading()
                com.blankj.utilcode.util.LogUtils.e("油跳 小程序 expand+activity 油品小程序启动成功")
            }, {
                hideLoading()
                com.blankj.utilcode.util.LogUtils.e("油跳 小程序expand+activity 油品小程序启动失败")
                val err = "油品小程序启动失败33"
                handleOilAppUnavailable(err)
            })
        } else {
            BqLog.e("油跳 小程序 startOilMiniProgram 没给权限======>")
            showLoading()
            val activity: Activity = FlutterBoost.instance().currentActivity()
            OilUniAppManager.releaseOilUniApp(activity, OilUniAppManager.oilAppId, null, {
                hideLoading()
                BqLog.e("油跳 小程序 jumpOilUniApp 跳转成功")
            }, {
                hideLoading()
                BqLog.e("油跳 小程序 jumpOilUniApp 跳转失败")
            })
        }
    }

}
