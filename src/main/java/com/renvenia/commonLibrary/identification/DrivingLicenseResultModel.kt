/*
 * Wraps an optional driving-license result detail for kotlinx serialization, so a payload without
 * that key decodes to null.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class DrivingLicenseResultModel(
    val drivingLicenseResultBO: DrivingLicenseResultDetailModel? = null
) {
    companion object {


    }
}
