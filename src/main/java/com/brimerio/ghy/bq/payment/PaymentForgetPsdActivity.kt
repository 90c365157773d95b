/*
 * Lets a logged-in user reset the payment password by getting an SMS code at the stored phone
 * number and verifying it. operationView sets up a transparent status bar with dark icons, the
 * toolbar and the masked phone number. operationAction wires the send button to sendMessage and
 * wires the code input's completion to checkCode. A successful send starts a 60-second countdown
 * on the button. A successful verification opens the payment verification screen with the returned
 * token and the entered code. The page finishes when a FORGET_PSD_FINISH event arrives, and
 * onDestroy cancels any running countdown.
 */
package com.brimerio.ghy.bq.payment

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.changePassword.ChangePasswordRepository
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.networkManager.BQException
import app.numeric.CommonUtils
import app.platform.SessionManager
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityPaymentForgetPsdBinding
import com.brimerio.ghy.bq.myview.codeview.VerificationCodeView
import com.brimerio.ghy.bq.router.path.openPaymentVerificationActivity
import com.brimerio.ghy.bq.utils.BqCountDownTimer
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.MessageEvent
import com.brimerio.ghy.bq.utils.MsgType
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/user/paymentForgetPsd")
class PaymentForgetPsdActivity : BaseActivityWithBinding<ActivityPaymentForgetPsdBinding>() {

    /**
     * Filled from the "title" intent extra by the injector below; if it stays null, the toolbar
     * falls back to the default title.
     */
    @JvmField
    @Autowired(name = "title")
    var title: String? = null

    private var downTimer: BqCountDownTimer? = null

    /**
     * Null content sends no request. The input is cleared on both success and failure, so the user
     * can type a new code.
     */
    private fun checkCode(code: String?) {
        code?.let {
            // Inside successCallback, `it` is the String returned by verification rather than the
            // entered code, so messageToken gets the token and message gets the code.
            requestVerifyCode(code, successCallback = {
                mBinding.verificationCodeView.setEmpty()
                openPaymentVerificationActivity(messageToken = it, message = code)
            }, failCallback = {
                mBinding.verificationCodeView.setEmpty()
            })
        }
    }

    /**
     * Asks for an SMS using the payment-password template key; the success callback receives no
     * value.
     */
    private fun requestSendCode(phone: String, successCallback: () -> Unit) {
        loadEmpty({
            CommonIntent.requestSendCode(phone, CodeTemplateKey.SMS_SET_PAYPWD)
        }, successCallback)
    }

    /**
     * The success callback gets the String result of verification, and the failure callback gets a
     * BQException.
     */
    private fun requestVerifyCode(
        message: String, successCallback: (String) -> Unit,
        failCallback: (BQException) -> Unit
    ) {
        load({
            ChangePasswordRepository.requestVerifyCode(
                message
            )
        }, successCallback = successCallback, failCallback = failCallback)
    }


    private fun sendMessage() {
        // A null or empty stored phone shows a re-login toast and stops before any request is
        // made.
        if (TextUtils.isEmpty(SessionManager.getUserPhone())) {
            toast("请重新登录后重试！")
            return
        }
        // The `!!` relies on the empty check above. The countdown is built only after the send
        // request succeeds and runs 60,000 ms with 1,000 ms ticks.
        requestSendCode(SessionManager.getUserPhone()!!, successCallback = {
            downTimer = BqCountDownTimer(mBinding.sendMsgTv, 60_000, 1000L, onTickCallback = { v, l ->
                v.run {
                    mBinding.tipDes.show()
                    // The button text shows the remaining value that the timer passes as `l` on
                    // each tick.
                    text = "${l}秒后重发"
                    setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1)
                }
            }, onFinishCallback = { v ->
                mBinding.tipDes.gone()
                v.apply {
                    text = "获取验证码"
                    setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1)
                }
            }).also { it.start() }
        })
    }

    /**
     * Runs on the main thread because it finishes the activity; any other message type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeCurrentPager(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            // event code that closes this page
            MsgType.FORGET_PSD_FINISH -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it makes no further tick or finish callbacks on this page's
        // views.
        downTimer?.cancel()
    }

    override fun operationAction() {
        super.operationAction()
        mBinding.run {
            sendMsgTv.setOnClickListener {
                sendMessage()
            }
            verificationCodeView.setOnCodeFinishListener(object :
                VerificationCodeView.CodeInputListener {
                override fun onComplete(view: View?, content: String?) {
                    checkCode(content)
                }

                override fun onTextChange(view: View?, content: String?) {
                }
            })
        }
    }

    override fun operationView() {
        super.operationView()
        // Draws content behind the system bars; the transparent colour and light-status-bar flag
        // keep the icons readable on a light background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val wic = WindowCompat.getInsetsController(window, window.decorView)
        wic.isAppearanceLightStatusBars = true

        mBinding.run {
            toolbar.uiToolbarBackIv.setOnClickListener {
                finish()
            }
            // Uses the routed title when one was passed, otherwise the default forgot-password
            // title.
            toolbar.uiToolbarTitleTv.text = title ?: "忘记支付密码"
            toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
            // With no stored phone, an empty string is passed to the masking helper.
            phoneTv.text = CommonUtils.maskPhoneNumber(SessionManager.getUserPhone() ?: "")
        }
    }
}
