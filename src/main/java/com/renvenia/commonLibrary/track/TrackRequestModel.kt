package com.renvenia.commonLibrary.track

import kotlinx.serialization.Serializable

/**
 * 轨迹采集模型
 */
@Serializable
data class TrackRequestModel(
    var gpsX: Double,
    var gpsY: Double,
    val gpsTime: String, // 时间
    val speed: Double, // 速度
    val source: Int,    // GPS 类型
    val province: String,
    val city: String,
    val area: String,
    val address: String,
    val trackType: Int,    // 轨迹分类
    var isToPersonCenter: Boolean? = false,    // 是否跳转个人中心页
    var isToViaLineMap: String? = "",  // 途径点导航地址
    var commonJumpMap: String? = "", // 跳转的路由地址
    var locationType: String? = null, // 定位类型, "1" once the fence check passed

)
