/*
 * Verifies the signed-in user's stored phone number by SMS code before opening the phone-change
 * screen. Tapping the get-code button sends a code to the SessionManager phone, using a template
 * chosen by the user identifier, and then starts a 60-second countdown on that button. Confirm
 * checks the typed code and opens the change-phone screen only when the check returns true. The
 * countdown is kept in a field so onDestroy can cancel it.
 */
package com.brimerio.ghy.bq.login.activity

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.login.LoginRepository
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityCheckPhoneBinding
import com.brimerio.ghy.bq.router.path.openChangePhoneActivity
import com.brimerio.ghy.bq.utils.BqCountDownTimer
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast
import app.numeric.CommonUtils
import app.platform.SessionManager

@Route(path = "/user/checkPhone")
class CheckPhoneActivity : BaseActivityWithBinding<ActivityCheckPhoneBinding>() {
    /**
     * Holds the countdown started after each successful send, so onDestroy can cancel it.
     */
    private var bqCountDownTimer: CountDownTimer? = null

    /**
     * Runs the send request through loadEmpty and calls success after it completes, which is what
     * starts the countdown.
     */
    private fun requestMessageCaptcha(phone: String, success: () -> Unit) {
        loadEmpty({
            CommonIntent.requestSendCode(
                phone, when (SessionManager.userIdentifier) {
                    UserIdentifier.DRIVER -> CodeTemplateKey.DRIVER_REGISTRATION
                    UserIdentifier.CAPTAIN -> CodeTemplateKey.CAR_CAPTAIN_REGISTRATION
                    UserIdentifier.AGENT -> CodeTemplateKey.AGENT_REGISTRATION
                }
            )
        }, success)
    }

    private fun requestMessageCaptchaCheck(
        mobile: String, captchaCode: String, success: (Boolean) -> Unit
    ) {
        // load passes the Boolean result to success, and the confirm handler treats true as a
        // matching code.
        load({ LoginRepository.requestMessageCaptchaCheck(mobile, captchaCode) }, success)
    }

    override fun operationAction() {
        super.operationAction()
        mBinding.getCodeTv.setOnClickListener {
            // When no phone is stored, the tap does nothing, and no request or countdown starts.
            SessionManager.getUserPhone()?.let {
                requestMessageCaptcha(it) {
                    "验证码已发送请注意查收".toast()
                    // 60000 ms with 1000 ms ticks gives about 60 label updates. The tick callback
                    // writes the count i into the label, and the finish callback restores the
                    // get-code text.
                    bqCountDownTimer = BqCountDownTimer(mBinding.getCodeTv, 60000L, 1000L,
                        { tv, i -> tv.text = "${i}秒后重发"; tv.setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1) },
                        { tv -> tv.text = "获取验证码"; tv.setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1) }).apply {
                        start()
                    }
                }
            }
        }
        mBinding.confirm.setOnClickListener {
            val code = mBinding.codeEt.text.toString()
            // An empty code stops here with a toast, before any network call.
            if (TextUtils.isEmpty(code)) {
                "请输入验证码".toast()
                return@setOnClickListener
            }
            // A missing phone falls back to an empty string, and the check still runs with it.
            requestMessageCaptchaCheck(SessionManager.getUserPhone() ?: "", code) {
                if (it) {
                    openChangePhoneActivity()
                } else {
                    "验证码错误".toast()
                }
            }
        }
    }

    override fun operationView() {
        // Draws edge to edge behind a transparent status bar with dark status icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
        mBinding.apply {
            toolbar.apply {
                uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
                uiToolbarBackIv.setOnClickListener {
                    finish()
                }
                uiToolbarTitleTv.text = "修改手机号"
                uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
            }
            // Shows the stored number masked, or the masked empty string when none is stored.
            phoneEt.text = CommonUtils.maskPhoneNumber(SessionManager.getUserPhone() ?: "")
            // A zero highlight color stops the clickable span from flashing a highlight when
            // tapped.
            notCodeHint.highlightColor = 0
            notCodeHint.highlightColor = 0
            // Only the second appended piece is clickable. Tapping it opens a confirm popup, and
            // confirming dials SessionManager.serviceTel.
            SpanUtils.with(notCodeHint)
                .append("收不到验证码？").append("联系客服").setClickSpan(
                    resources.getColor(R.color.color_ffff8629),
                    false
                ) {
                    val text = "拨打 ${SessionManager.serviceTel}?"
                    BaseDoubleClickPop(this@CheckPhoneActivity, BaseDoubleConfigEntity(text)).apply {
                        setConfirmClick {
                            callPhone(this@CheckPhoneActivity, SessionManager.serviceTel)
                        }
                    }.defaultShow(this@CheckPhoneActivity,true,false)
                }.create()
        }
    }

    override fun onDestroy() {
        // The timer is cancelled before super.onDestroy so its callbacks stop updating the button
        // after the activity is gone.
        bqCountDownTimer?.cancel()
        bqCountDownTimer = null
        super.onDestroy()
    }
}
