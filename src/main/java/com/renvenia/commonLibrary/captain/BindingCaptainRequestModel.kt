package com.renvenia.commonLibrary.captain

import kotlinx.serialization.Serializable

/**
 *  绑定车队长
 *  @property carCaptainId :String//被绑定车队长id
 *  @property signFilePath :String//被绑定车队长电子签名文件路径（已废弃）
 */
@Serializable
data class BindingCaptainRequestModel(
    val carCaptainId :String,//被绑定车队长id
    @Deprecated("新车队长不需要传递此参数")
    val signFilePath :String //被绑定车队长电子签名文件路径
)
