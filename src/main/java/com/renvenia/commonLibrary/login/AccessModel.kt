package com.renvenia.commonLibrary.login

import kotlinx.serialization.Serializable

/**
 * AccessModel
 * 登录后的信息
 * @property accessToken String? 登录获得的accessToken
 * @property refreshToken String? 登录获得的  刷新token
 */
@Serializable
data class AccessModel(
    val accessToken: String? = null, val refreshToken: String? = null, val expireTime:Long? = 0, val uidType: Int? = null, val foreseeStatus: Int? = null,
    val idCardNumber: String? = null,  val foreseeOrder: String? = null, val needFaceVerify: Boolean? = null, val driverName: String? = null
)
