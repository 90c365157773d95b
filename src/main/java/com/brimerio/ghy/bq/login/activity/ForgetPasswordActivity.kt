/*
 * Runs a password reset by phone: the user gets an SMS code after a picture captcha, then enters a
 * new password twice. onCreate sets up the status bar, a header image chosen by role, the password
 * masks and input filters, and the click handlers, in that order. The get-code button checks the
 * phone number and calls sendCaptcha. The captcha callback starts countDown, which disables that
 * button for 60 seconds. The coroutine is kept in countDownJob so onDestroy can cancel it. The OK
 * button checks the inputs in a fixed order, then sends the reset request off the main thread and
 * closes the screen on success.
 */
package com.brimerio.ghy.bq.login.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.LoginRepository
import com.renvenia.networkManager.BQException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityForgetPasswordBinding
import com.brimerio.ghy.bq.login.net.LoginRequests
import com.brimerio.ghy.bq.router.path.openRealNameAccountActivity
import com.brimerio.ghy.bq.utils.NoChineseInputFilter
import com.brimerio.ghy.bq.utils.handlePictureCaptcha
import com.brimerio.ghy.bq.utils.isContainAll
import com.brimerio.ghy.bq.utils.isPhone
import com.brimerio.ghy.bq.utils.setHideKeyboard
import com.brimerio.ghy.bq.utils.toast
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.platform.SessionManager

@Route(path = "/login/forgetPassword")
class ForgetPasswordActivity : BaseActivity<ActivityForgetPasswordBinding>() {
    val loginRequest = LoginRequests(this)
    /**
     * Set by countDown through also, so it holds the most recent countdown; onDestroy cancels it
     * so the loop stops writing to mBinding once the screen is gone.
     */
    private var countDownJob: Job? = null

    private fun initClick() {
        mBinding.backIv.setOnClickListener {
            finish()
        }
        mBinding.realNameAccountRecoveryTv.setOnClickListener {
            openRealNameAccountActivity()
        }
        // The keyboard is hidden first, and only a number that passes isPhone reaches sendCaptcha;
        // otherwise only a toast appears.
        mBinding.getCodeTv.setOnClickListener {
            setHideKeyboard(this, mBinding.phoneNumberEt)
            if (isPhone(mBinding.phoneNumberEt.text.toString().trim())) {
                sendCaptcha()
            } else {
                toast(resources.getString(R.string.phone_number_error))
            }
        }
        //处理输入
        mBinding.pwdCheckBox.setOnCheckedChangeListener { _, isCheck ->
            if (isCheck) {
                mBinding.pwdEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mBinding.pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        mBinding.pwdTwoCheckBox.setOnCheckedChangeListener { _, isCheck ->
            if (isCheck) {
                mBinding.pwdTwoEt.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                mBinding.pwdTwoEt.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        // The checks run in order and the first failure shows its toast and returns, so only one
        // message appears per tap.
        mBinding.okTv.setOnClickListener {
            val phoneNumber = mBinding.phoneNumberEt.text.toString().trim()
            val code = mBinding.codeEt.text.toString().trim()
            val pwd = mBinding.pwdEt.text.toString().trim()
            val pwdTwo = mBinding.pwdTwoEt.text.toString().trim()
            if (phoneNumber.isNullOrEmpty()) {
                toast(getString(R.string.register_phone_isnull))
                return@setOnClickListener
            }
            if (!isPhone(phoneNumber)) {
                toast(getString(R.string.register_phone_error))
                return@setOnClickListener
            }
            if (code.isNullOrEmpty()) {
                toast(getString(R.string.register_code_isnull))
                return@setOnClickListener
            }
            if (pwd.isNullOrEmpty()) {
                toast(getString(R.string.register_pwd_isnull))
                return@setOnClickListener
            }
            // Length uses the trimmed text, but the space check uses the raw field. For example, "
            // Abcd1234" trims to 8 characters, yet it is still rejected because the raw text
            // contains a space.
            if (pwd.length < 8 || mBinding.pwdEt.text.toString().contains(" ")) {
                toast(getString(R.string.register_pwd_error))
                return@setOnClickListener
            }
            // The trimmed pwd must pass isContainAll; pwdTwo gets the same length, space and
            // isContainAll checks below.
            if (!isContainAll(pwd)) {
                toast(getString(R.string.register_pwd_check_error))
                return@setOnClickListener
            }
            if (pwdTwo.isNullOrEmpty()) {
                toast(getString(R.string.register_pwd_two_isnull))
                return@setOnClickListener
            }
            if (pwdTwo.length < 8 || mBinding.pwdTwoEt.text.toString().contains(" ")) {
                toast(getString(R.string.register_pwd_error))
                return@setOnClickListener
            }
            if (!isContainAll(pwdTwo)) {
                toast(getString(R.string.register_pwd_check_error))
                return@setOnClickListener
            }
            // Equality is checked last, so the mismatch message only appears once both entries are
            // valid on their own.
            if (pwd != pwdTwo) {
                toast(getString(R.string.register_pwd_pwd_two_error))
                return@setOnClickListener
            }
            when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> {

                }

                UserIdentifier.CAPTAIN -> {

                }

                UserIdentifier.AGENT -> {

                }

                else -> {}
            }
            // The coroutine runs on Main so showLoading, toast and finish touch the UI thread,
            // while the request itself is switched to IO. Only BQException is caught, and it goes
            // to handleException.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    showLoading()
                    withContext(Dispatchers.IO) {
                        LoginRepository.requestUpdatePassword(phoneNumber, pwd, pwdTwo, code)
                    }
                    hideLoading()
                    toast(getString(R.string.update_pwd_success))
                    finish()
                } catch (e: BQException) {
                    handleException(e)
                }
            }
        }
    }

    /**
     * Assigning filters replaces any filters already on the two fields with NoChineseInputFilter
     * alone.
     */
    private fun initData() {
        mBinding.pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
        mBinding.pwdTwoEt.transformationMethod = PasswordTransformationMethod.getInstance()
        // 设置EditText只允许输入非中文字符
        mBinding.pwdEt.filters = arrayOf(NoChineseInputFilter())
        mBinding.pwdTwoEt.filters = arrayOf(NoChineseInputFilter())
    }

    /**
     * Picks the header image for the current role; any other role leaves topIv as laid out.
     */
    private fun initView() {
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> {
                Glide.with(this)
                    .load(R.mipmap.driver_role_bg)
                    .apply(RequestOptions.bitmapTransform(RoundedTransform(2, 8)))
                    .into(mBinding.topIv)
            }

            UserIdentifier.CAPTAIN -> {
                Glide.with(this)
                    .load(R.mipmap.leader_role_bg)
                    .apply(RequestOptions.bitmapTransform(RoundedTransform(2, 8)))
                    .into(mBinding.topIv)
            }

            UserIdentifier.AGENT -> {
                Glide.with(this)
                    .load(R.mipmap.agent_role_bg)
                    .apply(RequestOptions.bitmapTransform(RoundedTransform(2, 8)))
                    .into(mBinding.topIv)
            }

            else -> {}
        }
    }

    /**
     * Lets content draw behind the status bar. Setting isAppearanceLightStatusBars to false asks
     * for light status bar icons over the colored bar.
     */
    private fun setStatusBarColor() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            false
    }

    /**
     * Counts down on IO with a fixed end time 60000 ms ahead. Each pass takes the remaining
     * milliseconds, turns them into seconds rounded half up and writes the label on Main. For
     * example, 59500 ms becomes 59.5 s, shown as 60s. The pass then waits one second.
     */
    @SuppressLint("SetTextI18n")
    fun countDown(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            val millisInFuture = (1000 * 60).toLong()
            val countDownInterval = 1000L
            val futureTime = System.currentTimeMillis() + millisInFuture

            while (System.currentTimeMillis() < futureTime) {
                val timeLeft = futureTime - System.currentTimeMillis()
                val secondsLeft = timeLeft / 1000.0
                withContext(Dispatchers.Main) {
                    mBinding.getCodeTv.text = "${
                        BigDecimal(secondsLeft).setScale(
                            0,
                            BigDecimal.ROUND_HALF_UP
                        )
                    }s后 ${resources.getString(R.string.register_repeat_get_code)}"
                    // The button is made unclickable on every tick, so it cannot send another code
                    // during the countdown.
                    mBinding.getCodeTv.isClickable = false
                }
                delay(countDownInterval)
                // timeLeft was measured before the delay, so this branch is rarely reached. A last
                // pass at 400 ms shows "0s" and then the while condition fails, so the loop
                // usually ends by its own condition.
                if (timeLeft <= 0) {
                    withContext(Dispatchers.Main) {
                        mBinding.getCodeTv.text =
                            resources.getString(R.string.phone_code_get_code)
                        mBinding.getCodeTv.isClickable = true
                    }
                    break
                }
            }
            // Runs however the loop ends, so the button always gets its label and clickability
            // back after the countdown.
            withContext(Dispatchers.Main) {
                mBinding.getCodeTv.text = resources.getString(R.string.phone_code_get_code)
                mBinding.getCodeTv.isClickable = true
            }
        }.also { countDownJob = it }
    }

    /**
     * initData sets the masks and filters before initClick attaches the checkbox listeners that
     * change them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initData()
        initClick()
    }

    override fun onDestroy() {
        // The countdown is cancelled before super.onDestroy so no more ticks reach the binding.
        countDownJob?.cancel()
        super.onDestroy()
    }

    /**
     * Passes the trimmed phone number and the FORGET_PWD template. The countdown only starts from
     * the callback handed to handlePictureCaptcha, not directly here.
     */
    fun sendCaptcha() {
        handlePictureCaptcha(mBinding.phoneNumberEt.text.toString().trim(), CodeTemplateKey.FORGET_PWD, {
            countDown()
        })
    }
}
