package com.renvenia.commonLibrary.user

import com.renvenia.common.AuthenticationRequirement
import com.renvenia.common.AuthenticationStatus
import com.renvenia.commonLibrary.common.AlertModel
import com.renvenia.commonLibrary.common.TargetPath
import com.renvenia.networkManager.AuthenticationRequirementSerializer
import com.renvenia.networkManager.AuthenticationStatusSerializer
import kotlinx.serialization.Serializable

@Serializable
data class DriverAuthStatusModel(
    @Deprecated("该字段即将废弃，请使用ocrStatus")
    @Serializable(with = AuthenticationStatusSerializer::class)
    val status: AuthenticationStatus? = null,//司机证件认证状态
    @Serializable(with = AuthenticationStatusSerializer::class)
    val ocrStatus: AuthenticationStatus? = null,//司机证件认证状态（新）
    val registrationSource: Int? = null,//注册来源
    @Serializable(with = AuthenticationStatusSerializer::class)
    val faceStatus: AuthenticationStatus? = null,//人脸认证状态
    @Serializable(with = AuthenticationRequirementSerializer::class)
    val phoneFace: AuthenticationRequirement? = null,//手机号三要素是否进行人脸验证
    @Serializable(with = AuthenticationRequirementSerializer::class)
    val bankCardFace: AuthenticationRequirement? = null,//银行卡四要素是否进行人脸验证
    val autograph: Int? = null,//协议签署状态：1-需要签署
    @Serializable(with = AuthenticationRequirementSerializer::class)
    val sendVerification: AuthenticationRequirement? = null,//是否短信验证
    val vehicleStatus: Int? = null,//车辆报备状态
    val deactivateType: Int? = null//司机状态
) {
    /**
     * True if any check below fails; null fields never match, so a missing value counts as passed.
     * Only ocrStatus is read, never the deprecated status. Face status matters only when phoneFace
     * or bankCardFace is NEEDED.
     */
    val isUserNotAuthorized: Boolean
        get() = autograph == 1
                || ocrStatus == AuthenticationStatus.NOAUTHENTICATED
                || ((phoneFace == AuthenticationRequirement.NEEDED
                || bankCardFace == AuthenticationRequirement.NEEDED)
                && faceStatus == AuthenticationStatus.NOAUTHENTICATED)

    /**
     * Returns one alert, for the first failed check in order: signing, then documents, then face.
     * Returns null when no check fails.
     */
    fun fetchAuthorizeAlert() : AlertModel?{
        return if(autograph == 1) {
            AlertModel(
                "您当前未进行协议签署",
                "*请前往“认证信息”功能进行协议签署",
                TargetPath.SIGNATURE,
                "signatureStatus",
                "前往签署",
                "关闭"
            )
        }
        else if(ocrStatus == AuthenticationStatus.NOAUTHENTICATED) {
            AlertModel(
                "认证信息不合格",
                "您当前的认证信息未通过审核，请前往“身份认证”重新维护认证",
                TargetPath.IDENTIFICATION,
                "status",
                "前往认证",
                "关闭"
            )
        } else if((phoneFace == AuthenticationRequirement.NEEDED
            || bankCardFace == AuthenticationRequirement.NEEDED)
            && faceStatus == AuthenticationStatus.NOAUTHENTICATED){
            // Same target as the document alert; alarmKey tells the two apart.
            AlertModel(
                "您当前未进行人脸验证",
                "*请前往“身份认证”进行人脸验证",
                TargetPath.IDENTIFICATION,
                "faceSignatureStatus",
                "前往认证",
                "关闭"
            )
        } else null
    }
}
