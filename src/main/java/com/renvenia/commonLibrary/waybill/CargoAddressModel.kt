/*
 * Holds the loading and discharge address details of one transport order as a plain serializable
 * value. Both sides use matching fields: province, city and district names with their codes, a
 * detailed and a full address, longitude and latitude kept as text, and a contact's name, phone
 * and landline.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so the generated serializer accepts input that
 * omits any key, and an instance can be built with only the fields that are known.
 */
@Serializable
data class CargoAddressModel(
    val id:String? = null,
    val transportOrderId:String?= null,
    val loadingProvinceCode: String? = null ,// 装货省编码
    val loadingDictrictCode: String? = null, // 装货区县编码
    val loadingFullAddress: String? = null,// 装货完整地址
    val loadingLon: String? = null,// 装货经度
    val loadingContactsTell: String? = null, // 装货联系人座机
    val loadingCityCode: String? = null, // 装货市编码
    val loadingCity: String? = null, // 装货市
    val loadingDistrict: String? = null, // 装货区县
    val loadingContactsPhone: String? = null, // 装货联系人电话
    val loadingLat: String? = null, // 装货纬度
    val loadingProvince: String? = null, // 装货省
    val loadingAddress: String? = null,// 装货详细地址
    val loadingContactsName: String? = null,// 装货联系人姓名
    val dischargeContactsName: String? = null, // 卸货联系人姓名
    val dischargeCity: String? = null,// 卸货市
    val dischargeDistrict: String? = null,// 卸货区县
    val dischargeFullAddress: String? = null,// 卸货完整地址
    val dischargeLon: String? = null,// 卸货经度
    val dischargeDictrictCode: String? = null,// 卸货区县编码
    val dischargeProvinceCode: String? = null,// 卸货省编码
    val dischargeAddress: String? = null,// 卸货详细地址
    val dischargeContactsPhone: String? = null,// 卸货联系人电话
    val dischargeLat: String? = null,// 卸货纬度
    val dischargeProvince: String? = null,// 卸货省
    val dischargeCityCode: String? = null,// 卸货市编码
    val dischargeContactsTell: String? = null, // 卸货联系人座机
)
