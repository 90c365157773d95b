/*
 * Carries cargo insurance display, selection, agreement attachment and default values.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding omit any field.
 */
@Serializable
data class CheckCargoGuaranteeModel(
    var showCargoGuarantee: Boolean? = false,//是否展示货物保险
    var checkCargoGuarantee: Boolean? = false,//保险选择状态
    val serviceAgreementAttachment: String? = null,//服务协议附件
    var cargoGuaranteeDefault:Boolean?=null,//货物保险默认值
)
