/*
 * Holds one mailing address as a mutable serializable record; every field defaults to null, so any
 * subset may be filled.
 */
package com.renvenia.commonLibrary.mailingReceipt

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, fields missing from decoded input become null instead of
 * failing.
 */
@Serializable
data class ExpressAddressModel(
    var id: String? = null,
    var uid: Long? = null,
    var name: String? = null,
    var phone: String? = null,
    var address: String? = null,
    var city: String? = null,
    var cityCode: String? = null,
    var province: String? = null,
    var provinceCode: String? = null,
    var district: String? = null,
    var districtCode: String? = null,
    var isDefault: Boolean? = null,
    var addressType: Int? = null
)
