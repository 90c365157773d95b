/*
 * Holds a captain's authentication flags, decoded through custom serializers, and turns them into
 * at most one alert. fetchAuthorizeAlert runs its checks in a fixed order: account status, then
 * face verification for personal users, then the bank card. It returns the first alert that
 * applies, or null. isUserNotAuthorized repeats only the first two checks as a boolean. Both read
 * the user type from the global SessionManager, so the result depends on session state at call
 * time.
 */
package com.renvenia.commonLibrary.user

import com.renvenia.common.AuthenticationRequirement
import com.renvenia.common.AuthenticationStatus
import com.renvenia.common.IdentityType
import com.renvenia.commonLibrary.common.AlertModel
import com.renvenia.commonLibrary.common.TargetPath
import com.renvenia.networkManager.AuthenticationRequirementSerializer
import com.renvenia.networkManager.AuthenticationStatusSerializer
import kotlinx.serialization.Serializable
import app.platform.SessionManager

@Serializable
data class CaptainAuthStatusModel(
    @Serializable(with = AuthenticationStatusSerializer::class)
    val status: AuthenticationStatus? = null,
    @Serializable(with = AuthenticationStatusSerializer::class)
    val faceStatus: AuthenticationStatus? = null,
    @Serializable(with = AuthenticationStatusSerializer::class)
    var existBackCard: AuthenticationStatus? = null,
    @Serializable(with = AuthenticationRequirementSerializer::class)
    var phoneFace: AuthenticationRequirement? = null
) {
    /**
     * The first failing check wins, so a user failing several checks sees only the earliest alert.
     */
    fun fetchAuthorizeAlert(): AlertModel? {
        // 检查认证状态
        if (status == AuthenticationStatus.NOAUTHENTICATED) {
            return AlertModel(
                "\u8ba4\u8bc1\u4fe1\u606f\u4e0d\u5408\u683c",
                "\u60a8\u5f53\u524d\u7684\u8ba4\u8bc1\u4fe1\u606f\u672a\u901a\u8fc7\u5ba1\u6838\uff0c\u8bf7\u524d\u5f80\u201c\u8eab\u4efd\u8ba4\u8bc1\u201d\u91cd\u65b0\u7ef4\u62a4\u8ba4\u8bc1",
                TargetPath.IDENTIFICATION,
                "status",
                "\u524d\u5f80\u8ba4\u8bc1",
                "\u5173\u95ed"
            )
        }

        // 检查人脸验证
        if (phoneFace == AuthenticationRequirement.NEEDED && faceStatus == AuthenticationStatus.NOAUTHENTICATED) {
            // A session user of any other type, or a missing one (null type), gets no face alert
            // and falls through to the bank card check.
            if (SessionManager.captainUserData?.type == IdentityType.PERSONAL) {
                return AlertModel(
                    "\u60a8\u5f53\u524d\u672a\u8fdb\u884c\u4eba\u8138\u9a8c\u8bc1",
                    "*\u8bf7\u524d\u5f80\u201c\u8eab\u4efd\u8ba4\u8bc1\u201d\u8fdb\u884c\u4eba\u8138\u9a8c\u8bc1",
                    TargetPath.IDENTIFICATION,
                    "faceSignatureStatus",
                    "\u524d\u5f80\u8ba4\u8bc1",
                    "\u5173\u95ed"
                )
            }
        }

        // 检查银行卡绑定状态
        if (existBackCard != AuthenticationStatus.AUTHENTICATED) {
            // Because this uses !=, a null existBackCard also triggers the alert, for example when
            // the field was absent during decoding.
            return AlertModel(
                "\u5f53\u524d\u672a\u7ed1\u5b9a\u94f6\u884c\u5361",
                "\u8bf7\u7ed1\u5b9a\u94f6\u884c\u5361\uff0c\u5426\u5219\u4e0d\u53ef\u6536\u53d6\u8fd0\u8d39\uff0c\u8bf7\u524d\u5f80\u6dfb\u52a0",
                TargetPath.BANKCARDLIST,
                "existBackCard",
                "\u524d\u5f80\u6dfb\u52a0",
                "\u5173\u95ed"
            )
        }
        // Reached only when status passes, the face check passes or is exempt, and the bank card
        // is AUTHENTICATED.
        return null
    }

    fun isUserNotAuthorized(): Boolean {
        // && binds tighter than ||, so the test is: status failed, or face is needed, face failed
        // and the user is personal. The user type comes from getUserType() here, and the bank card
        // is not checked.
        return status == AuthenticationStatus.NOAUTHENTICATED ||
                (phoneFace == AuthenticationRequirement.NEEDED && faceStatus == AuthenticationStatus.NOAUTHENTICATED) && SessionManager.getUserType() == IdentityType.PERSONAL
    }

}
