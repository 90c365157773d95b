/*
 * Holds nullable request fields, each defaulting to null, so kotlinx.serialization can decode
 * input that omits any of them.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * The first three fields are fixed at construction, while the costs, proofs, pay type and source
 * can be reassigned afterwards.
 */
@Serializable
data class ReqSettlementPrepayApplyModel(
    val transportOrderId: Int? = null,
    val applyServiceFlag: Boolean? = null,
    val applyType: Int? = null,
    var shipperPayCost: Double? = null,
    var transportReceiptCost: Double? = null,
    var transportOtherCost: Double? = null,
    var proofList: List<UploadImageInfo>? = null,
    var payType: Int? = null,
    var applySource: Int? = null,
)
