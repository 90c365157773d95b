/*
 * Holds a required name, ID card number and phone, so decoding fails if any key is missing.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class DriverPhoneAuthRequestModel(
    val name: String,  // 姓名
    val idCardNumber: String,  // 身份证号
    val phone: String
)
