/*
 * Carries a user's optional identity fields and nested other-user data through
 * kotlinx.serialization.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoded payloads omit any key without a missing-field error.
 */
@Serializable
data class OtherUserInfoResultModel(
    val id: String? = null,
    val uid: String? = null,

    val uidType:String?  = null,//用户类型

    val phone: String? = null,

    val userName: String? = null,

    val type:Int? = null,


    val otherUser:OtherUserInfoListModel? = null,
) {


}
