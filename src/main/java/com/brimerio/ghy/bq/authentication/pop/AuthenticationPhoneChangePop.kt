/*
 * A centered popup lets the signed-in user replace their phone number after confirming a new one
 * with an SMS code. The send-code label checks the typed number and asks for a code, then starts a
 * 60-second resend countdown. The confirm label checks the number again plus a code, then runs the
 * change and the refresh of account data. Both requests pass through loadEmpty with success and
 * failure callbacks, and failures are logged and handed to errorHandle. The caller learns the
 * outcome only through the callbacks it registers with the two setters.
 */
package com.brimerio.ghy.bq.authentication.pop

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import app.numeric.InputValidator
import app.platform.SessionManager
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.changePhone.PhoneChangeRepository
import com.renvenia.commonLibrary.login.LoginRepository
import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.BqCountDownTimer
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.click.setSafeClickListener
import com.brimerio.ghy.bq.utils.log.BqLog
import com.lxj.xpopup.core.CenterPopupView

/**
 * The activity is kept so each failure callback can pass it to errorHandle.
 */
class AuthenticationPhoneChangePop(val activity: Activity): CenterPopupView(activity) {

    /**
     * Views are looked up lazily, on first use, so they resolve only after onCreate has inflated
     * the layout from getImplLayoutId.
     */
    private val okTv by lazy { findViewById<TextView>(R.id.okTv) }
    private val cancelTv by lazy { findViewById<TextView>(R.id.cancelTv) }
    private val currentPhoneDesTv by lazy { findViewById<TextView>(R.id.currentPhoneDesTv) }
    /**
     * Despite its name, this is the EditText where the user types the new number.
     */
    private val newtPhoneDesTv by lazy { findViewById<EditText>(R.id.newtPhoneDesTv) }
    private val smsCodeDesTv by lazy { findViewById<EditText>(R.id.smsCodeDesTv) }
    private val sendMsgDes by lazy { findViewById<TextView>(R.id.sendMsgDes) }

    /**
     * Holds the single running resend countdown, which is cancelled before a new one is made and
     * cleared in onDismiss.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Invoked with the new phone and the SMS code only after changePhone succeeds; if it is null,
     * success just dismisses.
     */
    private var confirmClick: ((phone: String, code: String) -> Unit)? = null
    private var cancelClick: (() -> Unit)? = null

    /**
     * Asks for an SMS code for the given number, passing the request and both callbacks to
     * loadEmpty.
     */
    private fun sendCaptcha(
        phone: String,
        successCallback: () -> Unit,
        failCallback: (BQException) -> Unit
    ) {

        loadEmpty(
            {
                // The SMS template depends on the role of the signed-in user
                val requestType = when (SessionManager.userIdentifier) {
                    UserIdentifier.DRIVER -> CodeTemplateKey.DRIVER_REGISTRATION
                    UserIdentifier.CAPTAIN -> CodeTemplateKey.CAR_CAPTAIN_REGISTRATION
                    UserIdentifier.AGENT -> CodeTemplateKey.AGENT_REGISTRATION
                }
                LoginRepository.requestMessageCaptcha(phone, requestType)
            },
            successCallback,
            failCallback
        )
    }

    /**
     * Runs the token request and the two refresh requests in order inside one loadEmpty block, so
     * successCallback covers the whole sequence.
     */
    fun changePhone(
        mobile: String,
        smsCode: String,
        successCallback: () -> Unit,
        failCallback: (BQException) -> Unit
    ) {
        loadEmpty(
            {
                // Log in with the new number, then refresh the cached user data
                PhoneChangeRepository.requestTokenByPhoneWithCode(mobile, smsCode)
                // These refreshes come after the token request in the same block.
                DriverAccountService.requestUserInfo()
                DriverAccountService.requestUserStatus()
            },
            successCallback,
            failCallback
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_authentication_phone_change
    }

    override fun onCreate() {
        super.onCreate()

        currentPhoneDesTv.text = SessionManager.getUserPhone()

        cancelTv.setOnClickListener {

            // The popup is dismissed before the cancel callback runs, so onDismiss has already
            // reset the countdown.
            dismiss()

            cancelClick?.invoke()

        }

        sendMsgDes.setSafeClickListener(1000L) {
            val phone = newtPhoneDesTv.text.toString()

            // The checks run in order (empty, invalid format, same as the current number), and the
            // first one that fails shows a toast and stops before any request.
            if (TextUtils.isEmpty(phone)) {
                toast("请输入更换手机号")
                return@setSafeClickListener
            }

            if (!InputValidator.isValidMobile(phone)) {
                toast("请输入正确的手机号")
                return@setSafeClickListener
            }


            // TextUtils.equals also accepts a null stored phone, so a missing session number never
            // matches.
            if (TextUtils.equals(SessionManager.getUserPhone(), phone)) {
                toast("请输入其他手机号")
                return@setSafeClickListener
            }

            sendCaptcha(
                phone = phone, successCallback = {


                    toast("验证码已发送请注意查收")
                    countDownTimer?.cancel()
                    countDownTimer = BqCountDownTimer(
                        sendMsgDes, 60000, 1000,
                        { text, mil -> text.text = "${mil}秒后重发"
                            text.setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1)
                        }, { text ->
                            text.text = "获取验证码"
                            text.setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1)
                        });
                    countDownTimer?.start()
                }, failCallback = {

                    BqLog.e(
                        "networkManager ===> handleException: ",
                        it.message ?: "",
                        "requestUrl: ${it.realError?.requestUrl ?: ""}  requestBody: ${it.realError?.requestBody ?: ""} errorMsg: ${it.realError?.errorMsg ?: ""} "
                    )
                    it.errorHandle(activity)

                }
            )
        }

        // Confirm repeats the three phone checks, because the number may have been edited after
        // the code was sent, and then requires a non-empty code without checking its format.
        okTv.setSafeClickListener(1000L) {
            val phone = newtPhoneDesTv.text.toString()

            if (TextUtils.isEmpty(phone)) {
                toast("请输入更换手机号")
                return@setSafeClickListener
            }

            if (!InputValidator.isValidMobile(phone)) {
                toast("请输入正确的手机号")
                return@setSafeClickListener
            }


            if (TextUtils.equals(SessionManager.getUserPhone(), phone)) {
                toast("请输入其他手机号")
                return@setSafeClickListener
            }

            val smsCode = smsCodeDesTv.text.toString()

            if (TextUtils.isEmpty(smsCode)) {
                toast("请输入验证码")
                return@setSafeClickListener
            }

            changePhone(
                phone,
                smsCode,
                successCallback = {
                    confirmClick?.invoke(phone, smsCode)
                    dismiss()
                },
                failCallback = {

                    BqLog.e(
                        "networkManager ===> handleException: ",
                        it.message ?: "",
                        "requestUrl: ${it.realError?.requestUrl ?: ""}  requestBody: ${it.realError?.requestBody ?: ""} errorMsg: ${it.realError?.errorMsg ?: ""} "
                    )
                    it.errorHandle(activity)

                }
            )

        }

    }

    /**
     * Stopping the timer here keeps it from ticking into a hidden popup, and the label is reset so
     * a reopened popup starts fresh.
     */
    override fun onDismiss() {
        super.onDismiss()
        countDownTimer?.cancel()
        countDownTimer = null
        sendMsgDes.text = "获取验证码"
    }

    /**
     * The callbacks are read when a click happens, so they can be set at any point before the user
     * clicks.
     */
    fun setCancelClick(cancelClick: () -> Unit) {
        this.cancelClick = cancelClick
    }

    fun setConfirmClick(confirmClick: (String, String) -> Unit) {
        this.confirmClick = confirmClick
    }

}
