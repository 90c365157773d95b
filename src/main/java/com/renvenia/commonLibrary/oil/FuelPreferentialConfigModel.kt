/*
 * Holds one fuel preferential configuration record for kotlinx.serialization, combining creator
 * and modifier details with supplier type, oil number, default flag and a preferential type and
 * value.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so payloads that omit any key still decode.
 */
@Serializable
data class FuelPreferentialConfigModel(
    val creatorType: String? = null,
    val creatorId: String? = null,
    val creator: String? = null,
    val createTime: String? = null,
    val modifierType: String? = null,
    val modifier: String? = null,
    val modifierId: String? = null,
    val modifyTime: String? = null,
    val sysOperator: String? = null,
    val id: String? = null,
    val supplierTypeCode: String? = null,
    val oilNumberCode: String? = null,
    val defaultFlag: String? = null,
    val preferentialType: Int? = null,
    val preferentialValue: Double? = null
)
