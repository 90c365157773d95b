package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/** 垫款VO模型 */
@Serializable
data class SettlementAdvanceVoModel(
    // id
    val id: String? = null,
    // 运单id
    val transportOrderId: String? = null,
    // 运单号
    val transportNumber: String? = null,
    // 账号
    val uid: String? = null,
    // 账号类型
    val uidType: Int? = null,
    // 姓名
    val name: String? = null,
    // 电话号码
    val phone: String? = null,
    // 身份证号
    val idCardNumber: String? = null,
    // 垫款类型
    val applyType: Int? = null,
    // 申请金额
    val applyAmount: String? = null,
    // 折扣金额
    val discountAmount: String? = null,
    // 实际金额
    val actualAmount: String? = null,
    // 提交时间
    val submitTime: String? = null,
    // 审核状态
    val verifyStatus: Int? = null,
    // 审核状态
    val verifyStatusVal: String? = null,
    // 审核时间
    val verifyTime: String? = null,
    // 驳回原因
    val rejectReason: String? = null,
    // 审核操作人
    val verifyOperator: String? = null,
    // 审核操作人id
    val verifyOperatorId: String? = null,
    // 备注
    val remark: String? = null,
    // 推送状态
    val pushStatus: Int? = null,
    // 推送时间
    val pushTime: String? = null,
    // 货主id
    val shipperId: String? = null,
    // 货主名称
    val shipperName: String? = null,
    // 删除标志
    val delFlag: Int? = null,

    val predictTime: String? = null,

    val payType: Int? = null,
)
