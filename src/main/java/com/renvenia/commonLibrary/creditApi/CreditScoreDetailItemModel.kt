package com.renvenia.commonLibrary.creditApi

import kotlinx.serialization.Serializable

/**
 * 得分详情实体
 *
 * @property id 得分详情Id
 * @property label 标签
 * @property score 标签类型的得分
 * @property scoreObtainIs 是否得分
 */
@Serializable
data class CreditScoreDetailItemModel(
    val id: Int? = null,
    val label: String? = null,
    val score: Int? = null,
    val scoreObtainIs: Boolean? = null
)
