package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

// 开始装货, 到货检查相关
@Serializable
data class StartAndarriveCheckModel(
    // 司机认证状态
    val driverAuthStatus: Int? = null,

    // 车辆认证状态
    val vehicleAuthStatus: Int? = null
)
