/*
 * Acts on a user lookup by ID card number on the broker registration screen. Type 2 shows a
 * two-button popup with the card number and the bound phone. Its confirm button starts single-face
 * authentication, and on success it opens account retrieval with the lookup details as JSON. Type
 * 3 shows a popup listing other users. Each button handler set here calls errorCallback with the
 * lookup result first, and any other type does nothing.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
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

/**
 * idCardNumber is shown in the popup text and sent on retrieval; errorCallback receives the lookup
 * result when the user presses a popup button.
 */
class UserTypeResultHandler(
    private val idCardNumber: String,
    private val activity: BrokerRegisteredActivity,
    private val errorCallback: (OtherUserInfoResultModel) -> Unit,
) : (OtherUserInfoResultModel) -> Unit {

    override fun invoke(data: OtherUserInfoResultModel) {
        when (data.type) {
            2 -> {
                // With SpanUtils, setForegroundColor colors the span appended just before it, so
                // only the card number and the phone get their own colors.
                val text = SpanUtils()
                    .append("此身份证")
                    .append("【$idCardNumber】").setForegroundColor(Color.parseColor("#1D39C4"))
                    .append("当前被手机号")
                    .append("【${data.phone ?: ""}】")
                    .setForegroundColor(Color.parseColor("#dd524d"))
                    .append("的用户认证绑定。")
                val popup = BaseDoubleClickPop(
                    activity, BaseDoubleConfigEntity(
                        "",
                        contentSpanBuilder = text,
                        leftText = "知道了",
                        rightText = "找回我的证件",
                        contentColor = "#e6000000"
                    )
                )
                // errorCallback runs before face authentication starts, so it runs whatever the
                // face result turns out to be.
                popup.setConfirmClick {
                    errorCallback(data)
                    FaceAuthenticationState.gotoAuthentication(
                        activity,
                        type = FaceAuthenticationType.SingleFace,
                        callback = object :
                            FaceCallbackListener {
                            override fun success(faceCallback: FaceCallback) {
                                // The retrieval entity combines the lookup result with the name
                                // from agentCertificateModel and the card number passed to this
                                // handler.
                                val entity = RetrieveEntity()
                                entity.run{
                                    retrieveName = activity.agentCertificateModel.name
                                    registerPhone = data.phone
                                    retrieveIdCardNumber = idCardNumber
                                    urlType = 3
                                    retrieveUid = data.uid
                                    retrieveUidType = data.uidType
                                    retrieveId = data.id
                                }
                                // The entity goes to the retrieval screen as a Gson JSON string.
                                val resultJson = Gson().toJson(entity)
                                openAuthenticationAccountRetrieveActivity(resultJson)
                            }

                            // Failure or cancel only logs and toasts a non-empty message, and no
                            // retrieval screen opens.
                            override fun failAndCancel(error: String) {
                                Log.e("TAG======>", "uploadVideoFile: $error")
                                if (!TextUtils.isEmpty(error)) {
                                    toast(error)
                                }
                            }
                        },
                        extra = Gson().toJson(AuthenticationFaceExtraEntity().also { extraEntity ->
                            extraEntity.run{
                                // The face extra JSON takes the name and card number from
                                // agentCertificateModel, not from the idCardNumber parameter.
                                isAccountRecovery = true
                                userName = activity.agentCertificateModel.name
                                userIdCard = activity.agentCertificateModel.idCardNumber
                            }
                        })
                    )
                }
                // Dismissing with the left button also passes the result to errorCallback.
                popup.setCancelClick {
                    errorCallback(data)
                }
                popup.defaultShow(activity, true, false, false, false, false, false, false, false, false)
            }

            3 -> {
                // A missing otherUser gives an empty phone and an empty list.
                val popup = AuthenticationOtherByUserTypePop(
                    context = activity,
                    phone = data.otherUser?.phone ?: "",
                    list = data.otherUser?.list ?: arrayListOf()
                )
                // Only a confirm handler is set on this popup.
                popup.setConfirmClick {
                    errorCallback(data)
                }
                popup.defaultShow(activity, true, false, false, false, false, false, false, false, false)
            }
        }
    }
}
