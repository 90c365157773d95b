/*
 * A bottom popup that collects a new phone number and an SMS code and hands both to a
 * caller-supplied callback. Requesting a code checks the phone number first, then asks for the
 * code through the picture-captcha flow. The SMS template is picked from the current user's role.
 * A successful request starts a 60-second resend countdown on the get-code button. A failed one is
 * logged and passed to the shared error handler. Confirm, cancel and close all dismiss the popup,
 * and dismissing always stops the countdown.
 */
package com.brimerio.ghy.bq.authentication.pop

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.numeric.InputValidator
import app.platform.SessionManager
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.BqCountDownTimer
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.handlePictureCaptcha
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.BottomPopupView

/**
 * The activity is both the popup's context and the host passed to captcha handling and error
 * handling.
 */
class RealNamePhoneChangePop(val activity: BaseActivity<*>) : BottomPopupView(activity) {

    private val okTv: TextView by lazy { findViewById(R.id.ok_tv) }
    private val cancelTv: TextView by lazy { findViewById(R.id.cancel_tv) }
    private val closeIv: ImageView by lazy { findViewById(R.id.cole_iv) }
    /**
     * Despite its name, this field holds the phone number that both the get-code and confirm paths
     * validate.
     */
    private val pwdNumberEt: EditText by lazy { findViewById(R.id.phone_number_et) }
    private val codeEt: EditText by lazy { findViewById(R.id.code_et) }
    private val getCodeTv: TextView by lazy { findViewById(R.id.get_code_tv) }

    /**
     * Non-null only after a successful code request and until dismissal, so at most one countdown
     * writes to getCodeTv.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_real_name_change_phone
    }

    override fun onCreate() {
        super.onCreate()
        cancelTv.setOnClickListener { onCancelClick(it) }
        closeIv.setOnClickListener { onCloseClick(it) }
        getCodeTv.setOnClickListener { onGetCodeClick(it) }
        okTv.setOnClickListener { onOkClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
        cancelClick?.invoke()
    }

    private fun onCloseClick(view: View) {
        dismiss()
        cancelClick?.invoke()
    }

    private fun onGetCodeClick(view: View) {

        // Trimming keeps stray spaces from failing the mobile-number check.
        var phone = pwdNumberEt.text.toString().trim()

        // Only the first failing check shows a toast: an empty number reports emptiness, not a bad
        // format.
        when {
            TextUtils.isEmpty(phone) -> toast("请输入手机号")
            !InputValidator.isValidMobile(phone) -> toast("请输入正确的手机号")

            else -> {

                requestSmsCode(phone, successCallback = {
                    toast("验证码已发送请注意查收")
                    // 在验证码请求成功后，启动CountDownTimer
                    countDownTimer?.cancel()
                    countDownTimer = BqCountDownTimer(getCodeTv,
                        60_000,
                        1000,
                        { view, mills ->
                            val text = "${mills}秒后重发"
                            view.text = text
                            view.setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1)
                        },
                        {
                            it.text = "获取验证码"
                            it.setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1)
                        })

                    countDownTimer!!.start()
                }, failCallback = { error ->
                    val errInfo = error.message.orEmpty()
                    val requestSubInfo =
                        "requestUrl: ${error.realError?.requestUrl.orEmpty()} "
                    val requestBody: String = error.realError?.requestBody ?: ""
                    val errorMsg: String = error.realError?.errorMsg ?: ""

                    val requestInfo =
                        "$requestSubInfo requestBody: $requestBody errorMsg: $errorMsg "

                    BqLog.e("networkManager ===> handleException: ", errInfo, requestInfo)
                    error.errorHandle(activity)
                })
            }
        }
    }

    private fun onOkClick(view: View) {
        var phone = pwdNumberEt.text.toString().trim()
        var code = codeEt.text.toString().trim()

        when {
            TextUtils.isEmpty(phone) -> toast("请输入手机号")
            !InputValidator.isValidMobile(phone) -> toast("请输入正确的手机号")
            // The code is only checked for being non-empty; its length and content are left to the
            // confirm callback's receiver.
            TextUtils.isEmpty(code) -> toast("请输入验证码")

            else -> {
                // If no confirm callback was set, the popup still closes and the input is dropped.
                confirmClick?.invoke(phone, code)
                dismiss()
            }
        }
    }

    /**
     * Both callbacks stay null until their setters are called, and null callbacks are skipped.
     */
    private var confirmClick: ((String, String) -> Unit)? = null
    private var cancelClick: (() -> Unit)? = null

    fun setConfirmClick(confirmClick: (String, String) -> Unit) {
        this.confirmClick = confirmClick
    }

    override fun onDismiss() {
        super.onDismiss()
        countDownTimer?.cancel()
        countDownTimer = null
        // Only the label text is reset here. The countdown's callbacks set the background
        // themselves.
        getCodeTv.text = "获取验证码"
    }

    fun setCancelClick(cancelClick: () -> Unit) {
        this.cancelClick = cancelClick
    }

    private fun requestSmsCode(
        phone: String,
        successCallback: () -> Unit,
        failCallback: (BQException) -> Unit
    ) {
        // The when covers every UserIdentifier value, so each role gets its own registration
        // template.
        val key: CodeTemplateKey = when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> CodeTemplateKey.DRIVER_REGISTRATION
            UserIdentifier.CAPTAIN -> CodeTemplateKey.CAR_CAPTAIN_REGISTRATION
            UserIdentifier.AGENT -> CodeTemplateKey.AGENT_REGISTRATION
        }
        handlePictureCaptcha(activity, phone, key, successCallback, failCallback)
    }

}
