/*
 * Reacts to an ID-card ownership lookup by branching on result.type. Type 1 returns at once. Type
 * 2 shows a popup saying the ID card is bound to another phone number, and choosing retrieval
 * starts face authentication; success opens the account-retrieve screen with a JSON
 * RetrieveEntity. Type 3 lists the other user's accounts in a popup. Each button of both popups
 * runs errorCallback first, and any other type does nothing.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.graphics.Color
import android.text.TextUtils
import com.renvenia.commonLibrary.user.OtherUserInfoResultModel
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.entity.RetrieveEntity
import com.brimerio.ghy.bq.authentication.pop.AuthenticationOtherByUserTypePop
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.router.path.openAuthenticationAccountRetrieveActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.toast
import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener

internal class RetrieveResultHandler(
    private val idCardNumber: String,
    private val activity: CarCaptainRegisteredActivity,
    private val errorCallback: (OtherUserInfoResultModel) -> Unit
) : (OtherUserInfoResultModel) -> Unit {
    override fun invoke(result: OtherUserInfoResultModel) {
        // Type 1 shows nothing and never runs errorCallback.
        if (result.type == 1) {
            return
        }
        if (result.type == 2) {
            // The ID number is shown in blue and the bound phone in red, and a null phone leaves
            // the brackets empty.
            val spanUtils = SpanUtils()
                .append("此身份证").append("【$idCardNumber】").setForegroundColor(Color.parseColor("#1D39C4"))
                .append("当前被手机号").append("【${result.phone ?: ""}】").setForegroundColor(Color.parseColor("#dd524d"))
                .append("的用户认证绑定。")
            // The title is empty, the left button reads 知道了 and the right button reads 找回我的证件,
            // which starts the retrieval flow.
            val configEntity = BaseDoubleConfigEntity(
                title = "",
                contentSpanBuilder = spanUtils,
                leftText = "知道了",
                rightText = "找回我的证件",
                contentColor = "#e6000000"
            )
            // Back presses and outside taps are disabled, so a button must close the popup, and
            // both buttons run errorCallback.
            BaseDoubleClickPop(activity, configEntity).apply {
                setConfirmClick {
                    // errorCallback runs before face authentication begins, so the caller's
                    // handling happens whatever the face check later returns.
                    errorCallback.invoke(result)
                    val handleFaceCallback = object : FaceCallbackListener {
                        override fun failAndCancel(error: String) {
                            // An empty error message is not toasted.
                            if (!TextUtils.isEmpty(error)) error.toast()
                        }

                        override fun success(faceCallback: FaceCallback) {
                            val retrieveEntity = RetrieveEntity().apply {
                                // The name is read from the activity model when the check
                                // succeeds, while the ID number is the one this handler was built
                                // with.
                                retrieveName = activity.captainCertificateModel.carCaptainName
                                registerPhone = result.phone
                                retrieveIdCardNumber = idCardNumber
                                urlType = 3
                                retrieveUid = result.uid
                                retrieveUidType = result.uidType
                                retrieveId = result.id
                            }
                            openAuthenticationAccountRetrieveActivity(Gson().toJson(retrieveEntity))
                        }
                    }
                    // The face check is flagged as an account recovery and carries the model's
                    // current name and ID number.
                    FaceAuthenticationState.gotoAuthentication(
                        activity, FaceAuthenticationType.SingleFace, handleFaceCallback,
                        Gson().toJson(AuthenticationFaceExtraEntity().apply {
                            isAccountRecovery = true
                            userName =
                                activity.captainCertificateModel.carCaptainName
                            userIdCard =
                                activity.captainCertificateModel.idCardNumber
                            type = 12
                        })
                    )
                }
                setCancelClick {
                    errorCallback.invoke(result)
                }
            }.defaultShow(activity, true, false, dismissOnBackPressed = false, dismissOnTouchOutside = false)
        }
        if (result.type == 3) {
            // A null otherUser gives an empty phone and an empty list.
            AuthenticationOtherByUserTypePop(
                activity, result.otherUser?.phone ?: "",
                result.otherUser?.list ?: arrayListOf()
            ).apply {
                // This popup's only action runs errorCallback.
                setConfirmClick {
                    errorCallback.invoke(result)
                }
            }.defaultShow(activity, true, false, dismissOnBackPressed = false, dismissOnTouchOutside = false)
        }
    }
}
