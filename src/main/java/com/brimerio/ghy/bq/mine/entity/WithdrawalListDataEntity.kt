/*
 * Carries one page of withdrawal records with its paging counters and flags, and implements
 * Serializable so the page can go through Java object serialization.
 */
package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

/**
 * Every field is nullable, so readers must handle null, including list and navigatepageNums.
 */
data class WithdrawalListDataEntity(
    val endRow: Int?,
    val hasNextPage: Boolean?,
    val hasPreviousPage: Boolean?,
    val isFirstPage: Boolean?,
    val isLastPage: Boolean?,
    val list: List<WithdrawalData>?,
    val navigateFirstPage: Int?,
    val navigateLastPage: Int?,
    val navigatePages: Int?,
    val navigatepageNums: List<Int>?,
    val nextPage: Int?,
    val pageNum: Int?,
    val pageSize: Int?,
    val pages: Int?,
    val prePage: Int?,
    val size: Int?,
    val startRow: Int?,
    val total: Int?
) : Serializable
