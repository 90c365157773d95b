package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

/**
 * @Description:    人脸识别 请求实体
 */
@Serializable
data class RequestFaceRecognitionBaiduToken(
    var verifyToken: String? = null,
    var name: String? = null,
    var idCard: String? = null
)
