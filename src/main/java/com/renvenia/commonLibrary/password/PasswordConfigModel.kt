package com.renvenia.commonLibrary.password

import kotlinx.serialization.Serializable

/**
 *
 *
 * @property phone 手机号码 String   选 y  选填
 * @property confidentialityFreePayment 免密支付开通标记  boolean  选 y
 * @property passwordFlag 是否设置密码  boolean  选 y
 * @property password 支付密码  String   选 y
 */
@Serializable
data class PasswordConfigModel(
    val phone: String? = null, // 手机号码 String
    val confidentialityFreePayment: Boolean? = null, // 免密支付开通标记
    val passwordFlag: Boolean = false, // 是否设置密码
    val password: String? = null // 支付密码
)
