/*
 * Holds one serializable configuration entry; every property has a default, so absent keys decode
 * to null, except selected, which is mutable and starts false.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class OilSupplierConfigModel(
    val id: String? = null,
    val configType: String? = null,
    val configName: String? = null,
    val configValue: String? = null,
    val delFlag: String? = null,
    val configKey: String? = null,
    var selected: Boolean? = false,
    val fuelConfigValueVO: FuelConfigValueVO? = null
)
