/*
 * Holds vehicle and license fields as one mutable serializable object. Every property is nullable
 * and defaults to null, so kotlinx.serialization treats each one as optional when decoding.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
class RoadLicenseResultBO {
    var logId: Long? = null
    var direction: Int? = null
    var wordsResultNum: Int? = null
    var riskType: String? = null
    var editTool: String? = null
    var vehiclePlate: String? = null
    var organizationType: String? = null // 机构类型
    var businessScope: String? = null // 经营范围
    var seating: String? = null // 核载
    var remark: String? = null
    var businessCertificate: String? = null // 营运证号码
    /**
     * Dimensions and dates are kept as raw strings, so no unit or format is checked here.
     */
    var mmHeight: String? = null // 高度
    var mmWidth: String? = null // 宽度
    var issueDate: String? = null // 发证日期
    var housingAddress: String? = null // 地址
    var mmLength: String? = null // 长度
    var firstLicenseDate: String? = null // 初登日期
    var householderName: String? = null // 所有人
    var vehicleType: String? = null // 车辆类型
    var certificateNumber: String? = null // 证号
}
