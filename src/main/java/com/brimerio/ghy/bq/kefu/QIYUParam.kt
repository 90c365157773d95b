package com.brimerio.ghy.bq.kefu

/**
 * 七鱼扩展对象
 */
data class QIYUParam(
    val key: String,
    val value: String,
    val index: Int? = null,
    val label: String? = null,
    val isCustomField: Boolean? = null,
    val href: String? = null,
    val hidden: Boolean? = null,
    val type: String? = null,
    val flag: Boolean? = null,
    val level: String? = null
)
