package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts input missing any of these keys.
 */
@Serializable
@SerialName("com.renvenia.commonLibrary.waybill.UploadImageInfoModel")
//这里的注解，一定要写包名+类名
data class UploadImageInfoModel(
    var filePath :String?=null,
    var type : Int?=null,
    var vin: String?=null,
    var uploadTime: String?=null,
    var uploadAddress: String?=null,
    var uploadName: String?=null,
    var uploadType: String?=null
) {

}

/** The name the request models use for an uploaded image. */
typealias UploadImageInfo = UploadImageInfoModel
