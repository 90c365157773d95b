/*
 * Reacts to an identity-check result by showing a dialog chosen by its type, and wires the dialog
 * buttons to small function objects that hand the result back to the caller's error callback or
 * start face verification. Type 2 shows a two-button dialog naming the ID card number and the
 * phone it is bound to, and type 3 shows a dialog listing another user's entries. Type 1 and any
 * other value show nothing. The handler is itself a function over the result model, so it can be
 * passed wherever such a callback is expected.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.graphics.Color
import com.renvenia.commonLibrary.user.OtherUserInfoResultModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.authentication.pop.AuthenticationOtherByUserTypePop
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.utils.defaultShow

/**
 * 认证结果处理
 */
class AuthResultHandler(
    private val idCardNumber: String,
    private val activity: DriverRegisteredActivity,
    private val errorCallback: (it: OtherUserInfoResultModel) -> Unit,
) : (OtherUserInfoResultModel) -> Unit {

    override fun invoke(result: OtherUserInfoResultModel) {

        // Example: a type 2 result with a null phone still shows the dialog, with empty brackets
        // where the phone would be.
        when (result.type) {
            1 -> {
                //不做处理
            }

            2 -> {
                /**
                 * type 2：身份证已被其他手机号认证绑定，可跳转到账户找回
                 * 弹窗文案：
                 * 此身份证【身份证号】当前被手机号【手机号】的用户认证绑定。
                 * 知道了（关闭弹窗）找回我的证件（按钮跳转页面）
                 */
                val des = SpanUtils()
                    .append("此身份证")
                    .append("【${idCardNumber}】")
                    .setForegroundColor(Color.parseColor("#1D39C4"))
                    .append("当前被手机号")
                    .append("【${result.phone ?: ""}】")
                    .setForegroundColor(Color.parseColor("#dd524d"))
                    .append("的用户认证绑定。")

                val dialog = BaseDoubleClickPop(
                    activity,
                    BaseDoubleConfigEntity(
                        "",
                        leftText = "知道了",
                        contentSpanBuilder = des,
                        rightText = "找回我的证件",
                        contentColor = "#e6000000"
                    )
                )
                dialog.apply {
                    // The right button starts face verification for account recovery, and the left
                    // button only passes the result to errorCallback.
                    setConfirmClick(FaceAuthLauncher(activity, errorCallback, result, idCardNumber))
                    setCancelClick(CancelErrorAction(errorCallback, result))
                }
                dialog.defaultShow(activity, true)
            }

            3 -> {
                // A missing otherUser gives an empty phone and an empty list, and the dialog is
                // still shown.
                val phone = result.otherUser?.phone ?: ""

                val list = result.otherUser?.list ?: arrayListOf()

                val dialog = AuthenticationOtherByUserTypePop(activity, phone, list)
                dialog.apply {
                    setConfirmClick(ConfirmErrorAction(errorCallback, result))
                }
                dialog.defaultShow(activity, true)
            }

            else -> {
            }
        }
    }
}
