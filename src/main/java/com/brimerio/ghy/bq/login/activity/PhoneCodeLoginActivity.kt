/*
 * Runs the phone-number and SMS-code login screen. onCreate sets the status bar, picks a header
 * image by user role, builds the agreement popup and the agreement text, and then attaches
 * listeners. For drivers launched with a url, it also prefills the phone number from a lookup
 * request. To get a code, the user needs a valid phone number and an accepted agreement; a
 * successful send starts a 60-second countdown on the button. A completed code entry calls
 * loginRegister. countDownJob is the shared state: each new countdown cancels the previous one,
 * and onDestroy cancels it too.
 */
package com.brimerio.ghy.bq.login.activity

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import app.platform.SessionManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.renvenia.commonLibrary.login.LoginRepository
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityPhoneCodeLoginBinding
import com.brimerio.ghy.bq.login.net.LoginRequests
import com.brimerio.ghy.bq.login.pop.AgreementPop
import com.brimerio.ghy.bq.mine.pop.PhoneCodePop
import com.brimerio.ghy.bq.myview.codeview.VerificationCodeView
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.expandClickRegion
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isPhone
import com.brimerio.ghy.bq.utils.loginIntercept
import com.brimerio.ghy.bq.utils.setHideKeyboard
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/login/phoneCodeLogin")
class PhoneCodeLoginActivity : BaseActivity<ActivityPhoneCodeLoginBinding>() {

    /**
     * Null until initData creates it, so showAgreementPop does nothing before then.
     */
    private var agreementPop: AgreementPop? = null

    /**
     * Mirrors the checkbox and is also set when the popup is confirmed. A code is sent only when
     * this is true.
     */
    private var isSelectAgreement: Boolean = false

    /**
     * Holds the latest countdown so that a new countDown call or onDestroy can cancel it.
     */
    private var countDownJob: Job? = null

    /**
     * Filled from the "url" extra by the Autowired injector. initData parses it for driver lookup
     * parameters, and both login success paths pass it to loginIntercept.
     */
    @Autowired(name = "url")
    @JvmField
    var url: String? = null

    /**
     * Sent with the phone number and code in loginRegister.
     */
    @Autowired(name = "wecahrtCode")
    @JvmField
    var wecahrtCode: String? = null

    /**
     * Lazy, so the request helper is built on first use, once the activity instance exists.
     */
    val loginRequest: LoginRequests by lazy {
        LoginRequests(this)
    }

    private fun initClick() {
        mBinding.backIv.setOnClickListener { finish() }
        mBinding.agreementCheckBox.expandClickRegion(100)
        mBinding.agreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            isSelectAgreement = isChecked
        }
        mBinding.phoneNumberEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any non-empty text enables the get-code button. The phone format is checked only on
            // click, through isPhone.
            override fun afterTextChanged(editable: Editable?) {
                if ((editable.toString().isNotEmpty())) {
                    mBinding.phoneCodeGetCodeTv.isEnabled = true
                    mBinding.phoneCodeGetCodeTv.setTextColor(resources.getColor(R.color.white))
                } else {
                    mBinding.phoneCodeGetCodeTv.isEnabled = false
                    mBinding.phoneCodeGetCodeTv.setTextColor(resources.getColor(R.color.color_ffa8abb2))
                }
            }

        })
        mBinding.verificationCodeView.setOnCodeFinishListener(object :
            VerificationCodeView.CodeInputListener {
            // A null content is ignored. Otherwise the keyboard is hidden and the full code goes
            // straight to loginRegister.
            override fun onComplete(view: View?, content: String?) {
                content?.let {
                    setHideKeyboard(this@PhoneCodeLoginActivity, mBinding.phoneNumberEt)
                    loginRegister(it)
                }
            }

            // The clear control is visible only while at least one code character is entered.
            override fun onTextChange(view: View?, content: String?) {
                content?.let {
                    if (it.isNotEmpty()) {
                        mBinding.codeClearTv.show()
                    } else {
                        mBinding.codeClearTv.gone()
                    }
                }
            }

        })
        mBinding.codeClearTv.setOnClickListener {
            mBinding.verificationCodeView.setEmpty()
        }
        // Checks run in order: hide the keyboard, validate the trimmed number, then check the
        // agreement. If the agreement is unchecked, the popup opens, and its confirm path checks
        // the box and sends the code.
        mBinding.phoneCodeGetCodeTv.setOnClickListener {
            setHideKeyboard(this@PhoneCodeLoginActivity, mBinding.phoneNumberEt)
            if (isPhone(mBinding.phoneNumberEt.text.toString().trim())) {
                if (isSelectAgreement) {
                    sendCaptcha()
                } else {
                    showAgreementPop()
                }
            } else {
                toast(resources.getString(R.string.phone_number_error))
            }
        }
        // Shows the service number from SessionManager and dials it on tap.
        mBinding.bottomLayout.phoneTv.text = SessionManager.serviceTel
        mBinding.bottomLayout.phoneTv.setOnClickListener {
            callPhone(this,SessionManager.serviceTel)
        }
    }

    private fun initData() {
        agreementPop = AgreementPop(this)
        // Only a confirm acts here; any other choice leaves the box unchecked and sends nothing.
        agreementPop?.setOnItemClick(object : AgreementPop.OnItemClickListener{
            override fun onItemClick(isConfirm: Boolean) {
                if(isConfirm){
                    isSelectAgreement = true
                    mBinding.agreementCheckBox.isChecked = true
                    sendCaptcha()
                }
            }
        })

        setAgreement()

        // The phone prefill runs only for the DRIVER role with a non-empty url.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            url?.let {
                if (it.isNotEmpty()) {
                    val uri = Uri.parse(url)
                    Log.e("url", "url: ${uri.scheme}://${uri.host}${uri.path}")
                    val idCardNumber = uri.getQueryParameter("identityCardNum")
                        ?.replace(" ", "+")//需要手动进行编码，否则身份证中的+号会被截取为空格
                    val accessToken = uri.getQueryParameter("accessToken")

                    // Logs only whether each parameter is present, masking the values.
                    Log.e("url", "idCardNumber: ${if (idCardNumber != null) "***" else null}, accessToken: ${if (accessToken != null) "***" else null}")
                    // Launched on Main, so the loading indicator and the setText run on the UI
                    // thread while the request runs on IO. A missing parameter is sent as an empty
                    // string. Only BQException is caught, and hideLoading runs on both the success
                    // and catch paths.
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            showLoading()
                            val driverPhone = withContext(Dispatchers.IO) {
                                LoginRepository.requestDriverPhoneBy(
                                    idCardNumber ?: "",
                                    accessToken ?: ""
                                )
                            }
                            hideLoading()
                            // Setting the text fires the TextWatcher from initClick, which enables
                            // the get-code button.
                            mBinding.phoneNumberEt.setText(driverPhone)
                        } catch (e: BQException) {
                            hideLoading()
                        }

                    }
                }
            }
        }
    }

    private fun initView() {
        // Roles other than these three keep the layout's default header image.
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> mBinding.topIv.setImageResource(R.mipmap.driver_role_bg)
            UserIdentifier.CAPTAIN -> mBinding.topIv.setImageResource(R.mipmap.leader_role_bg)
            UserIdentifier.AGENT -> mBinding.topIv.setImageResource(R.mipmap.agent_role_bg)
            else -> {}
        }
    }

    private fun setStatusBarColor() {
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.color_ffff6f0c)
        val windowController =
            WindowCompat.getInsetsController(window, window.decorView)
        // False means light status-bar icons, which suit the orange background.
        windowController.isAppearanceLightStatusBars = false
    }

    private fun showAgreementPop() {
        agreementPop?.defaultShow(this, true, false)
    }

    /**
     * Cancels any running countdown, then ticks on IO about once a second and pushes each update
     * to Main. Each tick shows the code view and a disabled grey button labelled with the seconds
     * left. The returned job is also stored in countDownJob.
     */
    fun countDown(): Job {
        countDownJob?.cancel()
        return CoroutineScope(Dispatchers.IO).launch {
            val endTime = System.currentTimeMillis() + 60000
            while (System.currentTimeMillis() < endTime) {
                val currentTime = System.currentTimeMillis()
                // Rounded half-up, so 59,600 ms left gives 59.6, shown as "60s", and 59,400 ms
                // gives "59s".
                val timeDifferenceSeconds = (endTime - currentTime).toDouble() / 1000
                val timeDifferenceSecondsBigDecimal =
                    BigDecimal(timeDifferenceSeconds).setScale(0, BigDecimal.ROUND_HALF_UP)
                withContext(Dispatchers.Main) {
                    mBinding.verificationCodeView.show()
                    mBinding.phoneCodeGetCodeTv.text =
                        resources.getString(R.string.phone_code_repeat_get_code) + " (" + timeDifferenceSecondsBigDecimal + "s)"
                    mBinding.phoneCodeGetCodeTv.setTextColor(resources.getColor(R.color.color_ffa8abb2))
                    mBinding.phoneCodeGetCodeTv.isEnabled = false
                }
                delay(1000) // 等待1秒
                if (endTime - currentTime <= 0) {
                    withContext(Dispatchers.Main) {
                        mBinding.phoneCodeGetCodeTv.text =
                            resources.getString(R.string.phone_code_get_code)
                        mBinding.phoneCodeGetCodeTv.isEnabled = true
                        mBinding.phoneCodeGetCodeTv.setTextColor(resources.getColor(R.color.white))
                    }
                    break
                }
            }

            // Runs once the 60-second window has passed, restoring the button's label, white text
            // and enabled state.
            withContext(Dispatchers.Main) {
                mBinding.phoneCodeGetCodeTv.text =
                    resources.getString(R.string.phone_code_get_code)
                mBinding.phoneCodeGetCodeTv.isEnabled = true
                mBinding.phoneCodeGetCodeTv.setTextColor(resources.getColor(R.color.white))
            }
        }.also { countDownJob = it }

    }

    /**
     * Sends the trimmed phone number, the code and wecahrtCode. On success, a DRIVER with no
     * accessData must pass a second code through PhoneCodePop before loginIntercept(url, false).
     * Every other success shows the green success text and passes isNewUser to loginIntercept. On
     * failure, the red fail text is shown.
     */
    fun loginRegister(code: String) {
        loginRequest.requestLoginRegister(
            mBinding.phoneNumberEt.text.toString().trim(),
            code,
            wecahrtCode,
            successCallback = {
                if (SessionManager.accessData == null && SessionManager.userIdentifier == UserIdentifier.DRIVER){
                    val phoneCodePop = PhoneCodePop(
                        this@PhoneCodeLoginActivity,
                        mBinding.phoneNumberEt.text.toString().trim(), 2
                    )
                    phoneCodePop.setConfirmClick {
                        loginRequest.requestLoginDriverCaptcha(
                            mBinding.phoneNumberEt.text.toString().trim(),
                            it,
                            {
                                loginIntercept(url, false)
                            })
                    }
                    phoneCodePop.defaultShow(this@PhoneCodeLoginActivity, true, false)
                }else{
                    mBinding.codeTestTv.text =
                        resources.getText(R.string.phone_code_code_test_success)
                    mBinding.codeTestTv.show()
                    mBinding.codeTestTv.setTextColor(resources.getColor(R.color.color_ff08B562))
                    loginIntercept(url, it.isNewUser)
                }
            },
            failCallback = { exception ->
                mBinding.codeTestTv.show()
                mBinding.codeTestTv.text =
                    resources.getText(R.string.phone_code_code_test_fail)
                mBinding.codeTestTv.setTextColor(resources.getColor(R.color.color_ffEB2829))
                if (exception.code == null || exception.code != -1) {
                    BaseDoubleClickPop(
                        this, BaseDoubleConfigEntity(
                            title = "提示",
                            content = exception.message,
                            rightText = "确定",
                            rightColor = "#e6000000",
                            leftBtnShow = false
                        )
                    ).defaultShow(this@PhoneCodeLoginActivity, true, false)
                }
            })
    }

    /**
     * initView and initData run before initClick. The driver prefill coroutine is dispatched to
     * Main later, so the TextWatcher is already attached when the phone number arrives.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStatusBarColor()
        initView()
        initData()
        initClick()
    }

    override fun onDestroy() {
        // Stops the countdown so it no longer updates views after destroy.
        countDownJob?.cancel()
        countDownJob = null
        super.onDestroy()
    }


    /**
     * Uses the DOWNSTREAM_USER template. The countdown starts only in the success callback, so a
     * failed send leaves the button as it was.
     */
    fun sendCaptcha() {
        loginRequest.requestMessageCaptcha(
            mBinding.phoneNumberEt.text.toString().trim(),
            CodeTemplateKey.DOWNSTREAM_USER,
            {
                countDown()
            }
        )
    }

    /**
     * Builds one TextView of clickable document links. Each link opens a web view with its title
     * and an AgreementUrls address. The transparent highlight stops a tapped link from showing a
     * coloured background.
     */
    fun setAgreement() {
        mBinding.agreementTv.setHighlightColor(Color.TRANSPARENT)
        val builder = SpanUtils.with(mBinding.agreementTv)
            .append("我已阅读并同意")
            .append("《用户服务协议》")
            .setClickSpan(
                resources.getColor(R.color.color_ffff8629),
                false
            ) {
                openWebViewActivity("用户服务协议",AgreementUrls.driverRegistrationBook())
            }
            .append("《用户服务协议》")
            .setClickSpan(
                resources.getColor(R.color.color_ffff8629),
                false
            ) {
                openWebViewActivity("用户服务协议",AgreementUrls.driverRegistrationBookHuaDian())
            }.append("《用户服务协议》")
            .setClickSpan(
                resources.getColor(R.color.color_ffff8629),
                false
            ) {
                openWebViewActivity("用户服务协议",AgreementUrls.driverRegistrationBookSHANGHAI())
            }
            .append("《隐私政策》")
            .setClickSpan(
                resources.getColor(R.color.color_ffff8629),
                false
            ) {
                openWebViewActivity("示例司机隐私政策",AgreementUrls.privacyUrl)
            }
            .append("《用户信息保护制度》")
            .setClickSpan(
                resources.getColor(R.color.color_ffff8629),
                false
            ) {
                openWebViewActivity("用户信息保护制度",AgreementUrls.userProtectRulesUrl)
            }
        // Drivers get one extra linked document before the closing sentence. Both branches end
        // with create(), which applies the spans to agreementTv.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            builder
                .append("《驾驶员进入军工科研生产场所保密承诺书》")
                .setClickSpan(resources.getColor(R.color.color_ffff8629), false) {
                    openWebViewActivity("驾驶员进入军工科研生产场所保密承诺书",AgreementUrls.driverEnterProtectBookUrl)
                }
                .append("，未注册手机号将自动创建示例智慧物流以及示例司机账号。")
                .create()
        } else {
            builder.append("，未注册手机号将自动创建示例智慧物流以及示例司机账号。")
                .create()
        }
    }

}
