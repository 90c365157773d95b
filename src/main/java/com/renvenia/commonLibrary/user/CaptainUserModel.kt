/*
 * Holds a captain user's profile for kotlinx.serialization. Every field is a nullable var that
 * defaults to null, so a payload missing any key still decodes, and an empty instance can be built
 * and filled in later. Only the type field uses a custom serializer, IdentityTypeSerializer; every
 * other field uses the standard serializer for its type.
 */
package com.renvenia.commonLibrary.user

import com.renvenia.common.IdentityType
import com.renvenia.networkManager.IdentityTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Because this is a data class, equals, hashCode and copy cover every constructor field. Since all
 * fields are var, changing one after storing the instance in a hash set or map key changes its
 * hash, so lookups for it can fail.
 */
@Serializable
data class CaptainUserModel(
    /**
     *     创建日
     */
    var createDay: Int? = null,
    /**
     *     状态
     */
    var status: Int? = null,
    /**
     *     车队长手机号码
     */
    var carCaptainPhone: String? = null,
    /**
     *     文件路径
     */
    var filePath: String? = null,
    /**
     *     车队长车牌号码
     */
    var carCaptainCarNumber: String? = null,
    /**
     *     审核状态
     */
    var examineStatus: Int? = null,
    /**
     *     银行卡号
     */
    var bankNumber: String? = null,
    /**
     *     用户类型
     */
    @Serializable(with = IdentityTypeSerializer::class)
    var type: IdentityType? = null,
    /**
     *     创建月
     */
    var createMonth: Int? = null,
    /**
     *     id
     */
    var id: String? = null,
    /**
     *     法人姓名
     */
    var corporateName: String? = null,
    /**
     *     对应了银联值呢Id
     */
    var umsUserId: String? = null,
    /**
     *     车队长名字
     */
    var carCaptainName: String? = null,
    /**
     *     节点收入状态
     */
    var incomeStatus: Int? = null,
    /**
     *     逻辑删除
     */
    var valid: Int? = null,
    /**
     *     公司名称
     */
    var companyName: String? = null,
    /**
     *     银行名字
     */
    var bankName: String? = null,
    /**
     *     银行key
     */
    var bankKey: String? = null,
    /**
     *     创建年
     */
    var createYear: Int? = null,
    /**
     *     营业执照号
     */
    var businessLicenseNumber: String? = null,

    /**
     * 微信昵称
     * */
    var wechatNickname:String? = null,

    /**
     *     是否绑定微信
     */
    var wechatBindStatus: Boolean? = null,
    /**
     *     是否绑定 Apple ID
     */
    var appleBindStatus: Boolean? = null,

)
