/*
 * Connects the app to the Umeng push SDK: it registers the device, routes incoming notification
 * messages and notification taps to Flutter pages through FlutterBoost or to the login screen, and
 * keeps a user on/off preference. init runs preInit on the caller's thread, then does the full SDK
 * init and handler setup in an IO coroutine. Until that coroutine assigns pushAgent, every call
 * that goes through pushAgent?. does nothing. When a tapped message cannot be acted on at once,
 * because no session exists or the lifecycle count is not positive, its extras are kept in
 * pushSaveDate until cleanPushSaveDate clears them; jumpToActivity takes that same extras map and
 * runs the matching navigation. The "localPushIsOpen" preference defaults to true, is read when
 * registering and is written by openUPush and closeUPush.
 */
package com.brimerio.ghy.bq.upush

import android.annotation.TargetApi
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.renvenia.commonLibrary.message.MarkReadRequestModel
import com.renvenia.commonLibrary.message.MessageRequests
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.blankj.utilcode.util.SPUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.SplashActivity
import com.brimerio.ghy.bq.router.path.openAccountLoginActivity
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.brimerio.ghy.bq.utils.BqActivityLifecycleCallback
import com.brimerio.ghy.bq.utils.BqNewActivityManager
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.log.BqLog
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushInAppMessageCallback
import com.umeng.message.api.UPushInAppMessageHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.api.UPushSettingCallback
import com.umeng.message.component.UmengNotificationClickActivity
import com.umeng.message.entity.UMessage
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.android.agoo.honor.HonorRegister
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar
import org.json.JSONObject
import app.platform.SessionManager
import flutter.FlutterNavigator

object UPushManager {
    /**
     * Null until the init coroutine assigns it. Because every use is a safe call, anything called
     * before that point (for example openUPush) only writes the preference and never reaches the
     * SDK.
     */
    private var pushAgent: PushAgent? = null
    private val appKey = "YOUR_UMENG_APP_KEY"
    private val channel = "renvenia"
    private val umengSecret = "YOUR_UMENG_MESSAGE_SECRET"
    val TAG = "BQUMPUSH======>"

    // Add xiaomi push
    private val xiaomiAppId = "YOUR_XIAOMI_APP_ID"
    private val xiaomiAppKey = "YOUR_XIAOMI_APP_KEY"

    // Add oppo push
    private val oppoAppKey = "YOUR_OPPO_APP_KEY"
    private val oppoAppSecret = "YOUR_OPPO_APP_SECRET"

    // 定义一个协程 Job
    private var initJob: Job? = null

    //暂存消息内容
    var pushSaveDate: Map<String, String>? = null

    fun cleanPushSaveDate() {
        pushSaveDate = null
    }

    /**
     * preInit runs synchronously so the SDK has its key and channel at once. The heavier init, the
     * agent lookup, registration and handler setup follow in a background coroutine, so this
     * method returns before pushAgent exists.
     */
    fun init(context: Context) {
        UMConfigure.setLogEnabled(false)
        UMConfigure.preInit(context, appKey, channel)
        // Everything inside runs on Dispatchers.IO in order: SDK init first, then the agent, then
        // registration and handlers. Handlers are therefore installed only after register has been
        // called.
        initJob = CoroutineScope(Dispatchers.IO).launch {
            UMConfigure.init(
                context,
                appKey,
                channel,
                UMConfigure.DEVICE_TYPE_PHONE,
                umengSecret
            )
            // Assigned before the helper calls below, because each of them reaches the SDK through
            // pushAgent?. and would do nothing while it is null.
            pushAgent = PushAgent.getInstance(context)
            // The start and end of the quiet window are both 0:00, so the window has zero length.
            pushAgent?.setNoDisturbMode(0, 0, 0, 0)
            // The same context reaches registerPush, whose success callback casts it to Activity
            // before forwarding the token. init therefore expects an Activity context.
            registerPush(context)
            setThirdTokenHandler(context)
            setFlutterMessageHandler()
            setNotificationClickHandler(context)
        }
    }

    /**
     * 只做友盟初始化，不注册设备、不依赖 Flutter。
     */
    fun initUmengOnly(context: Context) {
        // Uses the application context and runs entirely on the caller's thread. It never creates
        // pushAgent, so openUPush and closeUPush only update the preference after this call alone.
        val app = context.applicationContext
        UMConfigure.setLogEnabled(false)
        UMConfigure.preInit(app, appKey, channel)
        UMConfigure.init(app, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, umengSecret)
        Log.i(TAG, "initUmengOnly done process= (MobclickAgent 需在此之后调用)")
    }


    /**
     * register is asynchronous. On success the token is stored, a non-empty token is forwarded to
     * Flutter, and only then are the vendor channels registered, so a failed registration leaves
     * them unregistered. The enable/disable choice below runs straight after the register call,
     * without waiting for its callback.
     */
    private fun registerPush(context: Context) {
        pushAgent?.register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                Log.e(TAG, "deviceToken: $deviceToken")
                // A null token is stored as "", so the session always receives a string.
                SessionManager.saveDeviceToken(deviceToken ?: "")
                if (!TextUtils.isEmpty(deviceToken)) {
                    (context as Activity).runOnUiThread {
                        sendDeviceTokenToFlutter(deviceToken)
                    }
                }
                // Runs after every successful callback, even when the token is empty.
                registerThirdPartyPush(context)
            }

            override fun onFailure(errCode: String?, errDesc: String?) {
                Log.e(TAG, "register failed! code:$errCode,desc:$errDesc")

            }

            // Builds a new MethodChannel on the FlutterBoost engine each time. The local val
            // channel shadows the object's channel field inside this function.
            fun sendDeviceTokenToFlutter(deviceToken: String?) {
                val channel = MethodChannel(
                    FlutterBoost.instance().engine.dartExecutor,
                    "com.brimerio.ghy.bq.user"
                )
                channel.invokeMethod("registerUMengUserDevice", deviceToken)
            }
        })

        // The default is true, so push is enabled unless the user has turned it off. This calls
        // enable or disable on every registration, which also brings the SDK in line with the
        // stored choice.
        if (SPUtils.getInstance().getBoolean("localPushIsOpen", true)) {
            openUPush()
        } else {
            closeUPush()
        }
    }

    /**
     * 注册第三方厂商推送
     */
    private fun registerThirdPartyPush(context: Context) {
        // 注册小米推送
        MiPushRegistar.register(context, xiaomiAppId, xiaomiAppKey, false)
        // 注册华为推送
        HuaWeiRegister.register(context)
        // 注册OPPO推送
        OppoRegister.register(context, oppoAppKey, oppoAppSecret)
        // 注册Vivo推送
        VivoRegister.register(context)
        // 注册荣耀推送
        HonorRegister.register(context)
    }

    /**
     * Vendor tokens reported by the SDK are only logged; they are neither saved nor forwarded.
     */
    private fun setThirdTokenHandler(context: Context) {
        pushAgent?.setThirdTokenCallback { type, token ->
            logThirdPartyToken(type, token)
        }
    }

    private fun logThirdPartyToken(type: String?, token: String?) {
        Log.e(TAG, "push type:$type token:$token")
    }

    /**
     * 判断当前是否开启通知推送
     */
    fun getNotificationStatus(): Boolean {
        // Reports the stored preference, not the system notification permission or the SDK's
        // state. Its default of true matches the one registerPush uses.
        return SPUtils.getInstance().getBoolean("localPushIsOpen", true)
    }

    /**
     * Only messages flagged "cargo_subscribe_push" get special handling. When the lifecycle count
     * is zero or below, the system notification is shown and the cargo data is also sent to
     * Flutter. Otherwise no system notification appears, and the data reaches Flutter only under
     * the conditions below; if they fail, the message is dropped. All other flags use the SDK's
     * default display.
     */
    private fun setFlutterMessageHandler() {
        val messageHandler = object : UmengMessageHandler() {
            /** 货源订阅推送转发给 Flutter，其余消息按默认方式展示通知 */
            override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
                try {
                    // msg.extra may be null. The safe call then yields null, the comparison fails,
                    // and the message falls through to default display.
                    val payloadFlag = msg.extra?.get("flag")
                    if (payloadFlag == "cargo_subscribe_push") {
                        // A count that is not positive takes the show-the-notification path.
                        if (BqActivityLifecycleCallback.activityReferencesCount <= 0) {
                            super.dealWithNotificationMessage(context, msg)
                            // Forwarding needs a session. Without accessData the user still sees
                            // the notification but Flutter receives nothing.
                            if (SessionManager.accessData != null) {
                                val infoValue = msg.extra["cargoInfo"]
                                // The as? cast rejects a non-string value, and takeIf turns ""
                                // into null, so both a missing and an empty cargoInfo skip the
                                // send.
                                val info = (infoValue as? String)?.takeIf { it.isNotEmpty() }
                                if (!info.isNullOrEmpty()) {
                                    // Posted to the main looper because Flutter method channels
                                    // must be invoked on the platform thread.
                                    Handler(Looper.getMainLooper()).post {
                                        sendCargoPushViaFlutterBoost(info)
                                    }
                                }
                            }
                            // Returning here skips the trailing super call, so the notification is
                            // displayed only once.
                            return
                        }
                        // No system notification is shown in this path. The data reaches Flutter
                        // only with a session and when FlutterBoost's current activity is a
                        // FlutterBoostActivity; in every other case the message is silently
                        // dropped.
                        if (SessionManager.accessData != null &&
                            FlutterBoost.instance().currentActivity() is FlutterBoostActivity
                        ) {
                            val infoValue = msg.extra["cargoInfo"]
                            val info = (infoValue as? String)?.takeIf { it.isNotEmpty() }
                            if (!info.isNullOrEmpty()) {
                                Handler(Looper.getMainLooper()).post {
                                    sendCargoPushToFlutter(info)
                                }
                            }
                        }
                        // Returns even when nothing was sent, so a foreground cargo message never
                        // falls back to default display.
                        return
                    }
                } catch (e: Exception) {
                    // An exception thrown in the cargo branch before a return is logged, and
                    // execution falls through to default display below.
                    Log.e(TAG, "dealWithNotificationMessage error: ${e.message}")
                }
                super.dealWithNotificationMessage(context, msg)
            }
        }
        // Replaces any message handler already set. setCustomMessageHandler also calls
        // setMessageHandler, so whichever runs last is the one in effect.
        pushAgent?.setMessageHandler(messageHandler)
    }

    /**
     * Installs a handler that logs custom messages, shows notifications only when the agent
     * reports them enabled, and builds notifications on the "custom" channel.
     */
    private fun setCustomMessageHandler(context: Context) {
        pushAgent?.setMessageHandler(object : UmengMessageHandler() {
            override fun dealWithCustomMessage(context: Context?, msg: UMessage?) {
                super.dealWithCustomMessage(context, msg)
                Log.e(TAG, "dealWithCustomMessage message show:${msg?.raw}")
            }

            override fun dealWithNotificationMessage(context: Context?, msg: UMessage?) {
                val agent = pushAgent
                // When the agent is null or notifications are disabled, nothing is shown and the
                // system notification settings are opened instead.
                if (agent != null && agent.isNotificationEnabled) {
                    super.dealWithNotificationMessage(context, msg)
                } else {
                    pushAgent?.openNotificationSettings()
                }
            }

            @RequiresApi(Build.VERSION_CODES.O)
            override fun getNotification(ctx: Context?, msg: UMessage?): Notification {
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val builder = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        // On API 26 and later, a builder must be tied to a channel id.
                        // getOrCreateChannel supplies "custom".
                        val ch = getOrCreateChannel(context)
                        Notification.Builder(context, ch.id)
                    }
                    else -> Notification.Builder(context)
                }
                builder
                    .setContentTitle(msg?.title)
                    .setContentText(msg?.text)
                    .setTicker(msg?.ticker)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                // Title, text and ticker come from the message, and may be null when msg is null.
                // The notification cancels itself when tapped.
                return builder.notification
            }
        })
    }

    /**
     * Looks up the channel by the id "custom" and creates it only when it is absent. Android keeps
     * a channel's importance once it is created, so IMPORTANCE_HIGH, badge and vibration apply
     * only on first creation.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun getOrCreateChannel(context: Context): NotificationChannel {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channel = manager.getNotificationChannel("custom")
        if (channel == null) {
            channel = NotificationChannel("custom", "MyCustom", NotificationManager.IMPORTANCE_HIGH).apply {
                setShowBadge(true)
                enableVibration(true)
            }

            manager.createNotificationChannel(channel)
        }
        // The non-null assertion holds because the channel was either found or just created above.
        return channel!!
    }


    /**
     * 通过 FlutterBoost 引擎的 MethodChannel 把货源信息发给 Flutter
     */
    private fun sendCargoPushViaFlutterBoost(cargoInfoJson: String) {
        // Returns silently when there is no FlutterBoost engine. It is called from the
        // notification handler when the lifecycle count is not positive.
        val engine = FlutterBoost.instance()?.engine ?: return
        val channel = MethodChannel(engine.dartExecutor, "com.brimerio.ghy.bq.supply")
        // The raw cargoInfo JSON string is passed unchanged, under the single key "cargoInfo".
        val arguments = mutableMapOf<String, Any>("cargoInfo" to cargoInfoJson)
        channel.invokeMethod("triggerCargoSubscribePush", arguments)
    }

    /**
     * The callback only logs show, click and dismiss. The handler supplies a custom floating view
     * for in-app messages.
     */
    private fun setInAppMessageCallbacks(context: Context) {
        pushAgent?.setInAppMessageCallback(object : UPushInAppMessageCallback {

            override fun onDismiss(context: Context, msg: UMessage) {
                Log.e(TAG, "inapp message dismiss:${msg.raw}")
            }

            override fun onShow(context: Context, msg: UMessage) {
                Log.e(TAG, "inapp message show:${msg.raw}")
            }

            override fun onClick(context: Context, msg: UMessage) {
                Log.e(TAG, "inapp message click:${msg.raw}")
            }
        })

        pushAgent?.setInAppMessageHandler(object : UPushInAppMessageHandler() {
            override fun getView(context: Context, msg: UMessage,  params: FrameLayout.LayoutParams): View {
                val inAppMessageView: View = View.inflate(context, R.layout.notification_floating_layout, null)

                // 设置背景
                val mElevation = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12F,
                    context.getResources().getDisplayMetrics()
                )
                inAppMessageView.setElevation(mElevation);
                inAppMessageView.setTranslationZ(mElevation);

                val rectShape: RectShape =
                    object : RectShape() {
                        override fun draw(canvas: Canvas, paint: Paint) {
                            // Fills with a fixed ARGB colour given as a signed int.
                            paint.setColor(-0x5231D0F)
                            // rect() is the shape's current bounds. The corner radius reuses the
                            // 12 dp pixel value, so the corners round as much as the shadow is
                            // raised.
                            canvas.drawRoundRect(rect(), mElevation, mElevation, paint)
                        }
                    }
                inAppMessageView.setBackgroundDrawable(ShapeDrawable(rectShape))

                // 设置标题和内容
                val titleTextView =
                    inAppMessageView.findViewById<TextView>(R.id.notification_title)
                val contentTextView =
                    inAppMessageView.findViewById<TextView>(R.id.notification_content)
                titleTextView.setText(msg.getTitle())
                // The title and content text come straight from the message. The params height is
                // then set to 64 dp, which truncates to 192 px at density 3.0.
                contentTextView.setText(msg.getContent())
                // 设置弹窗高度
                params.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    64F,
                    context.getResources().getDisplayMetrics()
                ).toInt()

                return inAppMessageView
            }
        })
    }

    /**
     * Same channel, method and argument map as sendCargoPushViaFlutterBoost; it is used in the
     * path where the lifecycle count is positive. It returns quietly when there is no engine.
     */
    private fun sendCargoPushToFlutter(cargoInfoJson: String) {
        val engine = FlutterBoost.instance()?.engine
        if (engine == null) {
            return
        }
        val channel = MethodChannel(engine.dartExecutor, "com.brimerio.ghy.bq.supply")
        val arguments = mutableMapOf<String, Any>("cargoInfo" to cargoInfoJson)
        channel.invokeMethod("triggerCargoSubscribePush", arguments)
    }

    /**
     * Navigates by the "flag" entry of an extras map, such as the one stored in pushSaveDate. It
     * does not check login or activity state, so the caller decides when it is safe to run. Flags
     * not listed here do nothing.
     */
    fun jumpToActivity(map: Map<String, String>?) {
        val flag = map?.get("flag")
        // A null map or a map without "flag" returns at once.
        if (map == null || flag == null) {
            return
        }
        when (flag) {
            "coupon_expire_soon" -> {
                Log.e(TAG, "jumpToActivity 优惠券三天到期")
                FlutterNavigator.jumpFlutterPager(
                    "flutter_my_coupon_page",
                    mutableMapOf<String, Any>("isPush" to true)
                )
            }
            // 预付款结果通知：跳转到运单详情
            "prepayResultPush" -> {
                // Trimmed before parsing. For example, " 123 " becomes waybillNumber 123, while
                // "12a" fails toIntOrNull and still navigates, with 0.
                val transportOrderId = map.get("transportOrderId")?.trim() ?: ""
                // A missing or non-numeric bizType sends waybillType 0.
                val bizType = map.get("bizType")?.trim() ?: ""
                if (transportOrderId.isNotEmpty()) {
                    val params = mutableMapOf<String, Any>(
                        "waybillNumber" to (transportOrderId.toIntOrNull() ?: 0),
                        "waybillType" to (bizType.toIntOrNull() ?: 0),
                        "isShowPrepaid" to true
                    )
                    FlutterNavigator.jumpFlutterPager("flutter_waybill_detail", params)
                } else {
                    Log.e(TAG, "`prepayResultPush`: transportOrderId empty, extra=$map")
                }
            }
            "cargo_subscribe_push" -> {
                Log.e(TAG, "jumpToActivity 用户已登录")
                // extractCargoId falls back from "cargoId" to the JSON in "cargoInfo". No empty
                // check follows, so an unresolved id is sent as "".
                val cargoId = extractCargoId(map)
                val params = mutableMapOf<String, Any>(
                    "id" to cargoId,
                    "type" to 2,
                    "isPush" to true
                )
                FlutterNavigator.jumpFlutterPager("flutter_supply_detail", params)
            }
            "hyts" -> {
                Log.e(TAG, "jumpToActivity 用户已登录")
                // The cast throws when "cargoId" is missing, and nothing in this method catches
                // it.
                val cargoId = map.get("cargoId") as String
                // Any failure in reading "type", whether missing or non-numeric, yields 2. For
                // example, "3" gives 3 and "x" gives 2.
                val type = try {
                    (map.get("type") as String).toInt()
                } catch (e: Exception) {
                    2
                }
                val params = mutableMapOf<String, Any>(
                    "id" to cargoId,
                    "type" to type,
                    "isPush" to true
                )
                FlutterNavigator.jumpFlutterPager("flutter_supply_detail", params)
            }
            "highway" -> {
                // Reads the key "hightWayId" as spelled; an empty or missing id only logs.
                val highwayId = map.get("hightWayId")?.trim() ?: ""
                if (highwayId.isNotEmpty()) {
                    FlutterNavigator.jumpFlutterPager(
                        "flutter_highway_traffic_detail",
                        mutableMapOf<String, Any>("eventId" to highwayId)
                    )
                } else {
                    Log.e(TAG, "`highway`: hightWayId empty, extra=$map")
                }
            }
            "couponSendPush" -> {
                // Without a top activity, the coupon push does nothing.
                val topActivity = BqNewActivityManager.instance.getTopActivity()
                if (topActivity != null) {
                    // As with "hyts", the cast throws when "messageId" is absent.
                    val messageId = map.get("messageId") as String
                    val trackModel = TrackRequestModel(
                        -1.0,
                        -1.0,
                        "",
                        0.0,
                        0,
                        "",
                        "",
                        " TODO()",
                        "",
                        0,
                        commonJumpMap = " {\"markReadIdForCoupon\": \"$messageId\"}"
                    )
                    BqLog.e(TAG, "传递的参数" + trackModel.commonJumpMap)
                    // Opens the uni app over the top activity with the message id embedded in
                    // commonJumpMap. Both callbacks are empty.
                    OilUniAppManager.releaseOilUniApp(
                        topActivity,
                        OilUniAppManager.oilAppId,
                        trackModel,
                        {}, {})
                }
            }
            "coupon_received" -> {
                Log.e(TAG, "jumpToActivity 优惠券到账")
                FlutterNavigator.jumpFlutterPager(
                    "flutter_my_coupon_page",
                    mutableMapOf<String, Any>("isPush" to true)
                )
            }
        }
    }

    /**
     * The first three overrides keep SDK behaviour and add logging. launchApp does the routing and
     * calls super.launchApp only in the branches that start the app. A message with no flag, or
     * with a flag not listed, gets no launch and no navigation here; only markMessageRead runs.
     */
    private fun setNotificationClickHandler(context: Context) {
        pushAgent?.setNotificationClickHandler(object : UmengNotificationClickHandler() {
            override fun openActivity(context: Context?, msg: UMessage?) {
                // Default behaviour first, then logging of the raw payload and extras.
                super.openActivity(context, msg)
                Log.e(TAG, "openActivity message show:${msg?.raw}")
                Log.e(TAG, "openActivity message show:${msg?.extra}")
            }

            override fun dealWithCustomAction(context: Context?, msg: UMessage?) {
                super.dealWithCustomAction(context, msg)
                Log.e(TAG, "dealWithNotificationMessage message show:${msg?.raw}")
                Log.e(TAG, "dealWithNotificationMessage message show:${msg?.extra}")
            }

            override fun dismissNotification(context: Context?, msg: UMessage?) {
                super.dismissNotification(context, msg)
                Log.e(TAG, "dismissNotification message show:${msg?.raw}")
                Log.e(TAG, "dismissNotification message show:${msg?.extra}")
            }

            override fun launchApp(context: Context?, msg: UMessage?) {
                Log.e(TAG, "launchApp message show:${msg?.raw}")
                Log.e(TAG, "launchApp message show:${msg?.extra}")
                // Most flags follow one pattern. With no session, the extras are stashed, and the
                // app opens the login screen if the lifecycle count is positive or is launched
                // otherwise. With a session and a positive count, it navigates at once. With a
                // session but no count, it stashes and launches. Each branch below differs from
                // this in its own way.
                val flag = msg?.extra?.get("flag")
                if (msg != null && flag != null) {
                    when (flag) {
                        "coupon_expire_soon" -> {
                            if (SessionManager.accessData == null) {
                                Log.e(TAG, "jumpToActivity 用户未登录")
                                if (BqActivityLifecycleCallback.activityReferencesCount > 0) {
                                    // Stashed before the login screen opens, so the target can
                                    // still be reached after login.
                                    pushSaveDate = msg.extra
                                    openAccountLoginActivity()
                                } else {
                                    // With a count that is not positive, there is no activity to
                                    // host login, so the app is launched with the extras stashed.
                                    pushSaveDate = msg.extra
                                    super.launchApp(context, msg)
                                }
                            } else {
                                Log.e(TAG, "jumpToActivity 用户已登录")
                                if (BqActivityLifecycleCallback.activityReferencesCount > 0) {
                                    Log.e(TAG, "jumpToActivity 优惠券三天到期")
                                    FlutterNavigator.jumpFlutterPager(
                                        "flutter_my_coupon_page",
                                        mutableMapOf<String, Any>("isPush" to true)
                                    )
                                } else {
                                    pushSaveDate = msg.extra
                                    super.launchApp(context, msg)
                                }
                            }
                        }
                        "couponSendPush" -> {
                            // Acts only with a session. Without one, the tap neither navigates nor
                            // stashes.
                            if (SessionManager.accessData != null) {
                                Log.e(TAG, "jumpToActivity 用户已登录")
                                // Closes any open uni app instance before reopening it with the
                                // new message id.
                                OilUniAppManager.closeUniApp(OilUniAppManager.oilAppId)
                                val topActivity =
                                    BqNewActivityManager.instance.getTopActivity()
                                if (topActivity != null) {
                                    // Throws when "messageId" is missing, before markMessageRead
                                    // can run.
                                    val messageId = msg.extra.get("messageId") as String
                                    val trackModel = TrackRequestModel(
                                        -1.0,
                                        -1.0,
                                        "",
                                        0.0,
                                        0,
                                        "",
                                        "",
                                        " TODO()",
                                        "",
                                        0,
                                        commonJumpMap = " {\"markReadIdForCoupon\": \"$messageId\"}"
                                    )
                                    BqLog.e(TAG, "传递的参数" + trackModel.commonJumpMap)
                                    OilUniAppManager.releaseOilUniApp(
                                        topActivity,
                                        OilUniAppManager.oilAppId,
                                        trackModel,
                                        {}, {})
                                }
                            }
                        }
                        "coupon_received" -> {
                            if (SessionManager.accessData == null) {
                                Log.e(TAG, "jumpToActivity 用户未登录")
                                if (BqActivityLifecycleCallback.activityReferencesCount > 0) {
                                    pushSaveDate = msg.extra
                                    openAccountLoginActivity()
                                } else {
                                    pushSaveDate = msg.extra
                                    super.launchApp(context, msg)
                                }
                            } else {
                                Log.e(TAG, "jumpToActivity 用户已登录")
                                if (BqActivityLifecycleCallback.activityReferencesCount > 0) {
                                    Log.e(TAG, "jumpToActivity 优惠券到账")
                                    FlutterNavigator.jumpFlutterPager(
                                        "flutter_my_coupon_page",
                                        mutableMapOf<String, Any>("isPush" to true)
                                    )
                                } else {
                                    pushSaveDate = msg.extra
                                    super.launchApp(context, msg)
                                }
                            }
                        }
                        // 预付款结果通知：跳转到运单详情
                        "prepayResultPush" -> {
                            // Unlike the other flags, this branch opens login without stashing the
                            // extras.
                            if (SessionManager.accessData == null) {
                                Log.e(TAG, "jumpToActivity 用户未登录")
                                openAccountLoginActivity()
                            } else {
                                Log.e(TAG, "jumpToActivity 用户已登录22222222")
                                Log.e(TAG, "jumpToActivity getActivityReferencesCount：：${BqActivityLifecycleCallback.activityReferencesCount}")
                                val transportOrderId =
                                    msg.extra.get("transportOrderId")?.trim() ?: ""
                                val bizType = msg.extra.get("bizType")?.trim() ?: ""
                                Log.e(TAG, "jumpToActivity 用户已登录22222222$bizType")
                                // A count that is not positive stashes and launches, even when
                                // transportOrderId is empty.
                                if (BqActivityLifecycleCallback.activityReferencesCount <= 0) {
                                    pushSaveDate = msg.extra
                                    super.launchApp(context, msg)
                                } else if (transportOrderId.isNotEmpty()) {
                                    // Same conversion as in jumpToActivity: non-numeric ids fall
                                    // back to 0, for example bizType "" gives waybillType 0.
                                    val params = mutableMapOf<String, Any>(
                                        "waybillNumber" to (transportOrderId.toIntOrNull() ?: 0),
                                        "waybillType" to (bizType.toIntOrNull() ?: 0),
                                        "isShowPrepaid" to true
                                    )
                                    FlutterNavigator.jumpFlutterPager("flutter_waybill_detail", params)
                                } else {
                                    Log.e(TAG, "`prepayResultPush`: transportOrderId empty, extra=${msg.extra}")
                                }
                            }
                        }
                        "hyts" -> {
                            if (SessionManager.accessData == null) {
                                Log.e(TAG, "jumpToActivity 用户未登录")
                                if (BqActivityLifecycleCallback.activityReferencesCount > 0) {
                                    pushSaveDate = msg.extra //暂存消息内容
                                    openAccountLoginActivity()
                                } else {
                                    pushSaveDate = msg.extra
                                    super.launchApp(context, msg)
                                }
                            } else {
                                Log.e(TAG, "jumpToActivity 用户已登录")
                                if (BqActivityLifecycleCallback.activityReferencesCount > 0) {
                                    // Throws when "cargoId" is missing, even though a session
                                    // exists.
                                    val cargoId = msg.extra.get("cargoId") as String
                                    // A missing or non-numeric "type" falls back to 2.
                                    val type = try {
                                        (msg.extra.get("type") as String).toInt()
                                    } catch (e: Exception) {
                                        2
                                    }

                                    val params = mutableMapOf<String, Any>(
                                        "id" to cargoId,
                                        "type" to type,
                                        "isPush" to true
                                    )

                                    FlutterNavigator.jumpFlutterPager("flutter_supply_detail", params)
                                } else {
                                    pushSaveDate = msg.extra
                                    super.launchApp(context, msg)
                                }
                            }
                        }
                        // 订阅货源推送：跳转到货源详情页
                        "cargo_subscribe_push" -> {
                            // Always stashes and opens login, whatever the lifecycle count.
                            if (SessionManager.accessData == null) {
                                Log.e(TAG, "jumpToActivity 用户未登录")
                                pushSaveDate = msg.extra
                                openAccountLoginActivity()
                            } else {
                                Log.e(TAG, "jumpToActivity 用户已登录22222222")
                                Log.e(TAG, "jumpToActivity getActivityReferencesCount：：${BqActivityLifecycleCallback.activityReferencesCount}")
                                // Holds the cargo id despite the variable name, resolved directly
                                // or from cargoInfo JSON. Navigation happens whatever the
                                // lifecycle count.
                                val transportOrderId =
                                    extractCargoId(msg.extra)
                                if (transportOrderId.isNotEmpty()) {
                                    // The type is fixed at 2 here, not read from the message.
                                    val params = mutableMapOf<String, Any>(
                                        "id" to transportOrderId,
                                        "type" to 2,
                                        "isPush" to true
                                    )
                                    FlutterNavigator.jumpFlutterPager("flutter_supply_detail", params)
                                } else {
                                    Log.e(TAG, "`cargo_subscribe_push`: cargoId empty, extra=${msg.extra}")
                                }
                            }
                        }
                        // 高速路况提醒：跳转到路况详情页
                        "highway" -> {
                            val activityReferencesCount =
                                BqActivityLifecycleCallback.activityReferencesCount
                            if (SessionManager.accessData == null) {
                                Log.e(TAG, "jumpToActivity 用户未登录")
                                // Stashed before both outcomes, so login and cold launch alike
                                // keep the highway id.
                                pushSaveDate = msg.extra //暂存消息内容
                                if (activityReferencesCount > 0) {
                                    openAccountLoginActivity()
                                } else {
                                    super.launchApp(context, msg)
                                }

                            } else {
                                Log.e(TAG, "jumpToActivity 高速路况提醒")
                                // Asks BqNewActivityManager, passing these three activity classes,
                                // so navigation can proceed even when the lifecycle count is zero.
                                val homeActivityInStack =
                                    BqNewActivityManager.instance.hasAliveBusinessActivity(SplashActivity::class.java, MfrMessageActivity::class.java, UmengNotificationClickActivity::class.java)
                                val highwayId = msg.extra.get("hightWayId")?.trim() ?: ""
                                // Navigates only with a non-empty id and either a positive count
                                // or a positive answer from the manager. An empty id only logs.
                                // Otherwise the extras are stashed and the app is launched.
                                if (highwayId.isNotEmpty()
                                    && (activityReferencesCount > 0 || homeActivityInStack)
                                ) {
                                    FlutterNavigator.jumpFlutterPager(
                                        "flutter_highway_traffic_detail",
                                        mutableMapOf<String, Any>("eventId" to highwayId)
                                    )
                                } else if (highwayId.isEmpty()) {
                                    Log.e(TAG, "`highway`: hightWayId empty, extra=${msg.extra}")
                                } else {
                                    pushSaveDate = msg.extra
                                    super.launchApp(context, msg)
                                }
                            }
                        }

                    }
                }
                // Runs after every branch that returns normally, including those that only stashed
                // or launched. A null msg passes null and returns at once.
                markMessageRead(msg?.extra)

            }

        })
    }

    /**
     * Without "messageId" there is nothing to mark. The request is handed to loadEmpty, and no
     * result is used here.
     */
    private fun markMessageRead(extra: Map<String, String>?) {
        val messageId = extra?.get("messageId") ?: return
        loadEmpty({
            MessageRequests.requestPushSnapshotMarkRead(MarkReadRequestModel(messageId))
        })
    }

    /**
     * A non-blank direct "cargoId" wins. Otherwise the id is parsed from the "cargoInfo" JSON. For
     * example, {"cargoId":123} gives "123", while a missing map, blank fields or bad JSON give "".
     */
    private fun extractCargoId(extra: Map<String, String>?): String {
        if (extra == null) return ""
        val direct = extra.get("cargoId")?.trim() ?: ""
        if (direct.isNotEmpty()) return direct
        return parseCargoId(extra.get("cargoInfo")?.trim() ?: "")
    }

    /**
     * A numeric "type" wins, for example " 3 " gives 3. A non-numeric or blank value falls through
     * to the cargoType label inside "cargoInfo", and the default is 2.
     */
    private fun extractCargoType(extra: Map<String, String>?): Int {
        if (extra == null) return 2
        val direct = extra.get("type")?.trim() ?: ""
        if (direct.isNotEmpty()) {
            direct.toIntOrNull()?.let { return it }
        }
        val cargoInfo = extra.get("cargoInfo")?.trim() ?: ""
        return parseCargoTypeCode(cargoInfo)
    }

    private fun parseCargoId(cargoInfoJson: String): String {
        if (cargoInfoJson.isEmpty()) return ""
        try {
            val jsonObject = JSONObject(cargoInfoJson)
            // The has and isNull checks make a JSON null yield "". Otherwise get().toString()
            // would return the text "null".
            return if (jsonObject.has("cargoId") && !jsonObject.isNull("cargoId"))
                jsonObject.get("cargoId").toString() else ""
        } catch (e: Exception) {
            // Malformed JSON is logged and treated as no id.
            Log.e(TAG, "parseCargoInfo cargoId: ${e.message}")
            return ""
        }
    }

    /**
     * Maps three cargoType labels to 1, 2 or 3. A missing label, an unknown label, empty input or
     * a parse failure all give 2.
     */
    private fun parseCargoTypeCode(cargoInfoJson: String): Int {
        if (cargoInfoJson.isEmpty()) return 2
        try {
            val jsonObject = JSONObject(cargoInfoJson)
            // optString's "" default sends a missing key to the else branch.
            return when (jsonObject.optString("cargoType", "")) {
                "电议" -> 2
                "抢单" -> 1
                "速抢" -> 3
                else -> 2
            }
        } catch (e: Exception) {
            Log.e(TAG, "parseCargoInfo cargoType: ${e.message}")
            return 2
        }
    }

    public fun openUPush() {
        // The preference is written before, and independently of, the SDK call. It records the
        // choice even while pushAgent is null or when enable later fails.
        SPUtils.getInstance().put("localPushIsOpen", true)
        pushAgent?.enable(object : UPushSettingCallback {
            override fun onSuccess() {
                Log.e(TAG, "开启推送成功!")
            }

            override fun onFailure(errCode: String?, errDesc: String?) {
                Log.e(TAG, "开启推送失败! " + errCode + " " + errDesc)
            }
        })
    }

    public fun closeUPush() {
        // As in openUPush, the stored flag becomes false even if disable fails or the agent does
        // not yet exist. registerPush reapplies it on the next registration.
        SPUtils.getInstance().put("localPushIsOpen", false)
        pushAgent?.disable(object : UPushSettingCallback {
            override fun onSuccess() {
                Log.e(TAG, "关闭推送成功!")
            }

            override fun onFailure(errCode: String?, errDesc: String?) {
                Log.e(TAG, "关闭推送失败! " + errCode + " " + errDesc)
            }
        })
    }


}
