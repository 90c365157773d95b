/*
 * Holds one serializable change-collection record of shipper, transport, amounts, payee bank and
 * route fields, and gives it a second type name.
 */
package com.renvenia.commonLibrary.changeCollection

import kotlinx.serialization.Serializable

/**
 * Every field except selected is nullable and defaults to null, so kotlinx.serialization can
 * decode input that lacks any of those keys; selected is the only var and starts false.
 */
@Serializable
data class ChangeCollectionModel(
    val id: String? = null,
    val shipperName: String? = null,
    val transportNumber: String? = null,
    val createTime: String? = null,

    val driverFinalCost: Double? = null,
    val receivedAmount: Double? = null,
    val toBePaidAmount: Double? = null,

    val incomeUserType: String? = null,
    val incomeUserName: String? = null,
    val bankName: String? = null,
    val banNumber: String? = null,

    val loadingCity: String? = null,
    val dischargeCity: String? = null,

    val transportCostShow: Int? = null,
    var selected: Boolean = false
)

/** The name the change-collection list and its adapter use for one entry. */
typealias ChangeCollectionItem = ChangeCollectionModel
