/*
 * Runs one step of a chain of popups: it asks the server whether the user's agreement status is
 * "2" and, if so, shows a re-sign dialog that leads into face or signature authentication and then
 * submits the signed agreement. handleCurrentStepPop stores the chain callback and starts the
 * status query, and every later branch ends in proceedNextStep. That method dismisses the current
 * dialog and hands the same callback to nextStepPop, or calls it with true when there is none.
 * Each network success first goes through checkCurrentPager, which ends the step with true if a
 * MineFragment is resumed.
 */
package com.brimerio.ghy.bq.home.utils

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.renvenia.common.AuthenticationStatus
import com.renvenia.common.IdentityType
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.captain.BindingCaptainRequestModel
import com.renvenia.commonLibrary.captain.CaptainService
import com.renvenia.commonLibrary.user.CheckHDSignModel
import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.carmanager.utils.authenticationInput
import com.renvenia.bq.home.fragment.MineFragment
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast
import app.identification.FaceCallbackListener
import app.identification.FaceAuthenticationState
import app.platform.SessionManager

/**
 * 合同Pop
 */
class SignAuthStepPop(val activity: BaseActivity<*>) : StepPop() {

    /**
     * Holds the dialog currently on screen so that proceedNextStep and onStopClosePop can dismiss
     * it; showSignDialog and showAuthFailedPop overwrite it.
     */
    private var popUp: BaseDoubleClickPop? = null
    /**
     * Assigned only in handleCurrentStepPop, so checkCurrentPager and proceedNextStep must not run
     * before that call, or the lateinit access throws.
     */
    private lateinit var mHandlerCallback: (Boolean) -> Unit

    /**
     * 当前页面已展示时直接结束流程，否则继续执行
     */
    private fun checkCurrentPager(next: () -> Unit) {
        val pagers = activity.supportFragmentManager.fragments
        pagers.forEach {
            (it as? MineFragment)?.let { pager ->
                if (pager.isResumed) {
                    Log.e("TAG========>", "checkCurrentPager: ")
                    mHandlerCallback(true)
                    // forEach is inline, so this return leaves checkCurrentPager itself and next
                    // is never invoked.
                    return
                }
            }
        }
        next()
    }

    /**
     * 客服
     */
    private fun onCallServiceClick(view: View) {
        callPhone(activity, SessionManager.serviceTel)
    }

    /**
     * 继续下一步
     */
    fun proceedNextStep() {
        popUp?.dismiss()
        popUp = null
        if (nextStepPop != null) {
            // Passing the same callback on means the whole chain reports through the one callback
            // given to the first step.
            nextStepPop?.handleCurrentStepPop(mHandlerCallback)
        } else {
            mHandlerCallback(true)
        }
    }

    override fun onStopClosePop() {
        // Only dismisses a dialog that is showing; the field is left set.
        if (popUp != null && popUp!!.isShow) popUp!!.dismiss()
    }

    /**
     * 人脸识别
     */
    fun startAuthentication(
        hdsign: CheckHDSignModel,
        type: FaceAuthenticationType,
        extra: String,
        carCaptainId: String? = "",
        isCollection: Boolean = false
    ) {
        //注入人脸参数
        val faceExtraEntity =
            Gson().fromJson(extra, AuthenticationFaceExtraEntity::class.java)
        // extra is handed to the face flow unchanged; the parsed copy above is only read by the
        // failure branch.
        FaceAuthenticationState.gotoAuthentication(
            activity,
            type,
            object : FaceCallbackListener {
                override fun success(faceCallback: FaceCallback) {
                    // A null signature path is sent to the server as an empty string.
                    val filePath = faceCallback.signaturePath ?: ""
                    //完成后的人脸图片回调
                    signAgreement(isCollection, filePath, carCaptainId, onSuccess = {
                        toast("提交成功")
                        proceedNextStep()
                    })
                }

                override fun failAndCancel(error: String) {
                    toast("签署主体协议失败，请稍后重试")
                    //人脸验证失败时加入人脸白名单并重新弹出签署弹窗
                    if (type == FaceAuthenticationType.FaceAndSignature &&
                        (TextUtils.equals(faceExtraEntity.agreementType, "20")
                                || TextUtils.equals(faceExtraEntity.agreementType, "23"))
                        && TextUtils.equals("人脸验证失败.", error)
                    ) {
                        // Reached only for FaceAndSignature with agreementType "20" or "23" and
                        // exactly that error text. Example: a driver whose face count is 0 fails
                        // the face check, so the user is added to the whitelist and the dialog is
                        // shown again with the service phone. The dialog does not wait for
                        // onSuccess of the whitelist request.
                        joinFaceWhiteList()
                        showSignDialog(hdsign, true)
                    }
                }
            },
            extra
        )
    }

    /**
     * 签署代收协议或主体协议
     */
    fun signAgreement(
        isCollection: Boolean = false,
        filePath: String? = "",
        carCaptainId: String? = "",
        onSuccess: () -> Unit,
        onFail: (BQException) -> Unit = {},
    ) {
        // isCollection picks the request: a captain binding built from carCaptainId and the file
        // path, or the agreement request with the path alone. Null arguments become empty strings.
        activity.loadEmpty({
            if (isCollection) { //代收协议
                val model = BindingCaptainRequestModel(carCaptainId ?: "", filePath ?: "")
                CaptainService.requestCaptainHdAccept(model)
            } else {
                DriverAccountService.requestAgreementHuadian(filePath ?: "")
            }
        }, {
            // onSuccess is skipped when a MineFragment is resumed; in that case the step ends with
            // true instead.
            checkCurrentPager { onSuccess() }
        }, onFail, false, false)
    }

    /**
     * 查询主体人脸签署协议剩余次数
     */
    fun checkSignFaceCount(onResult: (Int) -> Unit) {
        // The failure handler is empty, so on an error neither onResult nor the chain callback is
        // called.
        activity.load({
            DriverAccountService.requestCheckSignFaceWhiteOne()
        }, {
            checkCurrentPager { onResult(it) }
        }, {}, false, false)
    }

    /**
     * 查询是否签订主体协议
     */
    fun checkSignStatus(onResult: (Pair<Boolean, CheckHDSignModel>) -> Unit) {
        activity.load({
            val model = DriverAccountService.requestHDCheckSignAgreement()
            // Drivers are judged by registerSignStatus and everyone else by
            // signHuaDianAgreementStatus. Only "2" yields true, and true is the case in which
            // handleCurrentStepPop shows a dialog.
            val isSigned = if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                TextUtils.equals("2", model.registerSignStatus)
            } else {
                TextUtils.equals("2", model.signHuaDianAgreementStatus)
            }
            return@load Pair(isSigned, model)
        }, { result ->
            checkCurrentPager { onResult(result) }
        }, {
            // On a query error this step is skipped and the chain moves on.
            checkCurrentPager { proceedNextStep() }
        }, false, false)
    }

    /**
     * 仅签一次的人脸白名单
     */
    fun joinFaceWhiteList(
        onSuccess: () -> Unit = {},
        onFail: (BQException) -> Unit = {},
    ) {
        activity.loadEmpty({
            DriverAccountService.requestJoinFaceWhite()
        }, {
            checkCurrentPager { onSuccess() }
        }, onFail, false, false)
    }

    /**
     * 代收协议、主体协议弹窗
     */
    fun showSignDialog(hdsign: CheckHDSignModel, showServiceTel: Boolean = false) {
        // Dismissing the old dialog first stops a re-shown dialog from stacking on top of the
        // previous one.
        if (popUp != null && popUp!!.isShow) {
            popUp!!.dismiss()
            popUp = null
        }
        // A "2" in either status gives the main-agreement text. Otherwise a non-empty carCaptainId
        // gives the collection-agreement text, and if neither holds the text is empty.
        val text = if (TextUtils.equals("2", hdsign.registerSignStatus) || TextUtils.equals(
                "2", hdsign.signHuaDianAgreementStatus
            )
        ) {
            "应公司业务需求，您需要重新签署主体协议"
        } else if (!TextUtils.isEmpty(hdsign.carCaptainId)) {
            "应公司业务需求，您需要重新签署代收协议"
        } else {
            ""
        }
        // With showServiceTel set, the service number is appended in orange as a clickable span
        // that dials through onCallServiceClick.
        val content = if (showServiceTel) {  // 展示客服电话和弹窗上的内容
            SpanUtils().append(text).append("\n\n").append("联系电话:").append(
                SessionManager.serviceTel
            ).setForegroundColor(Color.parseColor("#ff6f0c")).setClickSpan(
                activity.getColor(R.color.color_ff576b95), false
            ) { onCallServiceClick(it) }
        } else {
            SpanUtils().append(text)
        }
        val bqPopUp = BaseDoubleClickPop(
            activity, BaseDoubleConfigEntity(
                "提示", null, content, null, "确认", contentColor = "#e6000000",
                titleShow = false, contentShow = false, leftBtnShow = false, rightBtnShow = false, isDismiss = false
            )
        )
        bqPopUp.setConfirmClick {
            // Identities other than DRIVER, CAPTAIN and AGENT do nothing on confirm, so the chain
            // is not advanced.
            when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> {
                    // A driver whose registerSignStatus is not "2" falls to the collection branch,
                    // which signs with carCaptainId and isCollection true.
                    if (TextUtils.equals("2", hdsign.registerSignStatus)) {  //主体协议
                        checkSignFaceCount {
                            // A count of 0 selects FaceAndSignature and any other value selects
                            // SingleSignature. For example, 0 leads to face plus signature with
                            // agreementType "20" and type 15.
                            val type = if (it == 0) {
                                FaceAuthenticationType.FaceAndSignature
                            } else {
                                FaceAuthenticationType.SingleSignature
                            }
                            val faceExtra = AuthenticationFaceExtraEntity()
                            faceExtra.agreementType = "20"
                            faceExtra.type = 15
                            startAuthentication(hdsign, type, Gson().toJson(faceExtra))
                        }
                    } else { //代收协议
                        val type = FaceAuthenticationType.SingleSignature
                        val faceExtra = AuthenticationFaceExtraEntity().apply {
                            captainId = hdsign.carCaptainId
                        }
                        startAuthentication(
                            hdsign,
                            type,
                            Gson().toJson(faceExtra),
                            hdsign.carCaptainId,
                            true
                        )
                    }
                }
                UserIdentifier.CAPTAIN -> {  //个人
                    // Personal captains follow the driver's main-agreement path with "23" and 16;
                    // other captain types skip signing and advance the chain.
                    if (SessionManager.getUserType() == IdentityType.PERSONAL) {
                        checkSignFaceCount {
                            val type = if (it == 0) {
                                FaceAuthenticationType.FaceAndSignature
                            } else {
                                FaceAuthenticationType.SingleSignature
                            }
                            val faceExtra = AuthenticationFaceExtraEntity()
                            faceExtra.agreementType = "23"
                            faceExtra.type = 16
                            startAuthentication(hdsign, type, Gson().toJson(faceExtra))
                        }
                    } else {
                        proceedNextStep()
                    }
                }
                UserIdentifier.AGENT -> {
                    // Agents always use SingleSignature with "24", so the whitelist retry in
                    // startAuthentication never applies to them.
                    val type = FaceAuthenticationType.SingleSignature
                    //签署协议
                    val faceExtra = AuthenticationFaceExtraEntity().apply {
                        agreementType = "24"
                    }
                    startAuthentication(hdsign, type, Gson().toJson(faceExtra))
                }
                else -> {}
            }
        }

        bqPopUp.defaultShow(
            activity, true, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, 0, !showServiceTel
        )
        // Stored after showing so that the next call, proceedNextStep or onStopClosePop can
        // dismiss it.
        popUp = bqPopUp
    }

    /**
     * 认证信息不合格
     */
    fun showAuthFailedPop() {
        // This local shadows the field until it is assigned to this.popUp at the end.
        val popUp = BaseDoubleClickPop(
            activity, config = BaseDoubleConfigEntity(
                "认证信息不合格",
                "您当前的认证信息未通过审核，请前往“身份认证”重新维护认证",
                null,
                "关闭",
                "前往认证",
                titleShow = false,
                contentShow = false,
                leftBtnShow = true,
                rightBtnShow = true
            )
        )
        //去认证
        popUp.setConfirmClick {
            // The chain advances right after the authentication screen opens; it does not wait for
            // the result.
            authenticationInput(activity)
            proceedNextStep()
        }
        //关闭
        popUp.setCancelClick {
            // Both buttons end in proceedNextStep, so closing this dialog never stops the chain.
            popUp.dismiss()
            proceedNextStep()
        }
        popUp.defaultShow(activity, true, false, false, false, false, false, false, false, false)
        this.popUp = popUp
    }

    /**
     * Entry point of the step.
     */
    override fun handleCurrentStepPop(handlerCallback: (Boolean) -> Unit) {
        Log.e("TAG==========>", "handleCurrentStepPop: ContractStepPop")
        this.mHandlerCallback = handlerCallback
        /**
         * 是否签署协议
         */
        checkSignStatus { result ->
            if (result.first) {
                //已认证弹签署弹窗，否则弹认证不合格弹窗
                if (SessionManager.getUserAuthenticationStatus() == AuthenticationStatus.AUTHENTICATED) {
                    //签署主体协议或代收协议，不展示客服电话
                    showSignDialog(result.second)
                } else {
                    // The agreement needs re-signing but the user is not AUTHENTICATED, so they
                    // are sent to fix their authentication instead of signing.
                    showAuthFailedPop()
                }
            } else {
                // Nothing to sign, so the step passes straight to the next popup.
                proceedNextStep()
            }
        }
    }
}
