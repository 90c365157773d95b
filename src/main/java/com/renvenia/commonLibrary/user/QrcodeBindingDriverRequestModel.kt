package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

/***
 *
 *
 * 二维码请求参数
 */
@Serializable
data class QrcodeBindingDriverRequestModel(
    val shipperId: String,
    val userType: String
) {


}
