/*
 * Holds the back-side vehicle license fields as a kotlinx-serializable model. Every property is
 * nullable and defaults to null, so a missing key stays null. Measurements and dates are kept as
 * raw strings, and only id and status are integers.
 */
package com.renvenia.commonLibrary.car

import com.renvenia.common.CarEnergyType
import com.renvenia.networkManager.CarEnergyTypeSerializer
import kotlinx.serialization.Serializable

@Serializable
class DriverVehicleLicenseBackVO {
    /**
     * 核定载质量
     */
    var approvedLoadMass: String? = null

    /**
     * 核定载客量
     */
    var approvedPassengersCapacity: String? = null

    /**
     * 整备质量
     */
    var curbWeight: String? = null
    /**
     * Encoded and decoded through CarEnergyTypeSerializer rather than the type's default
     * serializer, so the wire format is whatever that serializer defines.
     */
    @Serializable(with = CarEnergyTypeSerializer::class)
    var energyType: CarEnergyType? = null

    /**
     * ID
     */
    var id: Int? = null

    /**
     * 驾驶证档案编号
     */
    var licenseArchivesNumber: String? = null

    /**
     * 强制报废期
     */
    var mandatoryScrapTime: String? = null

    /**
     * 外廓尺寸
     */
    var overallDimension: String? = null

    /**
     * 车牌号
     */
    var plateNumberBack: String? = null

    /**
     * 状态
     */
    var status: Int? = null

    /**
     * 总质量
     */
    var totalMassWeight: String? = null

    /**
     * 牵引总质量
     */
    var tractionMassWeight: String? = null

    /**
     * 有效时间
     */
    var validTime: String? = null
}
