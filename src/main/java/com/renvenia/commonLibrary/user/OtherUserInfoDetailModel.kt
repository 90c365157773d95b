/*
 * Kotlinx-serializable record of a name, an ID card number and a type value; each field defaults
 * to null when absent.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

@Serializable
data class OtherUserInfoDetailModel(
    val name:String? = null,
    val idCardNumber:String? = null,
    val uidTypeVal:String? = null, //证件类型
)
