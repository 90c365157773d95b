/*
 * Serializable position and plate, all nullable strings without defaults.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class FuelNearbyRequestModel(
    var longitude: String?, // 经度
    var latitude: String?,  // 纬度
    var transportNumber: String?, // 车牌
)
