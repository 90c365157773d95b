/*
 * Holds one page of BillData items with its paging counters and flags, and every field is
 * nullable.
 */
package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

/**
 * Equality, hashing and copy cover all eighteen fields, and Serializable allows standard Java
 * object serialization.
 */
data class BillDetailsDataEntity(
    val endRow: Int?,
    val hasNextPage: Boolean?,
    val hasPreviousPage: Boolean?,
    val isFirstPage: Boolean?,
    val isLastPage: Boolean?,
    val list: List<BillData?>?,
    val navigateFirstPage: Int?,
    val navigateLastPage: Int?,
    val navigatePages: Int?,
    val navigatepageNums: List<Int?>?,
    val nextPage: Int?,
    val pageNum: Int?,
    val pageSize: Int?,
    val pages: Int?,
    val prePage: Int?,
    val size: Int?,
    val startRow: Int?,
    val total: Int?
): Serializable
