/*
 * Holds one driver's license record as nullable, mutable fields that kotlinx.serialization can
 * encode, and offers a JSON round-trip copy and an all-null instance.
 */
package com.renvenia.commonLibrary.identification

import app.network2.JsonHolder
import kotlinx.serialization.Serializable

@Serializable
data class DriverLicenseModel(
    /**
     * id
     */
    var id: String? = null,

    /**
     * 驾驶证有效期截止日期
     */
    var validEndTime: String? = null,

    /**
     * 驾驶证档案编号
     */
    var licenseArchivesNumber: String? = null,
    var driverId: Double? = null,

    /**
     * 驾驶证记录
     */
    var licenseRecord: String? = null,

    /**
     * 驾驶证有效期开始日期
     */
    var validStartTime: String? = null,

    /**
     * 驾驶证签发机关
     */
    var licenseAuthority: String? = null,
    var licenseNumber: String? = null,

    /**
     * 准驾车型
     */
    var approvedModel: String? = null,
    var status: Int? = null
) {

    /**
     * Builds a new instance by encoding this object to a JSON string and decoding it back with the
     * same JsonHolder.json settings, so later field changes on either object leave the other
     * unchanged.
     */
    fun copySelf(): DriverLicenseModel {
        return JsonHolder.json.decodeFromString(serializer(), JsonHolder.json.encodeToString(serializer(), this))
    }

    companion object{
        /**
         * Passes null for all ten fields, the same as the constructor defaults.
         */
        fun defaultConstructor(): DriverLicenseModel {
            return DriverLicenseModel(null, null, null, null, null, null, null, null, null, null)
        }
    }
}
