/*
 * Holds one order's bidding details (order and entrust identifiers, shipper, cargo, loading and
 * discharge address lists, distance and insurance cover type), all nullable and serializable.
 */
package com.renvenia.commonLibrary.order

import com.renvenia.commonLibrary.waybill.CargoAddressModel
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each one as optional and
 * decodes a missing key to null instead of failing.
 */
@Serializable
data class OrderBiddingDetailModel(
    val remark: String? = null,
    val orderId: String? = null,
    val entrustDischargeAddressList: List<CargoAddressModel>? = null,
    val cargo: CargoModel? = null,
    val transportKilometers: Double? = null,
    val entrustLoadingAddressList: List<CargoAddressModel>? = null,
    val shipperName: String? = null,
    val entrustId: Int? = null,
    val entrustNumber: String? = null,
    val serviceInsuranceCoverType : Int? = null,
    val shipperId: String? = null,
)
