/*
 * Screen for changing the signed-in user's login password, either with an SMS code sent to the
 * account's phone or with the current password. The data load asks the repository whether a
 * password already exists and stores the answer in isHavePsd. The mode radio group reads that
 * flag. When it is false, the group forces code mode and shows an explanatory popup; otherwise it
 * sets isSendCodeMode. handleSubmit passes that mode to requestChangePhone, which picks the
 * matching repository call and, on success, toasts and routes to login. The get-code button starts
 * a 60-second countdown that onDestroy cancels.
 */
package com.brimerio.ghy.bq.login.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.changePassword.ChangePasswordRepository
import com.renvenia.commonLibrary.login.LoginRepository
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityChangePsdBinding
import com.brimerio.ghy.bq.utils.BqCountDownTimer
import com.brimerio.ghy.bq.utils.NoChineseInputFilter
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import app.numeric.CommonUtils
import app.platform.SessionManager

/**
 * The route path lets path-based navigation open this screen as well as the companion helper.
 */
@Route(path = "/user/changePsd")
class ChangePsdActivity : BaseActivityWithBinding<ActivityChangePsdBinding>() {

    companion object {
        /**
         * Uses a plain explicit intent with no extras; the phone, user name and identity shown
         * here all come from SessionManager.
         */
        fun startChangePsdActivity(context: Context) {
            val intent = Intent(context, ChangePsdActivity::class.java)
            context.startActivity(intent)
        }
    }


    /**
     * 倒计时
     */
    private var bqCountDownTimer: CountDownTimer? = null

    private fun backToLogin() {
        gotoLogin(this)
    }

    /**
     * All four fields are read whatever the mode, and requestChangePhone uses only the ones the
     * chosen mode needs; nothing is validated here before the request.
     */
    private fun handleSubmit() {
        // 获取用户输入的数据
        val verificationCode = mBinding.codeEt.text.toString()
        val existingPassword = mBinding.oldPsdEt.text.toString()
        // Only the new and confirm passwords are trimmed, so " abc1 " is sent as "abc1", while the
        // code and old password go out exactly as typed.
        val newPassword = mBinding.newPsdEt.text.toString().trim()
        val confirmPassword = mBinding.confirmPsdEt.text.toString().trim()


        // isSendCodeMode is read at submit time, so it reflects the last radio selection the
        // listener accepted.
        requestChangePhone(
            isSendCodeMode,
            newPassword,
            confirmPassword,
            verificationCode,
            existingPassword
        )
    }

    /**
     * 修改密码接口
     */
    private fun requestChangePhone(
        isSendCodeMode: Boolean,
        newPassword: String,
        confirmPassword: String,
        code: String,
        oldPassword: String
    ) {
        // The first lambda performs the request and the second runs after it succeeds.
        loadEmpty({
            // The two calls take their arguments in different orders: the code call takes new,
            // confirm and code, while the old-password call takes old, new and confirm.
            if (isSendCodeMode) {
                ChangePasswordRepository.requestChangePasswordWithCode(
                    newPassword, confirmPassword, code,
                )
            } else {
                ChangePasswordRepository.requestChangePasswordWithOldPassword(
                    oldPassword, newPassword, confirmPassword,
                )
            }
        }, {
            // 请求成功后提示用户并返回登录
            toast("修改成功!")
            backToLogin()
        })
    }


    /**
     * 发送验证码请求
     */
    private fun requestMessageCaptcha(phone: String, successCallback: () -> Unit) {
        // The template key selects the change-password SMS template; successCallback comes from
        // the get-code click handler, which uses it to start the countdown.
        loadEmpty(
            { LoginRepository.requestMessageCaptcha(phone, CodeTemplateKey.DOWNSTREAM_USER_CHANGE_PWD) },
            successCallback
        )
    }

    /**
     * 判断用户是否设置过密码
     */
    private var isHavePsd: Boolean = false

    /**
     * isHavePsd stays false until this response arrives, so an early tap on psdRb is treated as
     * "no password set".
     */
    private fun requestSearchUserPassword() {
        load({ ChangePasswordRepository.requestSearchUserPassword() }, {
            // Logs only whether a password exists, never the value itself.
            Log.e("TAG========>", "requestSearchUserPassword: ${!TextUtils.isEmpty(it)}")
            // 如果获取不到密码，说明没有设置过密码
            isHavePsd = !TextUtils.isEmpty(it)
        })
    }

    /**
     * 修改密码方式 true:使用手机验证码 false:使用原有密码
     */
    private var isSendCodeMode = true

    override fun operationAction() {
        super.operationAction()

        // Every mode change clears all four inputs, so text typed under one mode is never
        // submitted under the other.
        mBinding.selectMode.setOnCheckedChangeListener { group, checkedId ->
            mBinding.codeEt.setText("")
            mBinding.oldPsdEt.setText("")
            mBinding.newPsdEt.setText("")
            mBinding.confirmPsdEt.setText("")
            // Only an account that has a password may switch modes; each branch swaps the tab
            // backgrounds, shows one input group, hides the other and sets the submit mode.
            if (isHavePsd) {
                when (checkedId) {
                    R.id.codeRb -> {
                        mBinding.bottomClBg.setBackgroundResource(R.drawable.tag_bg_ffffff_right)
                        mBinding.codeRb.setBackgroundResource(R.drawable.tag_bg_ffffff_top)
                        mBinding.psdRb.setBackgroundColor(Color.TRANSPARENT)
                        mBinding.phoneMode.show()
                        mBinding.oldPsdLl.gone()
                        isSendCodeMode = true
                    }

                    R.id.psdRb -> {
                        mBinding.bottomClBg.setBackgroundResource(R.drawable.tag_bg_ffffff_left)
                        mBinding.psdRb.setBackgroundResource(R.drawable.tag_bg_ffffff_top)
                        mBinding.codeRb.setBackgroundColor(Color.TRANSPARENT)
                        mBinding.oldPsdLl.show()
                        mBinding.phoneMode.gone()
                        isSendCodeMode = false

                    }
                }
            } else {
                //没设置密码，只能使用手机验证码模式
                mBinding.selectMode.check(R.id.codeRb)
                // check(codeRb) above re-enters this listener with codeRb, which clears the fields
                // again and does nothing more, so the popup appears only for the original psdRb
                // event and isSendCodeMode keeps its value.
                if (checkedId == R.id.psdRb) {
                    // The blue colour applies to the bracketed user name segment just appended; a
                    // missing name shows as empty brackets.
                    val beforeContentPop: SpanUtils =
                        SpanUtils().append("检测到您当前账号：").append("\n").append("【${SessionManager.getUserName() ?: ""}】")
                            .setForegroundColor(Color.parseColor("#2C68FF"))
                            .append("没有设置过密码，请使用手机验证码进行密码设置")

                    // Empty title with a single acknowledge button, because the left button is
                    // hidden.
                    val baseClickPop = BaseDoubleConfigEntity(
                        "", contentSpanBuilder = beforeContentPop,
                        rightText = "我知道了",
                        leftBtnShow = false,
                    )
                    val phoneExitPop = BaseDoubleClickPop(
                        context = this,
                        config = baseClickPop
                    )
                    phoneExitPop.defaultShow(this, true)
                }
            }

        }
        // If the session has no phone number, the tap does nothing.
        mBinding.getCodeTv.setOnClickListener {
            SessionManager.getUserPhone()?.let { phone ->
                requestMessageCaptcha(phone) {
                    toast("验证码已发送请注意查收")
                    //  倒计时
                    bqCountDownTimer?.cancel()
                    // Any previous timer is cancelled first so two countdowns never write to the
                    // same TextView; 60 * 1000 ms at a 1000 ms interval gives about sixty ticks
                    // before the label resets.
                    bqCountDownTimer = BqCountDownTimer(
                        mBinding.getCodeTv, millisInFuture = 60 * 1000,
                        countDownInterval = 1000,
                        onTickCallback = { view, time ->
                            view.text = "${time}秒后重发"
                            view.setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1)
                        },
                        onFinishCallback = {
                            it.text = "获取验证码"
                            it.setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1)
                        }
                    ).apply {
                        start()
                    }
                }
            }
        }
        // Submission goes through handleSubmit, which sends whichever mode is currently selected.
        mBinding.confirm.setOnClickListener {
            handleSubmit()
        }
        // HideReturnsTransformationMethod shows the text plainly and PasswordTransformationMethod
        // masks it; the old-password and confirm toggles below follow the same pattern.
        mBinding.newPsdCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 显示密码
                mBinding.newPsdEt.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                // 隐藏密码
                mBinding.newPsdEt.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
        }
        mBinding.confirmPsdCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 显示密码
                mBinding.confirmPsdEt.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                // 隐藏密码
                mBinding.confirmPsdEt.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
        }
        mBinding.oldPsdCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 显示密码
                mBinding.oldPsdEt.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                // 隐藏密码
                mBinding.oldPsdEt.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
        }
    }

    /**
     * The only data load is the password-existence check that controls whether the mode switch is
     * allowed.
     */
    override fun operationData() {
        requestSearchUserPassword()
    }

    override fun operationView() {
        // Draws edge-to-edge behind a transparent status bar with dark icons for the light
        // background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 设置状态栏颜色为透明
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)

        // 状态栏文字使用深色，适配浅色背景
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }

        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "修改登录密码"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.userTypeDes.setImageResource(
            when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> R.mipmap.home_driver_fount_icon
                UserIdentifier.CAPTAIN -> R.mipmap.home_carcaptain_fount_icon
                UserIdentifier.AGENT -> R.mipmap.home_broker_fount_icon
            }
        )
        // SRC_IN tints the icon's opaque pixels with the given colour and keeps its shape.
        mBinding.userTypeDes.setColorFilter(
            ContextCompat.getColor(this, R.color.color_e6000000),
            PorterDuff.Mode.SRC_IN
        )
        // A missing phone number is masked as an empty string instead of failing.
        mBinding.userPhoneTv.text =
            "账号：" + CommonUtils.maskPhoneNumber(SessionManager.getUserPhone() ?: "")
        mBinding.oldPsdEt.transformationMethod = PasswordTransformationMethod.getInstance()
        mBinding.newPsdEt.transformationMethod = PasswordTransformationMethod.getInstance()
        mBinding.confirmPsdEt.transformationMethod = PasswordTransformationMethod.getInstance()
        // Assigning filters replaces any filters set in the layout, so these three fields carry
        // only NoChineseInputFilter; codeEt is left unfiltered.
        mBinding.oldPsdEt.filters =
            arrayOf<InputFilter>(NoChineseInputFilter())
        mBinding.newPsdEt.filters =
            arrayOf<InputFilter>(NoChineseInputFilter())
        mBinding.confirmPsdEt.filters =
            arrayOf<InputFilter>(NoChineseInputFilter())

        // Code mode is the default selection, matching the initial value of isSendCodeMode.
        mBinding.selectMode.check(R.id.codeRb)

    }

    /**
     * The timer is cancelled before super.onDestroy so its callbacks stop updating views of a
     * destroyed screen.
     */
    override fun onDestroy() {
        bqCountDownTimer?.cancel()
        bqCountDownTimer = null
        super.onDestroy()
    }
}
