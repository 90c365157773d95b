/*
 * Serializable holder for one nullable card number, null when the field is absent.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class OilCarOcrResult(
    //识别上传油卡编码
    val driverFuelCardNumber: String? = null,


    )
