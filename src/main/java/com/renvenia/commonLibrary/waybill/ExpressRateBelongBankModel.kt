/*
 * Serializable data record of an express rate entry, in which every field is nullable and defaults
 * to null.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * Because each field has a default, kotlinx.serialization can decode input that lacks any field,
 * leaving that field null.
 */
@Serializable
data class ExpressRateBelongBankModel(
    val id: Int?=null,
    val expressId: Int?=null,
    val expressName: String?=null,
    val rate: Double?=null,
    val type: String?=null,
    val active:Int?=null,
    val version:Int?=null,
    val belongBankFlag:Int?=null,
    val jlBankFlag:Int?=null,
)
