package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

/**
 *@description: 收款认证申诉申请
 **/
@Serializable
data class PayeeCheckAppealRequestModel(
    val businessId:String, //收款账号Id
    val businessType:Int,
    val errorType:Int=1,
)
