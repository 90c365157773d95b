package com.brimerio.ghy.bq.home.entity

import java.io.Serializable

/** 路由详情Entity */
data class RouterDataEntity(
    /** 路由表名称*/
    val name: String,
    val host: String,
    val page: String,
    val packageName: String?,
    val className: String?
) : Serializable
