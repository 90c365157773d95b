package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

/**
 * businessId: 业务 ID(String)，强制传参
 * businessType: 业务类型，强制传参
 * vehiclePlate: 车牌号
 * */
@Serializable
data class PayeeBatchCheckRequestModel(
    val businessId: String,
    val businessType: Int,
    val vehiclePlate: String? = null
)
