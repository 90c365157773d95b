/*
 * Asks the user for an 18-character ID number and checks it with the server, using the message
 * token passed in through routing. On success it forwards a serialized change-pay-password request
 * to the next screen. The text watcher enables the send button only while the field is non-empty,
 * and the click handler checks the length before calling requestVerifyIdCar, whose callback builds
 * the JSON. The screen closes itself when a FORGET_PSD_FINISH event arrives on the main thread.
 */
package com.brimerio.ghy.bq.payment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import app.numeric.CommonUtils
import app.platform.SessionManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.changePassword.ChangePasswordRepository
import com.renvenia.commonLibrary.changePassword.ChangePayPasswordRequestModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityPaymentVerificationBinding
import com.brimerio.ghy.bq.router.path.openPaymentChangePsdActivity
import com.brimerio.ghy.bq.utils.MessageEvent
import com.brimerio.ghy.bq.utils.MsgType
import app.network2.JsonHolder
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.toast
import kotlinx.serialization.encodeToString
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/user/paymentVerification")
class PaymentVerificationActivity : BaseActivityWithBinding<ActivityPaymentVerificationBinding>() {


    /**
     * Injected from the "message" route extra and copied unchanged, possibly null, into the
     * request model's message field.
     */
    @Autowired(name = "message")
    @JvmField
    var mMessage: String? = null

    /**
     * When this is null, tapping the send button does nothing: no request is made and no toast is
     * shown.
     */
    @Autowired(name = "messageToken")
    @JvmField
    var mMessageToken: String? = null

    /**
     * Runs the repository call through load and passes its String result to successCallback, where
     * it becomes the cardToken.
     */
    private fun requestVerifyIdCar(idCar: String, messageToken: String, successCallback: (String) -> Unit) {
        this.load({
            ChangePasswordRepository.requestVerifyIdCar(idCar, messageToken)
        }, successCallback)
    }


    /**
     * An EventBus subscriber, delivered on the main thread, and every other message type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeCurrentPager(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            MsgType.FORGET_PSD_FINISH -> {
                finish()
            }
        }
    }

    override fun operationAction() {
        super.operationAction()
        mBinding.userCar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            // Only emptiness decides the button state, so "123" enables the button, but the click
            // handler later rejects it because of its length.
            override fun afterTextChanged(editable: Editable?) {
                val inputNumber = editable.toString()
                if (inputNumber.isNotEmpty()) {
                    mBinding.sendMsgTv.apply {
                        setBackgroundResource(R.drawable.tag_bg_ff8629)
                        isEnabled = true
                        setTextColor(getColor(R.color.white))
                    }
                } else {
                    mBinding.sendMsgTv.apply {
                        setBackgroundResource(R.drawable.tag_bg_f3f3f3)
                        isEnabled = false
                        setTextColor(getColor(R.color.color_ffAFB7D1))
                    }
                }
            }

        })
        mBinding.sendMsgTv.setOnClickListener {
            val idCar = mBinding.userCar.text.toString()
            // Only the length is checked, with no check of the characters: 17 or 19 characters
            // show the error toast, while any 18 characters go to the server.
            if (!TextUtils.isEmpty(idCar) && idCar.length == 18) {
                mMessageToken?.let { messageToken ->
                    requestVerifyIdCar(idCar, messageToken) { cardToken ->
                        JsonHolder.json.encodeToString(
                            ChangePayPasswordRequestModel().apply {
                                // Combines the typed card, the server-issued cardToken, the routed
                                // token and the message into one JSON string, which is opened with
                                // the "INPUT_SET_PSD" mode.
                                this.card = idCar
                                this.cardToken = cardToken
                                this.messageToken = messageToken
                                this.message = mMessage
                            }
                        ).also { requestJson ->
                            openPaymentChangePsdActivity(
                                "INPUT_SET_PSD",
                                requestJson
                            )
                        }
                    }
                }
            } else {
                toast("身份证号位数有误")
            }
        }
    }

    override fun operationView() {
        super.operationView()
        // Lets content draw behind the status bar, and the next two lines make the bar transparent
        // with dark icons so it stays readable.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView)
            .setAppearanceLightStatusBars(true)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        mBinding.toolbar.uiToolbarTitleTv.text = "输入身份证号"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        // Falls back to an empty string when no user name is stored, so maskName always receives a
        // non-null value.
        mBinding.tipDes.text = "输入${CommonUtils.maskName(SessionManager.userName ?: "")}的身份账号，已验证身份"
    }
}
