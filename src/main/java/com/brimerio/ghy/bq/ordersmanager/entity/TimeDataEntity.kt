package com.brimerio.ghy.bq.ordersmanager.entity

import java.io.Serializable

/*时间数据*/
data class TimeDataEntity(
    val timeName: String?,
    val loadingStartTime: String?,
    val loadingEndTime: String?,
    val disabled: Boolean?
) : Serializable
