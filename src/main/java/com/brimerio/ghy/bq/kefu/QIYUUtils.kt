/*
 * Sets up the Unicorn customer-service SDK and opens its chat screen. initQIYU must run before
 * show: it fills YSFOptions with the template id, status-bar notification settings, listeners that
 * only log, and an event factory, then calls Unicorn.init and registers the shared unread-count
 * listener. show closes any current session, builds the user record from SessionManager plus
 * optional caller params as a JSON list of QIYUParam, and opens the chat only when setUserInfo
 * reports success. Notifications are switched off just before the chat opens, and the event
 * factory switches them back on for event type 3.
 */
package com.brimerio.ghy.bq.kefu

import android.content.Context
import app.platform.SessionManager
import com.renvenia.commonLibrary.kefu.CustomServiceTemplateVo
import com.google.gson.Gson
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.SplashActivity
import com.brimerio.ghy.bq.utils.RouterUtils
import com.brimerio.ghy.bq.utils.log.BqLog
import com.mobile.auth.gatewayauth.manager.RequestCallback
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.OnBotEventListener
import com.qiyukf.unicorn.api.OnMessageItemClickListener
import com.qiyukf.unicorn.api.QuickEntry
import com.qiyukf.unicorn.api.QuickEntryListener
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.UnreadCountChangeListener
import com.qiyukf.unicorn.api.YSFOptions
import com.qiyukf.unicorn.api.YSFUserInfo
import com.qiyukf.unicorn.api.event.EventProcessFactory
import com.qiyukf.unicorn.api.event.EventService
import com.qiyukf.unicorn.api.event.SDKEvents
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions
import com.qiyukf.unicorn.api.msg.UnicornMessageBuilder

object QIYUUtils {
    private const val APPKEY = "YOUR_QIYU_APP_KEY"
    private const val TEMPLATEID=8140173L;
    /**
     * 1.初始化七鱼
     */
    fun initQIYU(context: Context){
        BqLog.e("QIYUUtils","initQIYUStart")
        val ysfOptions = YSFOptions()

        ysfOptions.templateId = TEMPLATEID
        val config = StatusBarNotificationConfig()
        ysfOptions.statusBarNotificationConfig = config
        config.notificationSmallIconId = R.mipmap.ic_launcher
        // Tapping a chat notification opens SplashActivity, and the small icon is the launcher
        // icon.
        config.notificationEntrance = SplashActivity::class.java
        config.notificationExtraType = NotificationExtraTypeEnum.MESSAGE
        //机器人事件监听器
        ysfOptions.onBotEventListener = object : OnBotEventListener() {
            override fun onUrlClick(context: Context, url: String?): Boolean {
                BqLog.e("QIYUUtils","onUrlClick${RouterUtils.url}")
                return true
            }
        }
        ysfOptions.onMessageItemClickListener = object : OnMessageItemClickListener {
            override fun onURLClicked(context: Context, url: String?) {
                BqLog.e("QIYUUtils","onItemClick${url}")
            }
        }
        ysfOptions.quickEntryListener = object : QuickEntryListener() {
            override fun onClick(context: Context, shopId: String, quickEntry: QuickEntry) {

                BqLog.e("QIYUUtils","quickEntryListener${shopId}")
            }
        }
        // Event handling goes through configSdkEvent, which is also where the permission-request
        // handler is plugged in.
        ysfOptions.sdkEvents = configSdkEvent(context)
        ysfOptions.isDefaultLoadMsg = false;

        // init gets the app key, the options built above and a GlideImageLoader for loading images
        // in the chat.
        Unicorn.init(
            context,
            APPKEY,
            ysfOptions,
            GlideImageLoader(context)
        )
        Unicorn.addPushMessageListener { message, pushMessageExtension -> BqLog.e("QIYUUtils","onReceive$message") }

        // The listener property is set when the object is first used, so it already exists here;
        // passing false later hands the same instance back, which unregisters it.
        addUnreadCountChangeListener(true);
        BqLog.e("QIYUUtils","initQIYUEnd")
    }
    /**
     * SDK事件监听设置
     */
    private fun configSdkEvent(context: Context): SDKEvents? {
        val sdkEvents = SDKEvents()
        // The factory runs once per SDK event type. Type 3 turns notifications on and still falls
        // through to null. Type 5 returns a new QiYuRequestPermissionEvent each time. Every other
        // type returns null.
        sdkEvents.eventProcessFactory =
            EventProcessFactory { eventType ->
                BqLog.e("QIYUUtils","eventType:${eventType}")
                if (eventType == 3) {
                    Unicorn.toggleNotification(true)
                }
                // 权限请求事件
                if (eventType == 5) return@EventProcessFactory QiYuRequestPermissionEvent()
                null
            }
        return sdkEvents
    }
    /**
     * 注册未读消息数量观察者
     */
    fun addUnreadCountChangeListener(register: Boolean) {
        Unicorn.addUnreadCountChangeListener(listener, register)
    }
    /**
     * 未读消息数量变化监听
     */
    private val listener = UnreadCountChangeListener { unreadCount -> BqLog.e("QIYUUtils","onUnreadCountChange$unreadCount") }
    fun show(
        context: Context, customServiceTemplateVo: CustomServiceTemplateVo?, params: Map<String, String>? = null
    ) {
        // Any open session is closed first, so each call to show starts again from a clean state.
        val sessionId = UnicornMessageBuilder.getSessionId()
        if (sessionId != null) {
            EventService.closeSession(sessionId, "结束会话")
        }
        BqLog.e("QIYUUtils","sessionId${sessionId}")
        val ysfUserInfo = YSFUserInfo()
        val userParam = SessionManager.customServiceTemplateModel
        // The user id comes from the template model's sourceUserId when that model exists,
        // otherwise from getUid, and falls back to an empty string.
        ysfUserInfo.userId = userParam?.sourceUserId ?: SessionManager.getUid().orEmpty()
        val list = mutableListOf<QIYUParam>()
        list.add(QIYUParam("real_name", SessionManager.getUserName().orEmpty()))
        list.add(QIYUParam("mobile_phone", SessionManager.getUserPhone().orEmpty()))
        // sourceUserType is sent as a CRM field only while SessionManager holds a template model.
        if (SessionManager.customServiceTemplateModel != null) {
            list.add(
                QIYUParam(
                    "sourceUserType",
                    "2",
                    label = "来源用户类型",
                    flag = true,
                    level = "crm_param"
                )
            )
        }
        // Each caller param becomes a CRM field whose label equals its key, e.g. "orderNo" to "A1"
        // gives QIYUParam("orderNo", "A1", label = "orderNo", flag = true, level = "crm_param").
        params?.forEach {
            list.add(
                QIYUParam(
                    it.key,
                    (it.value ?: ""),
                    label = it.key,
                    flag = true,
                    level  = "crm_param"
                )
            )
        }
        BqLog.e("QIYUUtils","param${Gson().toJson(list)}")
        // The whole list goes into the user info as one JSON array string.
        ysfUserInfo.data = Gson().toJson(list)
        // The callback object implements both RequestCallback interfaces, and only its onSuccess
        // goes on to open the chat.
        Unicorn.setUserInfo(ysfUserInfo, object : RequestCallback<Void?, Void?>, com.qiyukf.nimlib.sdk.RequestCallback<Void?> {
            override fun onSuccess(result: Void?) {
                val customInfoString = "custom information string"
                val info = ConsultSource(
                    customServiceTemplateVo?.pageName,
                    customServiceTemplateVo?.pageName,
                    customInfoString
                )
                // A null or empty groupId, robotId or commonQuestionTemplateId leaves that
                // ConsultSource field unset. A non-numeric value makes toLong throw inside
                // onSuccess.
                customServiceTemplateVo?.groupId?.let {
                    if (it.isNotEmpty()) {
                        info.groupId = it.toLong()
                    }
                }
                customServiceTemplateVo?.robotId?.let {
                    if (it.isNotEmpty()) {
                        info.robotId = it.toLong()
                    }
                }
                customServiceTemplateVo?.commonQuestionTemplateId?.let {
                    if (it.isNotEmpty()) {
                        info.faqGroupId = it.toLong()
                    }
                }
                // The bot answers before a human agent does, and leaving the chat shows no back
                // prompt.
                info.robotFirst = true
                info.sessionLifeCycleOptions = SessionLifeCycleOptions().setCanBackPrompt(false)
                BqLog.e("QIYUUtils","source${Gson().toJson(info)}")
                Unicorn.toggleNotification(false)
                Unicorn.openServiceActivity(context, "在线客服", info)
            }

            override fun onFailed(code: Int) {
                BqLog.e("QIYUUtils","onFailed$code")
                // Code 702 also logs the SDK user out; every other failure code is only logged.
                if(code == 702){
                    Unicorn.logout();
                }
            }

            override fun onException(exception: Throwable?) {
                BqLog.e("QIYUUtils","onException$exception")
            }

            override fun onError(error: Void?) {
                BqLog.e("QIYUUtils","onError$error")
            }

        })
    }
}
