package com.renvenia.commonLibrary.password

import kotlinx.serialization.Serializable

/**
 *
 * @param uid varchar 有效
 * @param userName varchar 有效 用户姓名
 * @param uidType varchar 有效  01：身份证
 * @param password varchar 有效 密码
 */
@Serializable
data class ChangePasswordRequestModel(
    val uid:String,
    val userName:String,
    val uidType:String,
    val password:String
)
