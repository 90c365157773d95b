/*
 * Serializable value holding a fleet captain's contact details, both null unless set.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
data class CarCaptainInfo(
    /**
     * 车队长电话
     */
    val carCaptainPhone: String? = null,

    /**
     * 车队长姓名
     */
    val carCaptainName: String? = null,
)
