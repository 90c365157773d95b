/*
 * Carries the paging and filter values of a withdrawal-record query for kotlinx.serialization; the
 * four optional filters default to null.
 */
package com.renvenia.commonLibrary.incomeExpend

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawRecordRequestModel(
    var pageNum: Int,// 当前页数
    var pageSize: Int,// 分页大小
    val total: Int,// 总记录数
    val withdrawStartTime: String,// 提现开始时间
    val withdrawEndTime: String,// 提现结束时间
    val transportNumber: String? = null,// 运单号
    val withdrawStatusList: String? = null,// 提现状态列表
    var vehiclePlate: String? = null,// 车牌
    var withdrawStatus: String? = null,// 提现状态
)

/**
 * The alias creates no new type, so both names share one class and serializer.
 */
typealias WithdrawRecordRequest = WithdrawRecordRequestModel
