/*
 * Collects a name and ID number for account recovery, checks them locally, then sends them to a
 * real-name check before starting face verification. A tap on the confirm button drives the whole
 * chain: the click handler validates both fields, onSubmit asks requestAuthenticationValid for the
 * server check, its success callback calls gotoFace, and RetrieveCallback receives the face result
 * and opens the retrieve screen. The name and card number travel through each step as parameters
 * rather than being kept as activity state.
 */
package com.brimerio.ghy.bq.login.activity

import android.os.Bundle
import android.text.InputFilter
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.identification.DriverRealNameAuthRequestModel
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.networkManager.BQException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.entity.RetrieveEntity
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityRealNameAccountBinding
import com.brimerio.ghy.bq.router.path.openRealNameAuthenticationAccountRetrieveActivity
import com.brimerio.ghy.bq.utils.NoChineseInputFilter
import com.brimerio.ghy.bq.utils.RSAUtils
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast
import app.identification.FaceCallbackListener
import app.identification.FaceAuthenticationState
import app.numeric.InputValidator
import app.platform.SessionManager

@Route(path = "/login/realNameAccount")
class RealNameAccountActivity : BaseActivity<ActivityRealNameAccountBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initData()
        initClick()
        initObserver()
    }

    /**
     * Failure handler for the real-name request. It takes no action, so a failed check never
     * reaches gotoFace and the user stays on this screen.
     */
    private object IgnoreFailureCallback : (BQException) -> Unit {
        override fun invoke(it: BQException) {
        }

    }

    private fun initObserver() {
    }

    private fun initData() {
    }

    private fun initClick() {
        mBinding.backIv.setOnClickListener {
            finish()
        }

        mBinding.okTv.setOnClickListener {
            // Both fields are trimmed here, and the trimmed values are the ones validated and
            // submitted.
            val username = mBinding.nameEt.text.toString().trim()
            val cardNumber = mBinding.cardEt.text.toString().trim()
            if (username.isEmpty()) {
                toast(getString(R.string.real_name_account_edit_name))
                return@setOnClickListener
            }
            // Trimming shortens the text only when there is leading or trailing whitespace. For
            // example, " Li " has length 4 but trims to "Li" with length 2, so it is rejected. An
            // all-space name was already caught by the empty check above.
            if (username.length < mBinding.nameEt.text.length) {
                toast("请输入身份证上的姓名，前后请勿输入空格")
                return@setOnClickListener
            }
            if (cardNumber.isEmpty()) {
                toast(getString(R.string.real_name_account_edit_card))
                return@setOnClickListener
            }
            // The format check runs locally, so a malformed number never reaches encryption or the
            // network.
            if (!InputValidator.isValidIdNumber(cardNumber)) {
                toast("请输入正确的身份证号")
                return@setOnClickListener
            }
            onSubmit(username, cardNumber)
        }

        // This link only closes the screen, the same as the back arrow.
        mBinding.phoneCodeTv.setOnClickListener {
            finish()
        }
    }

    private fun initView() {
        // The header image depends on the session role. Any other role leaves topIv as the layout
        // defines it.
        val identifier = SessionManager.userIdentifier
        when (identifier) {
            UserIdentifier.DRIVER -> {
                Glide.with(this)
                    .load(R.mipmap.driver_role_bg)
                    .apply(RequestOptions.bitmapTransform(RoundedTransform(2, 8)))
                    .into(mBinding.topIv)
            }

            UserIdentifier.CAPTAIN -> {
                Glide.with(this)
                    .load(R.mipmap.leader_role_bg)
                    .apply(RequestOptions.bitmapTransform(RoundedTransform(2, 8)))
                    .into(mBinding.topIv)
            }

            UserIdentifier.AGENT -> {
                Glide.with(this)
                    .load(R.mipmap.agent_role_bg)
                    .apply(RequestOptions.bitmapTransform(RoundedTransform(2, 8)))
                    .into(mBinding.topIv)
            }
            else -> Unit
        }

        // Assigning the array replaces any filters the field already had, so this becomes the card
        // field's only filter.
        mBinding.cardEt.filters = arrayOf<InputFilter>(NoChineseInputFilter())
    }

    /**
     * Only a successful check leads on to gotoFace. A failure goes to IgnoreFailureCallback.
     */
    private fun onSubmit(name: String, cardNumber: String) {
        requestAuthenticationValid(
            name = name,
            cardNumber = cardNumber,
            successCallback = {
                gotoFace(name, cardNumber)
            },
            failCallback = IgnoreFailureCallback
        )
    }

    private fun requestAuthenticationValid(
        name: String,
        cardNumber: String,
        successCallback: () -> Unit,
        failCallback: (BQException) -> Unit
    ) {
        // Only the card number is encrypted, and the name is sent as is. A lowercase x is
        // uppercased first, so a number ending in x is encrypted as ending in X. The cardNumber
        // later passed to gotoFace keeps its original case.
        val encryptContent = RSAUtils.encrypt(
            plaintext = cardNumber.replace("x", "X"),
            publicKeyStr = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqzTv7TQe6KDr07KwSV74G25F/i9Sc8pMJTCHf+WbnEejhiDEL9WBWPl28Lj1tyINSnvyPs/rhz+RnqPkvv0KVpcbBNpszWVEY1+3t6j31q1Gyb6b9lf7Pv9XFm9CBfpJtw3vYlc/5Sp00gk7nAoo9HT3VqUICwHEdtlsmiY0CIbt+A0on/BfFZpaDl3V4r+prmbpDDuEMAk9vqOs0q8kWvoKvKMyed5tku3hv58F4m1puiJvzRF1ob+TrRxYalQG+2VTrArUORP49CRALRdq3N0vkL66dBpW45e+4iPUlLZ+VPbd6LK5QPLWTE/CdGL/LsCprftf7IAVHgK8FhYytwIDAQAB"
        )
        // The type is fixed at 1 for this request, and idCard carries the ciphertext rather than
        // the raw number.
        val requestModel = DriverRealNameAuthRequestModel(
            type = 1,
            name = name,
            idCard = encryptContent
        )

        // loadEmpty receives the request as a lambda together with both callbacks. This method
        // does no result handling of its own.
        loadEmpty(
            requestMethod = {
                IdentificationRequests.requestDriverRealNameAuth(requestModel)
            },
            successCallback = successCallback,
            failCallback = failCallback
        )
    }

    private fun gotoFace(name: String, cardNumber: String) {
        // The JSON extra tells the face flow this is account recovery, and the RetrieveCallback
        // carries the name and card number forward to the next screen.
        FaceAuthenticationState.gotoAuthentication(
            context = this,
            type = FaceAuthenticationType.SingleFace,
            callback = RetrieveCallback(name, cardNumber),
            extra = Gson().toJson(
                AuthenticationFaceExtraEntity().apply {
                    isAccountRecovery = true

                    this.userName = name
                    this.userIdCard = cardNumber
                    this.type = 13
                }
            )

        )
    }

    /**
     * Lets content draw behind the status bar. Setting isAppearanceLightStatusBars to false asks
     * for light status bar icons.
     */
    private fun setStatusBarColor() {
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
    }

    /**
     * This class is nested, not inner, so it holds only the two strings and no reference to the
     * activity.
     */
    class RetrieveCallback(
        private val name: String,
        private val cardNumber: String,
    ) : FaceCallbackListener {

        /**
         * On face success, the name and card number are serialized into a RetrieveEntity and
         * handed as JSON to the retrieve screen. The FaceCallback argument is not read.
         */
        override fun success(faceCallback: FaceCallback) {
            val extra = Gson().toJson(
                RetrieveEntity().apply {

                    retrieveName = name
                    retrieveIdCardNumber = cardNumber
                })

            openRealNameAuthenticationAccountRetrieveActivity(extra)
        }

        override fun failAndCancel(error: String) {
            // 找回的时候，无视人脸验证失败的场景。
        }
    }
}
