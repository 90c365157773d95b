/*
 * Serializable request that pairs a coordinate with a transport order for a track-fence check.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * Only addressType lacks a default, so every caller and every decoded payload must supply it.
 */
@Serializable
data class VerifyTrackFenceRequestModel(

    /**
     * 纬度
     */
    var lat: Double? = null,
    /**
     * 经度
     */
    var lon: Double? = null,
    /**
     * 运单id
     */
    var transportOrderId: String? = null,
    /**
     * 配送地址类型
     */
    var addressType: Int
)
