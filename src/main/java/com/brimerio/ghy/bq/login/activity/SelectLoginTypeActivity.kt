/*
 * A login-choice screen that offers phone-code login, account login and WeChat login, with the
 * first two simply opening their own screens with the incoming url. WeChat login needs the
 * agreement checkbox ticked, or the agreement popup accepted, before loginHandler asks for a
 * WeChat code and sends it to the backend. If that call reports false or fails, the flow falls
 * back to one-tap phone authentication through uMAuthenticationUtils, whose token is sent together
 * with the WeChat code saved in wechartCode. operationView styles the status bar, picks the role
 * image and builds the clickable agreement text.
 */
package com.brimerio.ghy.bq.login.activity

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.renvenia.commonLibrary.login.LoginRepository
import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.SpanUtils
import app.platform.SessionManager
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivitySelectLoginTypeBinding
import com.brimerio.ghy.bq.login.pop.AgreementPop
import com.brimerio.ghy.bq.router.path.openAccountLoginActivity
import com.brimerio.ghy.bq.router.path.openPhoneCodeLoginActivity
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loginIntercept
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.UMAuthenticationUtils
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlin.jvm.JvmField
import wechat.AuthCallbackHolder

/**
 * 选择登录类型
 *
 */
@Route(path = "/login/selectLoginType")
class SelectLoginTypeActivity : BaseActivityWithBinding<ActivitySelectLoginTypeBinding>() {

    /**
     * Filled by the router's autowiring under the key url, and null when the caller supplies none;
     * it is handed to every follow-up screen and to loginIntercept.
     */
    @JvmField
    @Autowired(name = "url")
    var url: String? = null

    /**
     * Holds the last non-empty WeChat code; the authentication callbacks read it later, and within
     * this class goToLogin is only reached after loginHandler has set it.
     */
    private var wechartCode: String = ""

    /**
     * Created on first display; agreeing ticks the checkbox and starts the WeChat login at once,
     * so the user need not tap again, while declining does nothing.
     */
    private val agreementPop: AgreementPop by lazy {
        AgreementPop(this).apply {
            setOnItemClick(object : AgreementPop.OnItemClickListener {
                override fun onItemClick(isAgree: Boolean) {
                    if (isAgree) {
                        mBinding.agreementCheckBox.isChecked = true
                        loginHandler()
                    }
                }

            })
        }
    }

    /**
     * Built with the activity itself; when the one-tap SDK is unavailable the user is sent to
     * phone-code login carrying both url and the WeChat code, and a received token is posted with
     * that code.
     */
    internal val uMAuthenticationUtils = UMAuthenticationUtils(this).apply {
        setSdkNoAvailable {
            Log.e("TAG========>", "token========>1 $")
            "获取手机号失败，已切换到手机验证码登录".toast()
            openPhoneCodeLoginActivity(url, wechartCode)
        }
        setLoginSuccess { token ->
            Log.e("TAG========>", "token========> received")
            // Only the first value of the returned pair goes to loginIntercept; no fail callback
            // is passed, so the empty default is used.
            requestUMengLogin(wechartCode, token, {
                loginIntercept(url, it.first)
            })
        }
    }

    internal fun loginHandler() {
        // The callback receives the code; an empty code is only logged and the screen stays as it
        // is.
        AuthCallbackHolder.login(this) { code ->
            Log.e("TAG========>", "initClick: " + code)
            if (!TextUtils.isEmpty(code)) {
                wechartCode = code
                // True means the WeChat account logged in directly; false or an error both
                // continue to one-tap phone authentication, so the WeChat code is kept for that
                // request.
                requestWechatLogin(code, {
                    if (it) {
                        loginIntercept(url)
                    } else {
                        uMAuthenticationUtils.goToLogin()
                    }
                }, {
                    //错误信息也需要 接续流程
                    uMAuthenticationUtils.goToLogin()
                })
            } else {
                Log.e("TAG", "loginHandler: 获取微信信息失败")
            }
        }
    }

    /**
     * Runs the one-tap login request through load, which routes its result or BQException to the
     * matching callback.
     */
    private fun requestUMengLogin(
        code: String,
        token: String,
        successCallback: (Pair<Boolean, Boolean>) -> Unit,
        failCallback: (BQException) -> Unit = {}
    ) {
        load({
            LoginRepository.requestUMengLogin(code, token, 1)
        }, successCallback, failCallback)
    }

    private fun requestWechatLogin(
        code: String,
        successCallback: (Boolean) -> Unit,
        failCallback: (BQException) -> Unit = {},
    ) {
        load({
            // Comparing with true turns a null result into false, which sends the flow to one-tap
            // authentication.
            val requestWechatLogin = LoginRepository.requestWechatLogin(code, null) == true
            // The user-info request runs whatever the login result was, and its failure is only
            // logged so that the login result still reaches the callback.
            try {
                DriverAccountService.requestUserInfo()
            } catch (e: Exception) {
                Log.e("TAG========>", "requestLoginWithStatus: ")
            }
            requestWechatLogin
        }, successCallback, failCallback)
    }

    private fun showAgreementPop() {
        // Shown through the shared defaultShow helper with this activity and two fixed flags.
        agreementPop.defaultShow(this, true, false)
    }

    override fun operationAction() {
        super.operationAction()
        mBinding.backIv.setOnClickListener { finish() }
        mBinding.phoneCodeLoginTv.setOnClickListener {
            BqLog.e("phoneCodeLoginTv======>$url")
            openPhoneCodeLoginActivity(url)
        }
        mBinding.accountLoginTv.setOnClickListener {
            BqLog.e("accountLoginTv======>$url")
            openAccountLoginActivity(url)
        }

        // The service number is read from SessionManager both for display and for the call when
        // tapped.
        mBinding.bottomLayout.phoneTv.text = SessionManager.serviceTel
        //拨打电话事件
        mBinding.bottomLayout.phoneTv.setOnClickListener {
            callPhone(this, SessionManager.serviceTel)
        }
        mBinding.agreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            mBinding.agreementCheckBox.isChecked = isChecked
        }
        // WeChat login is gated on the agreement: unchecked opens the popup, checked starts the
        // login directly.
        mBinding.wechatLoginTv.setOnClickListener {
            if (!mBinding.agreementCheckBox.isChecked) {
                showAgreementPop()
            } else {
                loginHandler()
            }
        }

    }

    override fun operationView() {
        super.operationView()
        // An orange status bar with light appearance turned off, which makes the status bar icons
        // light.
        window.statusBarColor =
            ContextCompat.getColor(this, com.brimerio.ghy.bq.R.color.color_ffff6f0c)
        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = false

        // Roles other than the three listed keep whatever image the layout defines.
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> {
                mBinding.topIv.setImageResource(com.brimerio.ghy.bq.R.mipmap.driver_role_bg)

            }

            UserIdentifier.CAPTAIN -> {
                mBinding.topIv.setImageResource(com.brimerio.ghy.bq.R.mipmap.leader_role_bg)

            }

            UserIdentifier.AGENT -> {
                mBinding.topIv.setImageResource(com.brimerio.ghy.bq.R.mipmap.agent_role_bg)
            }

            else -> {}
        }
        val agreementTv = mBinding.agreementTv
        // A transparent highlight stops a tapped click span from showing a coloured background.
        agreementTv.highlightColor = Color.TRANSPARENT
        // Three spans share the same title but open three different agreement pages; create()
        // writes the finished text into agreementTv.
        SpanUtils.with(agreementTv).apply {
            append("我已阅读并同意")
            append("《用户服务协议》").setClickSpan(
                resources.getColor(com.brimerio.ghy.bq.R.color.color_ffff8629), false
            ) {
                openWebViewActivity("用户服务协议", AgreementUrls.driverRegistrationBook())
            }
            append("《用户服务协议》").setClickSpan(
                resources.getColor(com.brimerio.ghy.bq.R.color.color_ffff8629), false
            ) {
                openWebViewActivity("用户服务协议", AgreementUrls.driverRegistrationBookHuaDian())
            }
            append("《用户服务协议》").setClickSpan(
                resources.getColor(com.brimerio.ghy.bq.R.color.color_ffff8629), false
            ) {
                openWebViewActivity("用户服务协议", AgreementUrls.driverRegistrationBookSHANGHAI())
            }
            append("《隐私政策》").setClickSpan(
                resources.getColor(com.brimerio.ghy.bq.R.color.color_ffff8629), false
            ) {
                openWebViewActivity("宝奇司机隐私政策", AgreementUrls.privacyUrl)
            }
            append("《用户信息保护制度》").setClickSpan(
                resources.getColor(com.brimerio.ghy.bq.R.color.color_ffff8629), false
            ) {
                openWebViewActivity("用户信息保护制度", AgreementUrls.userProtectRulesUrl)
            }
            // Only drivers get the extra confidentiality document; both branches end with the same
            // closing sentence.
            if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                append("《驾驶员进入军工科研生产场所保密承诺书》").setClickSpan(
                    resources.getColor(com.brimerio.ghy.bq.R.color.color_ffff8629), false
                ) {
                    openWebViewActivity(
                        "驾驶员进入军工科研生产场所保密承诺书",
                        AgreementUrls.driverEnterProtectBookUrl
                    )
                }
                append("，未注册手机号将自动创建宝奇智慧物流以及宝奇司机账号。")
            } else {
                append("，未注册手机号将自动创建宝奇智慧物流以及宝奇司机账号。")
            }
        }.create()

    }

}
