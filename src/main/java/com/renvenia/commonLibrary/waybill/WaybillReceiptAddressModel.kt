/*
 * Holds a receipt recipient's details as nullable strings that default to null, so
 * kotlinx.serialization can decode input that leaves out any field.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * fullAddress sits beside the separate province, city, district and address parts, and nothing
 * here keeps them consistent.
 */
@Serializable
data class WaybillReceiptAddressModel(
    /**
     * 公司名称
     */
    val companyName: String? = null,
    /**
     * 联系人
     */
    val contactName: String? = null,
    /**
     * 收件人完整地址
     */
    val fullAddress: String? = null,
    /**
     * 是否需要邮寄纸质回执单
     */
    val paperReceiptIs: String? = null,
    /**
     * 收件人联系方式
     */
    val phone: String? = null,
    /**
     * 收件人省、市、区/县与详细地址
     */
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val address: String? = null,
)
