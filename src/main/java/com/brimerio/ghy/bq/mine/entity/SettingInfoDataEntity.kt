package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

/**
 *  描述：个人设置item模型
 */
data class SettingInfoDataEntity(
    val title: CharSequence,
    val isHasLine: Boolean?,
    var itemContent: String? = "",
    val itemClickListener: () -> Unit
) : Serializable
