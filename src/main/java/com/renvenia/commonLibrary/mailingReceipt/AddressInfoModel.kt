package com.renvenia.commonLibrary.mailingReceipt

import kotlinx.serialization.Serializable

/**
 * 地址信息
 */
@Serializable
data class AddressInfoModel(
    /**
     * 省/直辖市Code
     */
    val provinceCode: String? = null,

    /**
     * 省/直辖市名称
     */
    val province: String? = null,

    /**
     * 市Code
     */
    val cityCode: String? = null,

    /**
     * 市名称
     */
    val city: String? = null,

    /**
     * 区/县Code
     */
    val districtCode: String? = null,

    /**
     * 区/县名称
     */
    val district: String? = null,

    /**
     * 街道Code
     */
    val streetCode: String? = null,

    /**
     * 街道名称
     */
    val street: String? = null,

    /**
     * 具体地址信息
     */
    val address: String? = null,

    /**
     * 完整地址信息
     */
    val fullAddress: String? = null,

    /**
     * 经度
     */
    val longitude: String? = null,

    /**
     * 纬度
     */
    val latitude: String? = null
)

/** The address that MapAddress answers for a coordinate: the same fields as MapAddressWeb's. */
typealias MyAddressModel = AddressInfoModel
