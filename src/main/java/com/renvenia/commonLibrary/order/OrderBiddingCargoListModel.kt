/*
 * Serializable pairing of an order bid's entrusted cargo list with an insurance cover type code.
 */
package com.renvenia.commonLibrary.order

import com.renvenia.commonLibrary.waybill.EntrustCargoModel
import kotlinx.serialization.Serializable

/**
 * Both properties default to null, so decoding treats them as optional.
 */
@Serializable
data class OrderBiddingCargoListModel(
    /**
     * 货物
     */
    val entrustCargoList: List<EntrustCargoModel>? = null,

    /**
     * 服务保险保障类型
     */
    val serviceInsuranceCoverType: Int? = null
)
