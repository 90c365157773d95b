package com.renvenia.commonLibrary.creditApi

import kotlinx.serialization.Serializable

/**
 * 信用等级模型
 *
 * @property driverId 司机Id
 * @property label 信用等级标签
 * @property levelType 信用等级类型
 */
@Serializable
data class CreditLevelModel(
    val driverId: Long?,
    val label: String?,
    val levelType: Int?
)
