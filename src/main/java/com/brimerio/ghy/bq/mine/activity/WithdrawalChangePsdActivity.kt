/*
 * Lets the signed-in user reset the withdrawal payment password by sending an SMS code to the
 * phone stored in the session, then submitting a new password, its confirmation and the code.
 * operationView sets up the status bar and toolbar and shows the phone number. operationAction
 * wires up the visibility toggles, the text watchers, the send-code button and the submit button.
 * All three text watchers feed confirmStatus, which gates the submit button. The countdown timer
 * field is set by the send-code flow and cancelled in onDestroy.
 */
package com.brimerio.ghy.bq.mine.activity

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.login.LoginRepository
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBilling
import com.renvenia.commonLibrary.withdrawBilling.WithdrawalPasswordRequestModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityWithdrawalChangePsdBinding
import com.brimerio.ghy.bq.utils.BqCountDownTimer
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast
import app.platform.SessionManager

@Route(path = "/withdrawal/withdrawalChangePsd")
class WithdrawalChangePsdActivity :
    BaseActivityWithBinding<ActivityWithdrawalChangePsdBinding>() {
    /**
     * Holds the countdown started after a successful code request. It stays null until the first
     * successful send.
     */
    private var bqCountDownTimer: CountDownTimer? = null
    override fun operationView() {
        super.operationView()
        // Lets content draw behind the status bar, which is made transparent next. The
        // light-status-bar flag keeps the bar's icons dark against the page.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
        //设置状态栏字体为黑色
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(
            resources.getColor(R.color.black)
        )
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        mBinding.toolbar.uiToolbarTitleTv.text = "重置支付密码"

        // When the session holds no phone, the field shows an empty string.
        mBinding.phoneEt.text = SessionManager.getUserPhone() ?: ""

    }

    override fun operationAction() {
        super.operationAction()
        // A checked box shows the new password as plain text. An unchecked box masks it.
        mBinding.newPsdCb.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                mBinding.newPsdEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mBinding.newPsdEt.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Swapping the transformation method can move the cursor, so this puts it back at the
            // end of the text.
            mBinding.newPsdEt.setSelection(mBinding.newPsdEt.text.length)
        }
        // This watcher and the two below all call confirmStatus after every edit. That way the
        // button state always reflects all three fields together.
        mBinding.newPsdEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                confirmStatus()
            }
        })
        mBinding.confirmPsdCb.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                mBinding.confirmPsdEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mBinding.confirmPsdEt.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            mBinding.confirmPsdEt.setSelection(mBinding.confirmPsdEt.text.length)
        }
        mBinding.confirmPsdEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                confirmStatus()
            }
        })

        mBinding.getCodeTv.setOnClickListener {
            // The code is sent to the session phone, not to the text in phoneEt. When the session
            // returns null, the click does nothing.
            SessionManager.getUserPhone()?.let { phone ->
                requestMessageCaptcha(phone) {
                    toast("验证码已发送请注意查收")
                    // The timer is created only in the success callback, so a failed request
                    // starts no countdown. With 60 * 1000 ms in total and a 1000 ms interval, the
                    // button ticks about sixty times before the finish callback resets it.
                    bqCountDownTimer = BqCountDownTimer(
                        mBinding.getCodeTv,
                        60 * 1000,
                        1000,
                        onTickCallback = { tv, time ->
                            tv?.text = time.toString() + "秒后重发"
                            tv?.setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1)
                        },
                        onFinishCallback = {
                            it?.text = "获取验证码"
                            it?.setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1)
                        }
                    )
                    bqCountDownTimer?.start()
                }
            }
        }
        mBinding.codeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                confirmStatus()
            }
        })
        mBinding.confirm.setOnClickListener {

            val newPsd = mBinding.newPsdEt.text.toString()
            val confirmPsd = mBinding.confirmPsdEt.text.toString()
            // Length is checked before equality. For example, "12345" and "123456" get the length
            // warning rather than the mismatch warning. Only two equal passwords of at least six
            // characters reach the code check.
            if (newPsd.length < 6 || confirmPsd.length < 6) {
                toast("密码位数不正确")
            } else if (!TextUtils.equals(newPsd, confirmPsd)) {
                toast("两次密码不一致")
            } else {
                val code = mBinding.codeEt.text.toString()
                // The button is enabled only when the code is non-empty, but the check is repeated
                // here before any request is made.
                if (TextUtils.isEmpty(code)) {
                    toast("请输入正确验证码")
                    return@setOnClickListener
                }
                // Both password strings are sent along with the code. The screen closes only when
                // the success callback runs.
                requestWithdrawalPassword(newPsd, confirmPsd, code) {
                    toast("操作成功")
                    finish()
                }

            }
        }
    }

    /**
     * Only checks that the fields are non-empty, not their length or whether they match. For
     * example, "1", "2" and "3" enable the button, and the click handler then rejects them.
     */
    private fun confirmStatus() {
        val newPsd = mBinding.newPsdEt.text.toString()
        val confirmPsd = mBinding.confirmPsdEt.text.toString()
        val code = mBinding.codeEt.text.toString()
        if (newPsd.isNotEmpty() && confirmPsd.isNotEmpty() && code.isNotEmpty()
        ) {
            mBinding.confirm.isEnabled = true
            mBinding.confirm.alpha = 1f

        } else {
            mBinding.confirm.isEnabled = false
            mBinding.confirm.alpha = 0.5f
        }
    }

    /**
     * Asks for an SMS code using the change-password template key. reqSuccessCallback runs only
     * through loadEmpty's successCallback.
     */
    private fun requestMessageCaptcha(
        phone: String,
        reqSuccessCallback: () -> Unit
    ) {
        this.loadEmpty(
            requestMethod = {
                LoginRepository.requestMessageCaptcha(
                    phone,
                    CodeTemplateKey.DOWNSTREAM_USER_CHANGE_PWD
                )
            },
            successCallback = {
                reqSuccessCallback()
            }
        )
    }


    private fun requestWithdrawalPassword(
        newPassword: String,
        confirmPassword: String,
        code: String,
        reqSuccessCallback: () -> Unit
    ) {
        // Passes isShowLoading = true, unlike the code request above, which leaves that argument
        // at its default.
        this.loadEmpty(
            requestMethod = {
                WithdrawBilling.requestWithdrawalPassword(
                    WithdrawalPasswordRequestModel(
                        code,
                        newPassword,
                        confirmPassword
                    )
                )
            },
            successCallback = {
                reqSuccessCallback()
            },
            isShowLoading = true
        )
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops later tick or finish callbacks from writing into
        // this destroyed screen's views.
        bqCountDownTimer?.cancel()
        super.onDestroy()
    }
}
