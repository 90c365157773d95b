/*
 * Serializable request carrying a transport order id, document and receipt image lists, and
 * nullable VIN entries; no property has a default value, so each must be supplied when
 * constructing it.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class SupplementaryDocumentsRequestModel(
    var deliverObjPath: List<UploadImageInfo>,//	[必填]运输单证资料
    var receiptObjPath: List<UploadImageInfo>,//	[必填]运输回单
    var transportOrderId: String,//	string	[必填]运输订单编号
    var vinInfo: List<OrderVinModel>?,
)
