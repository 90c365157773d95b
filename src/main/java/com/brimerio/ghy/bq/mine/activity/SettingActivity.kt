/*
 * Shows the settings screen: a list of rows chosen by the signed-in user's role, a logout button
 * and a customer-service phone line. handleShowRvItem reads SessionManager once, when the lazy
 * dataAdapter is first used in operationView, and each row carries the lambda it runs when tapped.
 * The WeChat row either starts a bind through AuthCallbackHolder or runs an unbind that needs a
 * confirmation and an SMS code, and afterwards pushes fresh text into the adapter instead of
 * rebuilding the list. Logout goes through a confirmation popup, then endPoints and requestLogout.
 * Role switching loads the role list, shows RoleChangePop, and then moves to the home screen.
 */
package com.brimerio.ghy.bq.mine.activity

import android.app.NotificationManager
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.user.UserIdentifierRoleModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.LogoutCoroutine
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivitySettingBinding
import com.brimerio.ghy.bq.mine.adapter.SettingInfoAdapter
import com.brimerio.ghy.bq.mine.entity.SettingInfoDataEntity
import com.brimerio.ghy.bq.mine.pop.PhoneCodePop
import com.brimerio.ghy.bq.mine.pop.RoleChangePop
import com.brimerio.ghy.bq.service.MarkIntervalService
import com.brimerio.ghy.bq.utils.PointsUtils
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.checkAuthorized
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gotoHome
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast
import com.evtabex.regionhub.method.WaybillChannelHandler
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import app.numeric.CommonUtils
import app.platform.SessionManager
import wechat.AuthCallbackHolder

/**
 * Registered with ARouter under "/setting/setting", so other screens can open it by that path
 * instead of by the class.
 */
@Route(path = "/setting/setting")
class SettingActivity : BaseActivityWithBinding<ActivitySettingBinding>() {

    /**
     * Built on first access, which is when operationView assigns it to the RecyclerView, so the
     * rows reflect the session at that moment. Later WeChat changes reach the list only through
     * changeWechartStatusStr.
     */
    internal val dataAdapter by lazy { SettingInfoAdapter(this, handleShowRvItem()) }

    /**
     * Created the first time the logout button is tapped. operationAction shows it with
     * isDestroyOnDismiss = true.
     */
    private val logoutPop by lazy {
        BaseDoubleClickPop(
            this,
            BaseDoubleConfigEntity(
                "请确认是否退出登录？",
                leftText = "否",
                rightText = "是",
                rightColor = "#ff576b95"
            )
        ).also {
            // Order matters here. Location tracking stops, the rows are reset and the session is
            // cleared before the logout request is even sent. The switch to the login screen
            // happens in requestLogout's callbacks, whether the request succeeds or fails.
            it.setConfirmClick {
                endPoints()
                dataAdapter.resetData()
                SessionManager.clearAllData()
                toast("开始退出...")
                requestLogout()
            }
        }
    }

    /**
     * Stops tracking two ways, by stopping MarkIntervalService and by calling
     * PointsUtils.stopPoint, and both run on every confirmed logout.
     */
    private fun endPoints() {
        //结束定位
        stopService(Intent(this, MarkIntervalService::class.java))
        PointsUtils.stopPoint()
    }

    /**
     * Builds the rows from SessionManager.userIdentifier. DRIVER gets 19 rows, CAPTAIN 12 and
     * AGENT 11, and any other identifier gets none of these. Every role, including an unknown one,
     * ends with the role-switch row, so that row is always last. Rows for different roles with the
     * same label call different openers, so a change to one role's row does not carry over to the
     * others.
     */
    private fun handleShowRvItem(): MutableList<SettingInfoDataEntity> {
        val list = mutableListOf<SettingInfoDataEntity>()
        val identifier = SessionManager.userIdentifier
        when (identifier) {
            UserIdentifier.DRIVER -> {
                list.add(SettingInfoDataEntity("修改登录密码", isHasLine = false) {
                    ChangePsdFromSettingAction()
                })
                list.add(SettingInfoDataEntity("修改绑定手机号", isHasLine = false) {
                    // The phone-change action is not run directly but handed to checkAuthorized as
                    // a block.
                    checkAuthorized { CheckPhoneFromSettingAction() }
                })
                // TextUtils.isEmpty is true for null as well as "", so the !! below runs only on a
                // non-empty number. With no number stored, the row shows "--".
                list.add(
                    SettingInfoDataEntity(
                        "手机号",
                        false,
                        if (!TextUtils.isEmpty(SessionManager.getUserPhone())) CommonUtils.maskPhoneNumber(
                            SessionManager.getUserPhone()!!
                        ) else "--"
                    ) { EmptyAction() })
                // The value text is the nickname only while the session reports WeChat as bound.
                // The same expression is repeated in every path that refreshes this row.
                list.add(
                    SettingInfoDataEntity(
                        "微信",
                        true,
                        if (SessionManager.getWechatBindStatus()) SessionManager.getWechatNickname() else "未绑定"
                    ) {
                        handlerWeChart()
                    })
                list.add(SettingInfoDataEntity("隐私政策", isHasLine = false) { PrivacyPolicyWebOpener() })
                list.add(SettingInfoDataEntity("星途智慧物流平台运输户服务协议", isHasLine = false) {
                    RegisterContractOpener()
                })
                list.add(SettingInfoDataEntity("信息保护", isHasLine = false) { PersonalInfoProtectOpener() })
                list.add(SettingInfoDataEntity("运输服务承揽协议", isHasLine = false) { TransportContractOpener() })
                list.add(SettingInfoDataEntity("授权委托书", isHasLine = false) { PowerOfAttorneyOpener() })
                list.add(SettingInfoDataEntity("委托代开增值税发票协议", isHasLine = false) { InvoiceAgreementAction() })
                list.add(SettingInfoDataEntity("驾驶员安全承诺书", isHasLine = false) { DriverSafetyAgreementAction() })
                list.add(SettingInfoDataEntity("拒绝酒驾承诺书", isHasLine = false) { RefuseDrunkAgreementAction() })
                list.add(SettingInfoDataEntity("驾驶员进入军工科研生产场所保密承诺书", isHasLine = true) { DriverEnterProtectAgreementAction() })
                list.add(SettingInfoDataEntity("评价", isHasLine = false) { EvaluateAction() })
                list.add(SettingInfoDataEntity("投诉建议", isHasLine = true) { ComplaintAction() })
                list.add(SettingInfoDataEntity("系统权限管理", isHasLine = true) { PermissionManagerAction() })
                list.add(SettingInfoDataEntity("支付设置", isHasLine = true) { PaymentSettingAction() })
                list.add(SettingInfoDataEntity("账号与安全", isHasLine = true) { AccountSafetyAction() })
                list.add(SettingInfoDataEntity("通知设置", isHasLine = true) { NotificationSettingAction() })
            }
            UserIdentifier.CAPTAIN -> {
                list.add(SettingInfoDataEntity("修改登录密码", isHasLine = false) {
                    ChangePasswordOpener()
                })
                list.add(SettingInfoDataEntity("修改绑定手机号", isHasLine = false) {
                    checkAuthorized { CheckPhoneOpener() }
                })
                list.add(
                    SettingInfoDataEntity(
                        "手机号",
                        false,
                        if (!TextUtils.isEmpty(SessionManager.getUserPhone())) CommonUtils.maskPhoneNumber(
                            SessionManager.getUserPhone()!!
                        ) else "--"
                    ) { EmptyAction() })
                list.add(
                    SettingInfoDataEntity(
                        "微信",
                        true,
                        if (SessionManager.getWechatBindStatus()) SessionManager.getWechatNickname() else "未绑定"
                    ) {
                        handlerWeChart()
                    })
                list.add(SettingInfoDataEntity("隐私政策", isHasLine = false) { PrivacyPolicyOpener() })
                list.add(SettingInfoDataEntity("星途智慧物流平台运输户服务协议", isHasLine = false) {
                    RegisterContractShortOpener()
                })
                list.add(SettingInfoDataEntity("信息保护", isHasLine = false) { PersonalInfoProtectShortOpener() })
                list.add(SettingInfoDataEntity("运输服务承揽协议", isHasLine = false) { TransportContractShortOpener() })
                list.add(SettingInfoDataEntity("授权委托书", isHasLine = false) { PowerOfAttorneyShortOpener() })
                list.add(SettingInfoDataEntity("委托代开增值税发票协议", isHasLine = false) { InvoiceAgreementOpener() })
                list.add(SettingInfoDataEntity("支付设置", isHasLine = true) { PaymentSettingOpener() })
                list.add(SettingInfoDataEntity("账号与安全", isHasLine = true) { AccountSafetyOpener() })
            }
            UserIdentifier.AGENT -> {
                list.add(SettingInfoDataEntity("修改登录密码", isHasLine = false) {
                    ChangePsdAction()
                })
                list.add(SettingInfoDataEntity("修改绑定手机号", isHasLine = false) {
                    checkAuthorized { CheckPhoneAction() }
                })
                list.add(
                    SettingInfoDataEntity(
                        "手机号",
                        false,
                        if (!TextUtils.isEmpty(SessionManager.getUserPhone())) CommonUtils.maskPhoneNumber(
                            SessionManager.getUserPhone()!!
                        ) else "--"
                    ) { EmptyAction() })
                list.add(
                    SettingInfoDataEntity(
                        "微信",
                        true,
                        if (SessionManager.getWechatBindStatus()) SessionManager.getWechatNickname() else "未绑定"
                    ) {
                        handlerWeChart()
                    })
                list.add(SettingInfoDataEntity("隐私政策", isHasLine = false) { PrivacyPolicyAction() })
                list.add(SettingInfoDataEntity("星途智慧物流平台运输户服务协议", isHasLine = false) {
                    RegisterAgreementAction()
                })
                list.add(SettingInfoDataEntity("信息保护", isHasLine = false) { InfoProtectAgreementAction() })
                list.add(SettingInfoDataEntity("物流辅助服务协议", isHasLine = false) { PowerOfAttorneyAgreementAction() })
                list.add(SettingInfoDataEntity("授权委托书", isHasLine = false) { InvoiceAgreementFromPaymentAction() })
                list.add(SettingInfoDataEntity("委托代开增值税发票协议", isHasLine = false) { InvoiceAgreementFromSafetyAction() })
                list.add(SettingInfoDataEntity("支付设置", isHasLine = true) { PaymentSettingFromNotificationAction() })
            }
            else -> {}
        }
        // The role switch (requestRoleList) is reached from its own row, after the role's rows.
        list.add(SettingInfoDataEntity("切换角色", isHasLine = true) { requestRoleList() })
        return list
    }

    /**
     * Branches on the session's bind status at tap time, not on the text the row shows. When
     * unbound, it asks AuthCallbackHolder for a login, and the value it returns goes to
     * requestWechatBind.
     */
    private fun handlerWeChart() {
        if (SessionManager.getWechatBindStatus()) {
            BaseDoubleClickPop(
                this,
                BaseDoubleConfigEntity("解绑后将无法通过微信一键登录，是否确认解绑？", leftText = "取消", rightText = "解绑")
            ).also {
                // Unbinding needs two confirmations: this yes/no dialog, then PhoneCodePop for an
                // SMS code.
                it.setConfirmClick {
                    // When the session has no phone number, the code popup gets an empty string
                    // instead of null.
                    PhoneCodePop(this, SessionManager.getUserPhone() ?: "")
                        .also { p ->
                            p.setConfirmClick {
                                // Here it is the code entered in PhoneCodePop. It is reused
                                // unchanged if the request is retried below.
                                requestWechatUnBind(it, {
                                    toast("微信已解绑")
                                    dataAdapter.changeWechartStatusStr(
                                        if (SessionManager.getWechatBindStatus()) SessionManager.getWechatNickname() else "未绑定"
                                    )
                                }, { e ->
                                    when (e) {
                                        is BQException.ThrowableError -> {
                                            // Only a ThrowableError with code -9999 leads to one
                                            // retry with the same code. A failure of that retry
                                            // only shows its message and is not retried. Errors
                                            // that are not ThrowableError are dropped with no
                                            // message.
                                            if (e.code == -9999) {
                                                requestWechatUnBind(it, {
                                                    toast("微信已解绑")
                                                    dataAdapter.changeWechartStatusStr(
                                                        if (SessionManager.getWechatBindStatus()) SessionManager.getWechatNickname() else "未绑定"
                                                    )
                                                }, { e ->
                                                    when (e) {
                                                        is BQException.ThrowableError -> {
                                                            toast(e.msg)
                                                        }
                                                        else -> {

                                                        }
                                                    }
                                                })
                                            } else {
                                                toast(e.msg)
                                            }
                                        }
                                        else -> {

                                        }
                                    }
                                })
                            }
                        }.defaultShow(this, true, false, autoOpenSoftInput = false, isDestroyOnDismiss = false)
                }
            }.defaultShow(this, true, false)
        } else {
            // On success, requestWechatBind sends the result of the WeChat login to the server.
            AuthCallbackHolder.login(this) {
                requestWechatBind(it)
            }
        }
    }

    /**
     * Only a success callback is passed. On success it goes to the home screen with true, so the
     * app restarts from home under the new role.
     */
    private fun requestChangeRole(userIdentifierRoleModel: UserIdentifierRoleModel) {
        load({ roleChangeCoroutine(userIdentifierRoleModel) }, {
            gotoHome(this, true)
        })
    }

    /**
     * The cleanup steps are in the success callback only. On failure the user is still sent to
     * gotoLogin, but the uniapp, the waybill channel, the launch flags and the notifications are
     * left as they are.
     */
    internal fun requestLogout() {
        load(
            { LogoutCoroutine() },
            {
                //结束uniapp
                OilUniAppManager.closeUniApp(OilUniAppManager.oilAppId)
                WaybillChannelHandler.loginOut()
                //是否运行过app判断
                SessionManager.hasLaunchedBefore = false
                BqApp.homeIsRequestPermission = false
                gotoLogin(this)

                //清除通知栏
                val notifyMana = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // cancelAll removes every notification this app has posted, so notifications from
                // the old session do not stay in the shade.
                notifyMana.cancelAll()
            }, { gotoLogin(this) }, isShowLoading = true
        )
    }

    /**
     * An empty list only shows a toast. A non-empty list opens the selection popup.
     */
    private fun requestRoleList() {
        load({ RoleListLoader.load() }, { roleListEntity ->
            if (roleListEntity.isEmpty()) {
                toast("暂无可切换角色")
            } else {
                showRoleChangePop(roleListEntity)
            }
        })
    }

    /**
     * No failure callback is passed, so a failed bind is left to load's own handling. On success
     * the row text is taken again from the session, not assumed.
     */
    private fun requestWechatBind(code: String) {
        loadEmpty({ WechatBindCoroutine(code) }, {
            toast("微信绑定成功")
            dataAdapter.changeWechartStatusStr(
                if (SessionManager.getWechatBindStatus()) SessionManager.getWechatNickname() else "未绑定"
            )
        })
    }

    /**
     * Runs without a loading indicator. The caller supplies both outcomes, which lets
     * handlerWeChart call it again from inside its own failure callback.
     */
    internal fun requestWechatUnBind(
        smsCode: String,
        successCallback: () -> Unit,
        failCallback: (BQException) -> Unit
    ) {
        loadEmpty({ WechatUnbindCoroutine(smsCode) }, successCallback, failCallback, isShowLoading = false)
    }

    /**
     * When the popup reports null, the toast treats that as the current role and refuses to
     * switch. Any other model goes to requestChangeRole.
     */
    private fun showRoleChangePop(dataList: List<UserIdentifierRoleModel>) {
        RoleChangePop(this, dataList).also {
            it.setOnConfirmClickListener { roleModel ->
                if (roleModel == null) {
                    toast("不能切换为当前角色！")
                } else requestChangeRole(roleModel)
            }
        }.defaultShow(this, true, false, enableDrag = false, offsetY = 0)
    }

    /**
     * Connects the logout button to the lazily built confirmation popup and shows the service
     * number. The same SessionManager.serviceTel value is both displayed and dialled.
     */
    override fun operationAction() {
        super.operationAction()
        mBinding.logoutTv.setOnClickListener {
            logoutPop.defaultShow(this, true, autoOpenSoftInput = false, isDestroyOnDismiss = true)
        }
        mBinding.bottomView.phoneTv.text = SessionManager.serviceTel
        mBinding.bottomView.phoneTv.setOnClickListener {
            callPhone(this, SessionManager.serviceTel)
        }
    }

    override fun operationData() {
        super.operationData()
        // Apart from the base class's work, this is the only data request here. The rows come from
        // session data in handleShowRvItem, not from a load.
        getBrokerMessageListBase()
    }

    override fun operationView() {
        super.operationView()
        // Draws the window edge to edge. The status bar colour comes from a resource, and its
        // icons are made dark so they show against a light background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        mBinding.toolbar.uiToolbarTitleTv.text = "设置"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }

        // canScrollVertically returns false, so the RecyclerView itself never scrolls vertically.
        mBinding.dataRv.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }

        // This is the first access to dataAdapter, so this line is where handleShowRvItem actually
        // runs.
        mBinding.dataRv.adapter = dataAdapter
    }
}
