/*
 * Runs the account-deactivation check screen. Tapping the get-code button sends an SMS code to the
 * session phone, and only a successful send enables confirm and starts a 60-second countdown on
 * that button. Confirm sends the phone and the typed code to the deactivation service, and a true
 * result leads to login. The countdown timer is shared with onDestroy, which cancels it.
 */
package com.brimerio.ghy.bq.accountsafety

import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.commonLibrary.user.DriverDeactivateRequestModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityLogOffCheckBinding
import com.brimerio.ghy.bq.utils.BqCountDownTimer
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast
import app.numeric.CommonUtils
import app.platform.SessionManager

@Route(path = "/user/logOffCheck")
class LogOffCheckActivity : BaseActivityWithBinding<ActivityLogOffCheckBinding>() {

    /**
     * Kept as a field so onDestroy can cancel it. Each successful code request replaces it with a
     * new timer.
     */
    var bqCountDownTimer: CountDownTimer? = null

    override fun operationAction() {

        super.operationAction()
        mBinding.getCodeTv.setOnClickListener {
            if (!SessionManager.getUserPhone().isNullOrEmpty()) {

                // The non-null assertion relies on the check just above, and the phone is read
                // from the session again here.
                requestMessageCaptcha(SessionManager.getUserPhone()!!) {

                    toast("验证码已发送请注意查收")

                    // Confirm starts disabled in operationView and is enabled only once a code has
                    // been sent.
                    mBinding.confirm.setBackgroundResource(R.drawable.log_off_confirm_bg)
                    mBinding.confirm.isEnabled = true

                    // The timer runs 60 * 1000 ms in 1000 ms ticks, so the label counts down from
                    // about 60. The finish callback restores the original text, background and
                    // colour.
                    bqCountDownTimer =
                        BqCountDownTimer(mBinding.getCodeTv, 60 * 1000, 1000, onTickCallback = { tv, s ->

                            tv.text = "${s}秒后重发"
                            tv.setBackgroundResource(R.drawable.log_off_get_code_unable_bg)
                            tv.setTextColor(Color.parseColor("#8590A2"))
                        }, onFinishCallback = { tv ->
                            tv.text = "获取验证码"
                            tv.setBackgroundResource(R.drawable.log_off_get_code_bg)
                            tv.setTextColor(Color.parseColor("#FF751A"))

                        })
                    bqCountDownTimer!!.start()

                }
            } else {
                toast("手机号码不能为空")
            }
        }

        mBinding.customerTv.setOnClickListener {
            callPhone(this, SessionManager.serviceTel)
        }

        mBinding.confirm.setOnClickListener {
            val code: String = mBinding.codeEt.text.toString()
            if (TextUtils.isEmpty(code)) {
                toast("请输入验证码")
                return@setOnClickListener
            }
            // The phone comes from the session, not from the screen, and is sent together with the
            // typed code.
            requestDeactivateNew(
                DriverDeactivateRequestModel(
                    SessionManager.getUserPhone()!!,
                    code,
                )
            ) {
                // Comparing with true accepts the nullable result, so null or false shows nothing
                // and stays on this screen.
                if (true == it) {
                    toast("操作成功！")
                    gotoLogin(this)
                }
            }
        }
    }

    private fun requestDeactivateNew(
        driverDeactivateRequestModel: DriverDeactivateRequestModel,
        successCallback: (Boolean?) -> Unit
    ) {
        // The service call is wrapped by load, which passes its result straight to the callback.
        load({ DriverAccountService.requestDeactivateNew(driverDeactivateRequestModel) }, { successCallback(it) })
    }

    /**
     * 注销账号获取验证码
     */
    private fun requestMessageCaptcha(
        phone: String, successCallback: () -> Unit
    ) {
        // The callback takes no arguments, so only completion is reported.
        loadEmpty(
            requestMethod = { CommonIntent.requestSendCode(phone, CodeTemplateKey.DRIVER_CANCEL) },
            successCallback
        )
    }

    override fun operationView() {

        super.operationView()

        // Draws edge to edge under a transparent status bar, with dark status-bar icons for a
        // light background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }

        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        mBinding.toolbar.uiToolbarTitleTv.text = "注销账号验证"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))

        // Shows the masked number, or null text when there is no session phone.
        mBinding.phoneTv.text = SessionManager.getUserPhone()?.let { CommonUtils.maskPhoneNumber(it) }
        mBinding.confirm.isEnabled = false
    }

    override fun onDestroy() {
        // Cancelled before super so no further ticks update views of a destroyed activity.
        bqCountDownTimer?.cancel()
        bqCountDownTimer = null
        super.onDestroy()
    }
}
