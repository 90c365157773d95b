/*
 * Request payload for a freight prepayment, carrying shipper, stage, entrust order, cost amounts
 * and payment method, with every field nullable.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * Every property has a null default, so the generated serializer can decode input that leaves out
 * any of them.
 */
@Serializable
data class ReqFreightPrepaymentModel(
    var shipperId: Long? = null,//货主ID
    var stage: Int? = null,//阶段
    var transportEntrustOrderId: Int? = null,//运输委托单ID
    var shipperPayCost: Double? = null,//货方应付金额
    var transportReceiptCost: Double? = null,//运方应收费用
    var transportOtherCost: Double? = null,//运方其他费用
    var payType: Int? = null//支付方式
)
