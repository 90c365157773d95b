/*
 * Holds one agent user's account, identity and enterprise profile for kotlinx.serialization. Every
 * property is a nullable var that defaults to null, so any field missing from the input stays
 * null. userType is handled by IdentityTypeSerializer rather than the default serializer.
 */
package com.renvenia.commonLibrary.user

import com.renvenia.common.IdentityType
import com.renvenia.networkManager.IdentityTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Because every parameter has a default, AgentUserModel() builds an all-null instance. The data
 * class equals, copy and toString cover all listed properties. For this class to compile, SignImg
 * must also have a serializer.
 */
@Serializable
data class AgentUserModel(
    var id: String? = null,

    var enterpriseId: String? = null,

    var uid: String? = null,

    @Serializable(with = IdentityTypeSerializer::class)
    var userType: IdentityType? = null,

    /**
     * 用户绑定或信息注册的手机号码
     */
    var phone: String? = null,

    var valid: Int? = null,

    var overallValid: Int? = null,

    var userName: String? = null,

    var avatar: String? = null,

    var fullName: String? = null,

    /**
     * 备注信息
     */
    var remark: Int? = null,

    /**
     * 唯一识别号的类型
     */
    var uidType: Int? = null,

    /**
     * 身份证号
     */
    var idCardNumber: String? = null,

    var email: String? = null,

    /**
     * 统一信用代码
     */
    var taxpayerIdentificationNumber: String? = null,

    var corporateName: String? = null,

    /**
     * 是否主账号
     */
    var master: Int? = null,

    var enterpriseName: String? = null,

    /**
     * 企业注册地址
     */
    var enterpriseRegistrationAddress: String? = null,

    var otherUser: String? = null,

    var signImg: SignImg? = null,

    var wechatNickname: String? = null,

    var wechatBindStatus: Boolean? = null,

    var appleBindStatus: Boolean? = null,
)
