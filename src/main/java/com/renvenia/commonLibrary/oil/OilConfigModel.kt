package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * 基本信息配置
 * */
@Serializable
data class OilConfigModel(
    val name: String? = null,
    val value: Int? = null,
    var selected: Boolean = false,
    var energyType: Int? = null
)
