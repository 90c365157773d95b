/*
 * Road transport certificate data for a driver's vehicle, held as a mutable bean where every field
 * is nullable so kotlinx.serialization can encode and decode it.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a decoded input may omit any field.
 */
@Serializable
class DriverVehicleRoadTransportCertificateVO {
    // 核定载客（吨位）
    var approvedPassengersCapacity: String? = null
    // 注册号／统一社会
    var businessCertificate: String? = null
    // 经营范围
    var businessScope: String? = null
    // 证号
    var certificateNumber: String? = null
    var driverVehicleInfoId: String? = null
    // 法人姓名
    var householderName: String? = null
    // 经营者住所
    var housingAddress: String? = null
    // 道路运输证ID
    var id: Int? = null
    /**
     * Kept as raw text; no date parsing happens here.
     */
    var issueDate: String? = null
    // 外廓尺寸 车高
    var mmHeight: String? = null
    // 外廓尺寸 车长
    var mmLength: String? = null
    // 外廓尺寸 车宽
    var mmWidth: String? = null
    // 经营者类型
    var organizationType: String? = null
    // 座位
    var seating: String? = null
    /**
     * A bare Int code, with no values defined in this class.
     */
    var status: Int? = null
    // 车牌号
    var vehiclePlate: String? = null
    // 车辆类型
    var vehicleType: String? = null
}
