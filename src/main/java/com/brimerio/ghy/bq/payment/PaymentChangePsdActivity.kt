/*
 * Runs a two-stage payment password change, where the same screen is opened twice with a different
 * stage value. In the "INPUT_CHECK_PSD" stage the user enters the current password, which is
 * verified through ChangePasswordRepository. On success, this screen opens another copy of itself
 * for a result, in the "INPUT_SET_PSD" stage, passing a JSON model that holds the old password.
 * That copy collects the new password twice through psdLv, compares the two entries and sends the
 * change request. It then returns RESULT_OK, which makes the first copy finish as well.
 */
package com.brimerio.ghy.bq.payment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.changePassword.ChangePasswordRepository
import com.renvenia.commonLibrary.changePassword.ChangePayPasswordRequestModel
import com.renvenia.networkManager.BQException
import app.platform.SessionManager
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityPaymentChangePsdBinding
import com.brimerio.ghy.bq.myview.codeview.VerificationCodeView
import com.brimerio.ghy.bq.router.path.openPaymentChangePsdActivityForResult
import com.brimerio.ghy.bq.utils.MessageEvent
import com.brimerio.ghy.bq.utils.MsgType
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast
import app.network2.JsonHolder
import com.lxj.xpopup.util.KeyboardUtils
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.greenrobot.eventbus.EventBus

@Route(path = "/user/paymentChangePsd")
class PaymentChangePsdActivity : BaseActivityWithBinding<ActivityPaymentChangePsdBinding>() {


    /**
     * Selects the stage, and only the two literal values above have any effect. Any other value
     * leaves the texts blank and makes submitComplete do nothing.
     */
    @JvmField
    @Autowired(name = "paymentType")
    var paymentHandle: String? = null

    /**
     * Holds a JSON-encoded ChangePayPasswordRequestModel, which operationIntent decodes. In the
     * set stage it carries passwordOld, as built in handleCheckPsd.
     */
    @JvmField
    @Autowired(name = "paramsJson")
    var paramsJson: String? = null

    /**
     * Request code used when this screen opens its set-stage copy, and matched again in
     * onActivityResult.
     */
    private val PAYMENT_CHANGE_PSD_CODE = 1

    /**
     * Holds the first entry of the new password. A null or empty value means the first entry is
     * still awaited.
     */
    private var psdLv: MutableLiveData<String> = MutableLiveData()

    /**
     * Stays null when paramsJson is absent, and then handleNewPsd sends no change request.
     */
    private var changePayPasswordRequestModel: ChangePayPasswordRequestModel? =
        null

    override fun operationIntent() {
        super.operationIntent()
        // Decoding happens here so the model exists before any completed code entry reaches
        // handleNewPsd.
        if (intent != null && !paramsJson.isNullOrEmpty()) {
            paramsJson?.let {
                changePayPasswordRequestModel = JsonHolder.json.decodeFromString<ChangePayPasswordRequestModel>(it)
            }
        }
    }

    override fun operationView() {
        super.operationView()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        // In the set stage, the heading depends on whether a first entry is already stored in
        // psdLv.
        val pages = when (paymentHandle) {
            "INPUT_CHECK_PSD" -> {
                Triple("修改密码", "修改密码", "请输入支付密码，以验证身份")
            }

            "INPUT_SET_PSD" -> {
                if (TextUtils.isEmpty(psdLv.value)) {
                    Triple("输入新密码", "请输入新密码", "")
                } else {
                    Triple("输入新密码", "请再次输入密码", "")
                }
            }

            else -> Triple("", "", "")
        }
        mBinding.toolbar.uiToolbarTitleTv.text = pages.first
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        mBinding.changePsdTitle.text = pages.second
        mBinding.changePsdTip.text = pages.third
    }

    override fun operationAction() {
        super.operationAction()
        mBinding.verificationCodeView.setOnCodeFinishListener(object :
            VerificationCodeView.CodeInputListener {
            override fun onComplete(view: View?, content: String?) {
                submitComplete(content)
            }

            override fun onTextChange(view: View?, content: String?) {

            }

        })
        // Every change to psdLv clears the code view for the next entry and switches the heading
        // between the first-entry and repeat prompts.
        psdLv.observe(this) {
            mBinding.changePsdTitle.text = if (TextUtils.isEmpty(it)) {
                mBinding.verificationCodeView.setEmpty()
                "请输入新密码"
            } else {
                mBinding.verificationCodeView.setEmpty()
                "请再次输入密码"
            }
        }
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "com.brimerio.ghy.bq.base.BaseActivityWithBinding"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for PAYMENT_CHANGE_PSD_CODE closes the check stage, so the user leaves
        // both screens at once.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PAYMENT_CHANGE_PSD_CODE -> {
                    finish()
                }
            }
        }
    }

    private fun submitComplete(password: String?) {
        if (paymentHandle == "INPUT_CHECK_PSD") {
            handleCheckPsd(password)
        } else if (paymentHandle == "INPUT_SET_PSD") {
            handleNewPsd(password)
        }
    }

    private fun handleNewPsd(password: String?) {
        // The first completed entry is only stored. Because postValue delivers on the main thread
        // later, the observer resets the view afterwards.
        if (TextUtils.isEmpty(psdLv.value)) {
            psdLv.postValue(password)
        } else {
            // For example, entering "123456" then "123456" sends the request. Entering "123456"
            // then "654321" posts "" and restarts at the first-entry prompt.
            if (TextUtils.equals(password, psdLv.value)) {
                if (!TextUtils.isEmpty(password)) {
                    changePayPasswordRequestModel?.let {
                        it.password = password
                        requestChangePayPassword(it) {
                            // The event is posted before the OK result is set and the screen
                            // finishes. This finish triggers onActivityResult in the check-stage
                            // copy.
                            EventBus.getDefault()
                                .post(MessageEvent(MsgType.FORGET_PSD_FINISH))
                            setResult(RESULT_OK, Intent())
                            finish()
                        }
                    }

                }
            } else {
                psdLv.postValue("")
                KeyboardUtils.hideSoftInput(window)
                toast("两次输入的密码不一致,请重新输入")
            }
        }
    }

    private fun handleCheckPsd(password: String?) {
        // With no stored uid, the user sees a prompt to log in again and no request is made.
        val uid = SessionManager.uid
        if (TextUtils.isEmpty(uid)) {
            KeyboardUtils.hideSoftInput(window)
            toast("请重新登录后重试！")
        } else {
            // A null entry sends no check request.
            password?.let { oldPassword ->
                requestCheckPayPassword(uid = uid!!, password = oldPassword,
                    successCallback = {
                        mBinding.verificationCodeView.setEmpty()
                        openPaymentChangePsdActivityForResult(
                            this, PAYMENT_CHANGE_PSD_CODE,
                            "INPUT_SET_PSD",
                            JsonHolder.json.encodeToString(
                                ChangePayPasswordRequestModel().apply {
                                    // Only the old password is set here. The set stage fills in
                                    // password once both entries match.
                                    passwordOld = oldPassword
                                }
                            )
                        )
                    }, failCallback = {
                        mBinding.verificationCodeView.setEmpty()
                    }
                )
            }

        }
    }

    /**
     * Delegates the check call to loadEmpty. The callbacks passed in by handleCheckPsd clear the
     * code view on both success and failure.
     */
    private fun requestCheckPayPassword(
        uid: String,
        password: String,
        successCallback: () -> Unit,
        failCallback: (exception: BQException) -> Unit
    ) {
        loadEmpty(
            requestMethod = { ChangePasswordRepository.requestCheckPayPassword(uid = uid, password = password) },
            successCallback = successCallback,
            failCallback = failCallback
        )
    }

    /**
     * The success callback receives a string named newAccessToken, which handleNewPsd ignores.
     */
    private fun requestChangePayPassword(
        changePayPasswordRequestModel: ChangePayPasswordRequestModel,
        successCallback: (newAccessToken: String) -> Unit
    ) {
        load(
            requestMethod = { ChangePasswordRepository.requestChangePayPassword(payPasswordRequestModel = changePayPasswordRequestModel) },
            successCallback = successCallback
        )
    }

}
