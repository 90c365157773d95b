/*
 * Declares an immutable card-application record that kotlinx.serialization can encode and decode.
 * Driver, shipper and platform each get a parallel group of date, address, applicant and status
 * fields, so one record carries every party's side next to the shared card, reason, replacement
 * number and modification fields. The driver group holds only a province and a detail address,
 * while the shipper and platform groups also hold city and district names with codes.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding works when any key is absent. As a
 * data class it compares all properties, and copy(applyStatusDriver = 2) replaces only that field.
 */
@Serializable
data class OilLossInfoModel(
    val id: String? = null,
    val applyNumber: Int? = null,                  // 申请编号
    val energyType: Int? = null,             // 能源类型
    val fillingStation: Int? = null,             // 加油站
    val applySupplierId: String? = null,           // 申请供应商
    val applySupplierName: String? = null,           // 申请供应商
    val applyDateDriver: String? = null,
    val postAddressProvinceDriver: String? = null,
    val postAddressDetailDriver: String? = null,
    val applicantIdDriver: String? = null,         // 申请人Id(司机)
    val applicantNameDriver: String? = null,           // 申请人姓名(司机)
    val applicantPhoneDriver: String? = null,                 // 申请人电话(司机)
    val applyStatusDriver: Int? = null,           // 申请状态(司机)
    val applyDateShipper: String? = null,
    val provinceShipper: String? = null,
    val provinceCodeShipper: String? = null,
    val cityShipper: String? = null,
    val cityCodeShipper: String? = null,
    val districtShipper: String? = null,
    val districtCodeShipper: String? = null,
    val postAddressDetailShipper: String? = null,
    val applicantIdShipper: String? = null,        // 申请人Id(货主)
    val applicantNameShipper: String? = null,          // 申请人(货主)
    val applyStatusShipper: Int? = null,          // 申请状态(货主)
    val applyDatePlatform: String? = null,
    val provincePlatform: String? = null,
    val provinceCodePlatform: String? = null,
    val cityPlatform: String? = null,
    val cityCodePlatform: String? = null,
    val districtPlatform: String? = null,
    val districtCodePlatform: String? = null,
    val postAddressDetailPlatform: String? = null,
    val applicantIdPlatform: String? = null,        // 申请人Id(平台方)
    val applicantNamePlatform: String? = null,          // 申请人(平台方)
    val applicantPhonePlatform: String? = null,
    val applyStatusPlatform: Int? = null,          // 申请状态(平台方)
    val cardNumber: String? = null,                // 卡号
    val applyReason: String? = null,               // 申请原因
    val newCardNumber: String? = null,             // 补卡编号
    val modifier: String? = null,
    val modifyTime: String? = null,
)
