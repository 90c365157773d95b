/*
 * Serializable response with a status code, a message and a transport order; every field defaults
 * to null, so absent keys still decode.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class StartWaybillWithCheckFaceModel(
    val code: Int? = null,//	int	状态码
    val message: String? = null,//	string	提示消息
    val transportOrderBuilder: TransportOrderBuilderModel? = null//运输订单响应实体
)
