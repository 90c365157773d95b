/*
 * Holds one fuel-card income or expense record as a serializable value, pairing numeric codes such
 * as status, transaction type and supplier type with their text forms.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so kotlinx.serialization fills any field
 * missing from the input with null. Each code and its text field are stored separately, and
 * nothing here keeps them consistent.
 */
@Serializable
data class OilIncomeExpendHistoryModel(
    val id: Int? = null,
    val cardTradeStationId: Int? = null,
    val waybillNumber: String? = null,
    val waybillSettlementType: Int? = null,
    val waybillSettlementTypeName: String? = null,
    val orderNumber: String? = null,
    val waybillCash: Double? = null,
    val stationName: String? = null,
    val address: String? = null,
    val supplierType: Int? = null,
    val supplierTypeName: String? = null,
    val cardNumber: String? = null,
    val expenseAmount: Double? = null,
    val expenseDate: String? = null,
    val oilNumber: String? = null,
    val price: Double? = null,
    val gunPrice: Double? = null,
    val quantity: Double? = null,
    val incomeExpenditureType: Int? = null,
    val identifyNumber: String? = null,
    val transactionType: Int? = null,
    val discountAmount: Double? = null,
    val transactionTypeValue: String? = null,
    val dateTime: String? = null,
    val status: Int? = null,
    val statusValue: String? = null,
    val showVerificationCertificate: Int? = null,
    val refundReason: String? = null,
    val remark: String? = null,
    val supplierLogo: String? = null,
)
