/*
 * A centered popup shows a phone number, lets the user request an SMS code for it, and passes the
 * code they type to a confirm callback. Tapping the send label calls sendCode, which picks a
 * request route from requestCode. On success it starts a 60-second countdown on that label; on
 * failure it logs the error and hands it to the host activity. The countdown timer is shared
 * between the send handler and onDismiss, which stops it and restores the label.
 */
package com.brimerio.ghy.bq.mine.pop

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.BqCountDownTimer
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.handlePictureCaptcha
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import com.lxj.xpopup.core.CenterPopupView

class PhoneCodePop(
    val currentContent: BaseActivity<*>,
    val phoneCode: String,
    val requestCode: Int = 1
) : CenterPopupView(currentContent) {

    private val currentPhoneDesTv by lazy { findViewById<TextView>(R.id.currentPhoneDesTv) }
    private val smsCodeDesTv by lazy { findViewById<EditText>(R.id.smsCodeDesTv) }
    internal val sendMsgDes by lazy { findViewById<TextView>(R.id.sendMsgDes) }
    private val okTv by lazy { findViewById<TextView>(R.id.okTv) }
    private val cancelTv by lazy { findViewById<TextView>(R.id.cancelTv) }

    /**
     * Stays null until setConfirmClick is called. In that case a non-empty code still closes the
     * popup, but nothing receives the code.
     */
    private var confirmCallback: ((String) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    public override fun getImplLayoutId(): Int = R.layout.pop_phone_code

    override fun onDismiss() {
        super.onDismiss()
        // Cancelling here stops ticks from writing to the label after the popup closes. Resetting
        // the label lets a reused instance open showing the send label again.
        countDownTimer?.cancel()
        countDownTimer = null
        sendMsgDes.text = "获取验证码"
    }

    public override fun onCreate() {
        super.onCreate()
        currentPhoneDesTv.text = phoneCode
        cancelTv.setOnClickListener(::onCancelClick)
        sendMsgDes.setOnClickListener(::onSendMsgClick)
        okTv.setOnClickListener(::onOkClick)
    }

    /**
     * Dismissal starts before the cancel callback runs.
     */
    private fun onCancelClick(view: View) {
        dismiss()
        cancelCallback?.invoke()
    }

    /**
     * Null until the first successful send, and cleared again on dismiss.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun onSendMsgClick(view: View) {
        sendCode(phoneCode, {
            toast("验证码已发送请注意查收")
            // Each repeated send stops the previous timer first, so only one timer ever updates
            // the label.
            countDownTimer?.cancel()
            // The timer runs 60,000 ms in 1,000 ms ticks. The tick lambda writes its second
            // argument into the label, and the finish lambda restores the send text.
            countDownTimer = BqCountDownTimer(
                sendMsgDes,
                60 * 1000L,
                1000L,
                { tv, l ->
                    tv.text = "${l}秒后重发"
                    tv.setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1)
                },
                { tv ->
                    tv.text = "获取验证码"
                    tv.setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1)
                }
            ).also { it.start() }
        }, {
            // Fields missing from realError are logged as empty strings. The exception is then
            // passed to errorHandle with the host activity.
            BqLog.e(
                "networkManager ===> handleException: ", it.message ?: "",
                "requestUrl: ${it.realError?.requestUrl ?: ""} " +
                        " requestBody: ${it.realError?.requestBody ?: ""}" +
                        " errorMsg: ${it.realError?.errorMsg ?: ""} "
            )
            it.errorHandle(currentContent)
        })
    }

    private fun onOkClick(view: View) {
        smsCodeDesTv.text.toString().let {
            // TextUtils.isEmpty only rejects a zero-length string, so whitespace-only input gets
            // through.
            if (TextUtils.isEmpty(it)) {
                toast("请输入验证码")
                // Because let is inline, this return leaves onOkClick itself, and the popup stays
                // open.
                return
            }
            // The callback gets the code before the popup is dismissed.
            confirmCallback?.invoke(it)
            dismiss()
        }
    }

    // requestCode 1 sends the code directly, 2 goes through a picture captcha first
    private fun sendCode(
        phone: String,
        successCallback: () -> Unit,
        failCallback: (BQException) -> Unit
    ) {
        // Any other requestCode sends nothing and fires neither callback.
        when (requestCode) {
            1 -> loadEmpty({
                CommonIntent.requestSendCode(phone, CodeTemplateKey.WECHAT_UN_BIND)
            }, successCallback, failCallback)
            2 -> handlePictureCaptcha(currentContent, phone, CodeTemplateKey.DRIVER_REGISTRATION,
                successCallback, failCallback)
        }
    }

    fun setConfirmClick(confirmClick: (code: String) -> Unit) {
        this.confirmCallback = confirmClick
    }

    fun setCancelClick(cancelClick: () -> Unit) {
        this.cancelCallback = cancelClick
    }
}
