/*
 * Serializable request holding an optional enterprise type and enterprise id, both null by
 * default.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

@Serializable
data class RequestDriverChangeContractModel(
    val enterpriseType:Int?=null, //入驻企业类型
    val enterpriseId:Long?=null //企业id
)
