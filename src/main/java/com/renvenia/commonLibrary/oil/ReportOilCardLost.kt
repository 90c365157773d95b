package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * 申请补发加油卡
 * @param applicationType 申请类型
 * @param cardId 加油卡id
 * @param applyReason 申请原因
 * */
@Serializable
data class ReportOilCardLost(
    val applicationType: Int,
    val cardId: String,
    val applyReason: String,
)
