/*
 * Serializable paged request: enterpriseId defaults to null, but pageNum and pageSize must be
 * given.
 */
package com.renvenia.commonLibrary.incomeExpend

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawDetailRequestModel(
    val enterpriseId:String? = null,
    var pageNum:Int,
    var pageSize:Int,
)
