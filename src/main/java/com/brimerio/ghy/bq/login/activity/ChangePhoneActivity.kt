/*
 * Lets the signed-in user replace their phone number. The user enters a new number, receives an
 * SMS code on it, and confirms; the code is checked and PhoneChangeRepository is asked to switch
 * the number before gotoLogin runs. operationView builds the screen and operationAction wires the
 * two buttons. Drivers and personal captains go through a code check that returns an Int. Any
 * result other than 1 offers face authentication before the change. The resend countdown is kept
 * in one field, which both the send-code button and onDestroy cancel.
 */
package com.brimerio.ghy.bq.login.activity

import android.app.Activity
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.IdentityType
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.changePhone.PhoneChangeRepository
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.login.LoginRepository
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityChangePhoneBinding
import com.brimerio.ghy.bq.utils.BqCountDownTimer
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast

import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
import app.numeric.InputValidator
import app.platform.SessionManager

/**
 * The router opens this screen by this path string.
 */
@Route(path = "/user/changePhone")
class ChangePhoneActivity : BaseActivityWithBinding<ActivityChangePhoneBinding>() {

    /**
     * Lays content under a transparent status bar with dark icons, sets up the toolbar, and shows
     * the current number from SessionManager. It also builds the clickable "can't receive the
     * code" hint.
     */
    override fun operationView() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars =
            true //true：表示状态栏文字为深色，false：表示状态栏文字为浅色
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "验证手机号"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        // The current number is read once here and is not refreshed while the screen is open.
        mBinding.currentPhone.text = "当前手机号：${SessionManager.getUserPhone()}"

        mBinding.notCodeHint.highlightColor = Color.TRANSPARENT //设置点击后文本的高亮色
        val notCodeHint = mBinding.notCodeHint
        notCodeHint.highlightColor = Color.TRANSPARENT //设置点击后文本的高亮色
        // Only the "contact support" part is clickable. A click opens a two-button dialog, and
        // confirming dials SessionManager.serviceTel through callPhone; create() applies the spans
        // to notCodeHint.
        SpanUtils.with(notCodeHint)
            .append("收不到验证码？")
            .append("联系客服").setClickSpan(
                resources.getColor(R.color.color_ffff8629),
                false
            ) { v: View? ->
                val content = "拨打 ${SessionManager.serviceTel}?"
                val entity = BaseDoubleConfigEntity(content)
                val pop = BaseDoubleClickPop(this, entity)
                pop.setConfirmClick {
                    callPhone(this, SessionManager.serviceTel)
                }
                pop.defaultShow(this, true, false)
            }.create()
    }

    /**
     * Replaced on each successful code send and cancelled in onDestroy, so a finished screen's
     * button stops being updated.
     */
    private var bqCountDownTimer: CountDownTimer? = null

    /**
     * Runs single-face authentication, passing an AuthenticationFaceExtraEntity with type 6 as
     * JSON. On success it submits the change for mobile; on failure or cancel it shows the error
     * only if the text is non-empty.
     */
    private fun gotoFace(mobile: String) {
        val gson = Gson()
        val data = AuthenticationFaceExtraEntity().also {
            it.type = 6
        }

        FaceAuthenticationState.gotoAuthentication(
            this,
            FaceAuthenticationType.SingleFace,
            object : FaceCallbackListener {
                override fun success(faceCallback: FaceCallback) {
                    // The number is changed only after the face check succeeds, and then the user
                    // is sent to login.
                    requestChangePhone(mobile) {
                        toast("修改成功!")
                        gotoLogin()
                    }
                }

                override fun failAndCancel(error: String) {
                    if (!TextUtils.isEmpty(error)) {
                        toast(error)
                    }
                }
            }
            ,
            gson.toJson(data)
        )
    }

    /**
     * Uses loadEmpty because the callback takes no result, unlike the Int-returning load in
     * requestMessageCaptchaCheckWithAuth.
     */
    private fun requestChangePhone(mobile: String, successCallback: () -> Unit) {
        loadEmpty(
            { PhoneChangeRepository.requestChangePhone(mobile) },
            successCallback
        )
    }

    private fun requestMessageCaptcha(
        phone: String,
        successCallback: () -> Unit
    ) {
        // The SMS template depends on the user's role. The when is used as an argument value, so
        // it must cover every UserIdentifier; adding a role needs a branch here.
        loadEmpty({
            CommonIntent.requestSendCode(
                phone, when (SessionManager.userIdentifier) {
                    UserIdentifier.DRIVER -> {
                        CodeTemplateKey.DRIVER_REGISTRATION
                    }
                    UserIdentifier.CAPTAIN -> {
                        CodeTemplateKey.CAR_CAPTAIN_REGISTRATION
                    }
                    UserIdentifier.AGENT -> {
                        CodeTemplateKey.AGENT_REGISTRATION
                    }
                }
            )
        }, successCallback)
    }

    private fun requestMessageCaptchaCheck(
        mobile: String,
        captchaCode: String,
        successCallback: () -> Unit
    ) {
        loadEmpty(
            {
                LoginRepository.requestMessageCaptchaCheck(
                    mobile,
                    captchaCode
                )
            },
            successCallback
        )
    }

    /**
     * Passes the Int result to successCallback. operationAction treats 1 as accepted and shows the
     * face-authentication prompt for any other value.
     */
    private fun requestMessageCaptchaCheckWithAuth(
        mobile: String,
        captchaCode: String,
        successCallback: (Int) -> Unit
    ) {
        load(
            {
                LoginRepository.requestMessageCaptchaCheckWithAuth(
                    mobile,
                    captchaCode
                )
            }, successCallback
        )
    }

    override fun operationAction() {
        super.operationAction()
        // Rejects an empty number, an invalid number, or the current number with a toast before
        // any SMS is requested.
        mBinding.getCodeTv.setOnClickListener {
            val etPhone = mBinding.phoneEt.text.toString().trim()
            // Each branch returns from the listener. Only when no branch matches does control
            // reach the code request.
            when {
                TextUtils.isEmpty(etPhone) -> {
                    toast("请输入手机号")
                    return@setOnClickListener
                }
                !InputValidator.isValidMobile(etPhone) -> {
                    toast("请输入正确的手机号")
                    return@setOnClickListener
                }
                TextUtils.equals(etPhone, SessionManager.getUserPhone()) -> {
                    toast("请输入其他手机号")
                    return@setOnClickListener
                }
            }
            requestMessageCaptcha(etPhone) {
                toast("验证码已发送请注意查收")
                //开启倒计时
                bqCountDownTimer?.cancel()
                // Counts 60000 ms in 1000 ms ticks. Each tick writes the value l from
                // BqCountDownTimer into the resend text. On finish the "get code" label returns,
                // and both callbacks set the same background.
                bqCountDownTimer =
                    BqCountDownTimer(
                        mBinding.getCodeTv, 60000, 1000,
                        { tv, l ->
                            tv.text = "${l}秒后重发"
                            tv.setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1)
                        },
                        {
                            it.text = "获取验证码"
                            it.setBackgroundResource(R.drawable.tag_bg_ff8629_stroke_1)
                        }
                    )

                bqCountDownTimer!!.start()
            }
        }

        // Repeats the three phone checks because the number may be edited after the code was sent.
        // It then requires a non-empty code, which is not trimmed, unlike the phone number.
        mBinding.confirm.setOnClickListener {
            val etPhone = mBinding.phoneEt.text.toString().trim()
            when {
                TextUtils.isEmpty(etPhone) -> {
                    toast("请输入手机号")
                    return@setOnClickListener
                }
                !InputValidator.isValidMobile(etPhone) -> {
                    toast("请输入正确的手机号")
                    return@setOnClickListener
                }
                TextUtils.equals(etPhone, SessionManager.getUserPhone()) -> {
                    toast("请输入其他手机号")
                    return@setOnClickListener
                }
            }
            val phoneCodeStr = mBinding.codeEt.text.toString()
            when {
                TextUtils.isEmpty(phoneCodeStr) -> {
                    toast("请输入验证码")
                    return@setOnClickListener
                }
            }
            //司机或个人车队长走带认证的校验
            if (SessionManager.userIdentifier == UserIdentifier.DRIVER || (SessionManager.userIdentifier == UserIdentifier.CAPTAIN && SessionManager.getUserType() == IdentityType.PERSONAL)) {
                requestMessageCaptchaCheckWithAuth(etPhone, phoneCodeStr) {
                    //结果不为1时提示是否继续人脸认证
                    if (it != 1) {
                        // SpanUtils applies setForegroundColor to the last appended text, so only
                        // the two numbered notes are coloured.
                        val span = SpanUtils()
                            .append("当前手机号不是${SessionManager.userIdentifier.typeName()}实名认证的手机号，是否继续认证")
                            //换行
                            .append("\n")
                            .append("1：*不是司机实名手机号时，后续认证需要司机通过人脸识别\n2：司机需使用本人实名手机号完成认证，非实名手机号时，后续认证需要司机通过人脸识别")
                            .setForegroundColor(Color.parseColor("#F56C6C"))
                        val entity = BaseDoubleConfigEntity(
                            content = "",
                            contentSpanBuilder = span,
                            title = "更换手机号",
                            rightText = "继续认证",
                            contentColor = "#e6000000"
                        )
                        val pop = BaseDoubleClickPop(this, entity)
                        // Confirm hands the entered number to gotoFace. Cancel only dismisses,
                        // leaving the user on this screen with the fields intact.
                        pop.setConfirmClick {
                            gotoFace(etPhone)
                        }
                        pop.setCancelClick {
                            pop.dismiss()
                        }
                        pop.defaultShow(this, true)

                    } else {
                        // The change request is sent only from inside the check's callback, so the
                        // number changes only after the code check. The code is checked against
                        // the newly entered number it was sent to.
                        requestMessageCaptchaCheck(etPhone, phoneCodeStr) {
                            requestChangePhone(etPhone) {
                                toast("修改成功")
                                gotoLogin()
                            }
                        }
                    }
                }
            } else {
                // Plain path: the code check must succeed before the change request, and only the
                // change success leads to gotoLogin.
                requestMessageCaptchaCheck(etPhone, phoneCodeStr) {
                    requestChangePhone(etPhone) {
                        toast("修改成功")
                        gotoLogin()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no tick touches the binding's views after the
        // activity is destroyed.
        bqCountDownTimer?.cancel()
        super.onDestroy()
    }
}
