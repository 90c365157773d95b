/*
 * Holds an agent's authentication statuses decoded from JSON, with each status field read through
 * AuthenticationStatusSerializer, and turns them into a yes/no gate and a single prompt.
 * isUserNotAuthorized and fetchAuthorizeAlert share the review, identity and signature rules. Only
 * the alert also checks the bank card, so it can be non-null while the gate is false. Both methods
 * only read the fields, so they can be called in any order.
 */
package com.renvenia.commonLibrary.user

import com.renvenia.common.AuthenticationStatus
import com.renvenia.commonLibrary.common.AlertModel
import com.renvenia.commonLibrary.common.TargetPath
import com.renvenia.networkManager.AuthenticationStatusSerializer
import kotlinx.serialization.Serializable

@kotlinx.serialization.Serializable
class AgentAuthStatusModel(
    @Serializable(with = AuthenticationStatusSerializer::class)
    val idCardBackStatus: AuthenticationStatus? = null,
    @Serializable(with = AuthenticationStatusSerializer::class)
    val idCardFrontStatus: AuthenticationStatus? = null,
    @Serializable(with = AuthenticationStatusSerializer::class)
    val authenticationStatus: AuthenticationStatus? = null,
    @Serializable(with = AuthenticationStatusSerializer::class)
    val faceStatus: AuthenticationStatus? = null,
    @Serializable(with = AuthenticationStatusSerializer::class)
    val receiveBankCardStatus: AuthenticationStatus? = null,
    @Serializable(with = AuthenticationStatusSerializer::class)
    val businessLicenseStatus: AuthenticationStatus? = null,
    val examineStatus: Int? = null, // 3-认证信息待审核
    @Serializable(with = AuthenticationStatusSerializer::class)
    val singeStatus: AuthenticationStatus? = null
) {

    /**
     * True when review is pending (examineStatus 3) or the overall or signature status is
     * NOAUTHENTICATED or NOTUPLOADED; null fields never make it true.
     */
    fun isUserNotAuthorized(): Boolean {
        return examineStatus == 3 ||
                authenticationStatus == AuthenticationStatus.NOAUTHENTICATED ||
                authenticationStatus == AuthenticationStatus.NOTUPLOADED ||
                singeStatus == AuthenticationStatus.NOAUTHENTICATED ||
                singeStatus == AuthenticationStatus.NOTUPLOADED
    }

    /**
     * Checks run in a fixed priority and the first match wins. For example, examineStatus 3 with
     * authenticationStatus NOTUPLOADED yields only the pending-review alert, which has no target
     * path and no second option.
     */
    fun fetchAuthorizeAlert(): AlertModel? {
        val owner = this
        if (owner.examineStatus != null &&  owner.examineStatus == 3) {
            return AlertModel("认证信息待审核！","",null, parameterKey = "examineStatus", rightOption = "关闭", null)
        }
        if (owner.authenticationStatus == AuthenticationStatus.NOTUPLOADED) {
            return AlertModel("您当前暂未完成身份认证","请前往“认证信息”进行维护认证", TargetPath.IDENTIFICATION, parameterKey = "authenticationStatus", rightOption = "前往认证","关闭")
        }
        if (owner.authenticationStatus == AuthenticationStatus.NOAUTHENTICATED) {
            return AlertModel("认证信息不合格","您当前的认证信息未通过审核，请前往“认证信息”重新维护认证", TargetPath.IDENTIFICATION,  parameterKey = "authenticationStatus", rightOption = "前往认证","关闭")
        }
        if (owner.singeStatus == AuthenticationStatus.NOAUTHENTICATED || owner.singeStatus == AuthenticationStatus.NOTUPLOADED) {
            return AlertModel("您当前认证签名不合格","请前往“认证信息”进行维护认证签名", TargetPath.IDENTIFICATION,  parameterKey = "singeStatus", rightOption = "前往添加","关闭")
        }
        // Any value other than AUTHENTICATED, including null when the field is absent, yields the
        // alert that points to BANKCARDLIST.
        if (owner.receiveBankCardStatus != AuthenticationStatus.AUTHENTICATED) {
            return AlertModel("当前未绑定银行卡","请绑定银行卡，否则不可收取运费，请前往添加", TargetPath.BANKCARDLIST, parameterKey = "receiveBankCardStatus", rightOption = "前往添加","关闭")
        }
        return null
    }

}
