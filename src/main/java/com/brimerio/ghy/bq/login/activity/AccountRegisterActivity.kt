/*
 * Registration screen for the "/login/accountRegister" route. It collects a phone number, an SMS
 * code, a password typed twice and an optional invitation code, then submits them through
 * LoginRequests. It overrides the base-class hooks operationView, operationAction, operationData
 * and the bus handler action. Pressing register runs the input checks in a fixed order. When they
 * pass and the agreement box is unticked, AgreementPop's agree callback ticks the box and opens
 * RegisterPop; confirming RegisterPop calls gotoRegister. The captcha countdown is stored in a
 * field that sendCaptcha fills and onDestroy cancels.
 */
package com.brimerio.ghy.bq.login.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.evtabex.regionhub.method.FlutterMethodHandler
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityAccountRegisterBinding
import com.brimerio.ghy.bq.login.net.LoginRequests
import com.brimerio.ghy.bq.login.pop.AgreementPop
import com.brimerio.ghy.bq.login.pop.RegisterPop
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.brimerio.ghy.bq.utils.BqCountDownTimer
import com.brimerio.ghy.bq.utils.MessageEvent
import com.brimerio.ghy.bq.utils.NoChineseInputFilter
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.handlePictureCaptcha
import com.brimerio.ghy.bq.utils.isContainAll
import com.brimerio.ghy.bq.utils.isPhone
import com.brimerio.ghy.bq.utils.setHideKeyboard
import com.brimerio.ghy.bq.utils.toast
import app.platform.SessionManager
import flutter.FlutterNavigator

@Route(path = "/login/accountRegister")
class AccountRegisterActivity : BaseActivityWithBinding<ActivityAccountRegisterBinding>() {

    /**
     * Holds the timer started after a captcha request. It stays null until sendCaptcha's callback
     * runs, so onDestroy uses a safe call.
     */
    private var bqCountDownTimer: CountDownTimer? = null

    /**
     * Mirrors the agreement checkbox. The checkbox listener sets it, and AgreementPop's agree
     * callback also sets it. The register button reads it to choose which popup to show.
     */
    var isSelectAgreement: Boolean = false

    /**
     * Built on first use with this activity as its context. Only an agree result acts: it records
     * consent and goes straight on to the register confirmation.
     */
    private val agreementPop: AgreementPop by lazy {
         AgreementPop(this).apply {
                setOnItemClick(object :
                    AgreementPop.OnItemClickListener {
                    override fun onItemClick(isAgree: Boolean) {
                        if (isAgree) {
                            isSelectAgreement = true
                            // Ticking the box also fires the checkbox listener in operationAction,
                            // which writes the same true value, so the flag and the box stay in
                            // step.
                            mBinding.agreementCheckBox.isChecked = true
                            showRegisterPop()
                        }
                    }

                })
            }
    }
    /**
     * The final confirmation before submitting. Only an agree result triggers gotoRegister; any
     * other result leaves the form untouched.
     */
    private val registerPop: RegisterPop by lazy {
         RegisterPop(this).apply {
                setOnItemClick(object :
                    RegisterPop.OnItemClickListener {
                    override fun onItemClick(isAgree: Boolean) {
                        if (isAgree) {
                            gotoRegister()
                        }
                    }
                })
            }
    }

    private val loginRequest: LoginRequests by lazy {
        LoginRequests(this)
    }

    @Autowired(name = "url")
    @JvmField
    var url: String? = null

    override fun operationView() {
        super.operationView()
        // Content is laid out inside the system bars. isAppearanceLightStatusBars = true gives
        // dark status icons, chosen to suit the colored bar set next.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_ffff6f0c)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        mBinding.topIv.setImageResource(R.mipmap.driver_role_bg)
    }

    /**
     * Picks an SMS template key from the session's user identifier. This when is an expression, so
     * the compiler requires it to cover every value; the three branches do.
     */
    private fun sendCaptcha() {
        val userIdentifier = when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> CodeTemplateKey.DRIVER_REGISTRATION
            UserIdentifier.CAPTAIN -> CodeTemplateKey.CAR_CAPTAIN_REGISTRATION
            UserIdentifier.AGENT -> CodeTemplateKey.AGENT_REGISTRATION
        }
        handlePictureCaptcha(mBinding.phoneNumberEt.text.toString().trim(), userIdentifier, {
            // The timer is built with 60000 and 1000 as its two durations. The tick callback shows
            // the remaining time and makes the button unclickable; the finish callback restores
            // the label and clickability. start() returns the timer itself, which is what the
            // field keeps.
            bqCountDownTimer = BqCountDownTimer(
                mBinding.getCodeTv, 60000,
                1000,
                { tv, time ->
                    tv.text = "${time}秒后重发"
                    tv.isClickable = false
                },
                {
                    it.text = "获取验证码"
                    it.isClickable = true
                }
            ).start()
        })
    }

    /**
     * 设置可点击文字
     */
    private fun setAgreement() {
        // A transparent highlight stops a tapped link from leaving a colored background on the
        // text.
        mBinding.agreementTv.apply {
            highlightColor = Color.TRANSPARENT
        }.let {
            // Each setClickSpan styles the segment appended just before it in the link color, with
            // no underline, and opens that document's page in the web view when tapped.
            SpanUtils.with(it)
                .append("我已阅读并同意")
                .append("《用户服务协议》".apply { }).setClickSpan(
                    resources.getColor(R.color.color_ffff8629),
                    false
                ) {
                    openWebViewActivity(
                        "用户服务协议",
                        AgreementUrls.driverRegistrationBook()
                    )
                }
                .append("《用户服务协议》".apply { }).setClickSpan(
                    resources.getColor(R.color.color_ffff8629),
                    false
                ) {
                    // This segment repeats the label of the previous one but opens a different
                    // agreement URL. The same holds for the next segment.
                    openWebViewActivity(
                        "用户服务协议",
                        AgreementUrls.driverRegistrationBookHuaDian()
                    )
                }
                .append("《用户服务协议》".apply { })
                .setClickSpan(resources.getColor(R.color.color_ffff8629), false) {
                    openWebViewActivity("用户服务协议", AgreementUrls.driverRegistrationBookSHANGHAI())
                }
                .append("《隐私政策》").setClickSpan(
                    resources.getColor(R.color.color_ffff8629),
                    false
                ) {
                    openWebViewActivity("示例司机隐私政策", AgreementUrls.privacyUrl)
                }
                .append("《用户信息保护制度》").setClickSpan(
                    resources.getColor(R.color.color_ffff8629),
                    false
                ) {
                    openWebViewActivity("用户信息保护制度", AgreementUrls.userProtectRulesUrl)
                }
                .append("《驾驶员进入军工科研生产场所保密承诺书》").setClickSpan(
                    resources.getColor(R.color.color_ffff8629),
                    false
                ) {
                    openWebViewActivity("驾驶员进入军工科研生产场所保密承诺书", AgreementUrls.driverEnterProtectBookUrl)
                }
                .append("，未注册手机号将自动创建示例智慧物流以及示例司机账号。")
                .create()
        }
    }

    private fun showAgreementPop() {
        agreementPop.defaultShow(this, true, false)
    }

    override fun operationAction() {
        super.operationAction()
        mBinding.backIv.setOnClickListener {
            finish()
        }

        // Keeps isSelectAgreement equal to the checkbox for manual taps as well as programmatic
        // ones.
        mBinding.agreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            isSelectAgreement = isChecked
        }

        // The keyboard is hidden first. The phone number is validated locally before any captcha
        // request is sent.
        mBinding.getCodeTv.setOnClickListener {
            setHideKeyboard(this, mBinding.phoneNumberEt)
            val isPhone = isPhone(mBinding.phoneNumberEt.text.toString().trim())
            if (isPhone) {
                sendCaptcha()
            } else {
                toast(resources.getString(R.string.phone_number_error))
            }
        }

        // isChecked true：可见，false：不可见
        mBinding.pwdCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // HideReturnsTransformationMethod shows the password as plain text;
                // PasswordTransformationMethod masks it again.
                mBinding.pwdEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mBinding.pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        mBinding.pwdTwoCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mBinding.pwdTwoEt.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                mBinding.pwdTwoEt.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        // Restricts hardware and soft-key input on both password fields to ASCII digits and
        // letters.
        mBinding.pwdEt.keyListener = DigitsKeyListener.getInstance(
            "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM"
        )
        mBinding.pwdTwoEt.keyListener = DigitsKeyListener.getInstance(
            "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM"
        )

        // The when stops at the first failing check and shows one toast. For example, an empty
        // code with a valid phone reports only the missing code.
        mBinding.registerTv.setOnClickListener {
            val phoneNumber = mBinding.phoneNumberEt.text.toString().trim()
            val code = mBinding.codeEt.text.toString().trim()
            val pwd = mBinding.pwdEt.text.toString().trim()
            val pwdTwo = mBinding.pwdTwoEt.text.toString().trim()

            when {
                phoneNumber.isEmpty() -> {
                    toast(getString(R.string.register_phone_isnull))
                }

                !isPhone(phoneNumber) -> {
                    toast(getString(R.string.register_phone_error))
                }

                code.isEmpty() -> {
                    toast(getString(R.string.register_code_isnull))
                }

                pwd.isEmpty() -> {
                    toast(getString(R.string.register_pwd_isnull))
                }

                // The length is measured on the trimmed text, but the space check uses the raw
                // text. So "  abc12345" trims to 8 characters yet still fails because of its
                // leading spaces.
                pwd.length < 8 || mBinding.pwdEt.text.toString().contains(" ") -> {
                    toast(getString(R.string.register_pwd_error))
                }

                !isContainAll(pwd) -> {
                    toast(getString(R.string.register_pwd_check_error))
                }

                pwdTwo.isEmpty() -> {
                    toast(getString(R.string.register_pwd_two_isnull))
                }

                pwdTwo.length < 8 || mBinding.pwdTwoEt.text.toString().contains(" ") -> {
                    toast(getString(R.string.register_pwd_error))
                }

                !isContainAll(pwdTwo) -> {
                    toast(getString(R.string.register_pwd_check_error))
                }

                // Both entries have already passed the same length and composition checks; this
                // comparison only confirms that they match.
                pwd != pwdTwo -> {
                    toast(getString(R.string.register_pwd_pwd_two_error))
                }

                // Consent is already given, so the flow skips the agreement popup and goes
                // straight to the register confirmation.
                isSelectAgreement -> {
                    showRegisterPop()
                }

                else -> {
                    // Without consent, the agreement popup is shown. Registration continues only
                    // if the user agrees there.
                    showAgreementPop()
                }
            }
        }

        mBinding.loginTv.setOnClickListener {
            finish()
        }
        mBinding.bottomLayout.phoneTv.text = SessionManager.serviceTel
        mBinding.bottomLayout.phoneTv.setOnClickListener {
            callPhone(this, SessionManager.serviceTel)
        }
    }

    override fun operationData() {
        super.operationData()
        // Both fields start masked whatever state the visibility checkboxes are in.
        mBinding.pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
        mBinding.pwdTwoEt.transformationMethod = PasswordTransformationMethod.getInstance()
        // Assigning a new array replaces any filters the fields already had with
        // NoChineseInputFilter alone.
        mBinding.pwdEt.filters = arrayOf(NoChineseInputFilter())
        mBinding.pwdTwoEt.filters = arrayOf(NoChineseInputFilter())

        // Prefills the invitation field when FlutterMethodHandler already holds a non-empty code.
        // A null or empty code leaves the field as it is.
        val invitationCode = FlutterMethodHandler.invitationCode
        if (!invitationCode.isNullOrEmpty()) {
            mBinding.invitationEt.setText(invitationCode)
        }

        setAgreement()
    }

    override fun action(messageEvent: MessageEvent) {
        super.action(messageEvent)
        // Events can arrive while the activity is closing, so they are ignored then to avoid
        // touching its views.
        if (isFinishing || isDestroyed) {
            return
        }
        // For this message the invitation field is resynced. A null or blank code clears the
        // field, so the field never keeps a stale value.
        if (messageEvent.message == 950006) {
            val invitationCode = FlutterMethodHandler.invitationCode?.trim() ?: ""
            if (invitationCode.isNotEmpty()) {
                mBinding.invitationEt.setText(invitationCode)
            } else {
                mBinding.invitationEt.setText("")
            }
        }

    }

    /**
     * Reads the fields again at confirmation time rather than reusing the values checked in the
     * register click. Only the first password is sent.
     */
    fun gotoRegister() {
        val phoneNumber = mBinding.phoneNumberEt.text.toString().trim()
        val code = mBinding.codeEt.text.toString().trim()
        val pwd = mBinding.pwdEt.text.toString().trim()
        val invitationCode = mBinding.invitationEt.text.toString().trim()
        // The callback logs the stored phone number and opens the Flutter page "flutter_home" with
        // isNewUser set to true.
        loginRequest.requestRegisterWithStatus(phoneNumber, pwd, code, invitationCode, {
            Log.e("TAG========>", "gotoRegister: ${SessionManager.getUserPhone()}")
            FlutterNavigator.jumpFlutterPager(
                "flutter_home",
                mutableMapOf<String, Any>().apply { put("isNewUser", true) }
            )
        })
    }

    fun showRegisterPop() {
        registerPop.defaultShow(this, true, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown so its callbacks don't update views after the activity is
        // gone. This does nothing if no captcha was requested.
        bqCountDownTimer?.cancel()
    }
}
