package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

/**
 * 列表通用实体
 * @property id  唯一标识符
 * @property hasNextPage  是否有下一页
 * @property hasPreviousPage 是否有上一页
 * @property isFirstPage 是否是第一页
 * @property isLastPage 是否是最后一页
 * @property list  元素列表
 * @property navigateFirstPage 从
 * @property navigateLastPage 止
 * @property navigatePages 有几页
 * @property navigatepageNums 页码 [1,2,3,4,5]
 * @property nextPage 下一页
 * @property pageNum  页码
 * @property pageSize 每页条数
 * @property pages   总页数
 * @property prePage 上一页
 * @property size  当前页条数
 * @property startRow 从
 * @property endRow  止
 * @property total  总条数
 *
 */
@Serializable
data class ListModel<T>(
    val endRow: Int? = null,
    val hasNextPage: Boolean? = null,
    val hasPreviousPage: Boolean? = null,
    val isFirstPage: Boolean? = null,
    val isLastPage: Boolean? = null,
    var list: List<T>? = null,
    val navigateFirstPage: Int? = null,
    val navigateLastPage: Int? = null,
    val navigatePages: Int? = null,
    val navigatepageNums: List<Int>? = null,
    val nextPage: Int? = null,
    val pageNum: Int? = null,
    val pageSize: Int? = null,
    val pages: Int? = null,
    val prePage: Int? = null,
    val size: Int? = null,
    val startRow: Int? = null,
    val total: Int? = null,
    val id: String? = null
)
