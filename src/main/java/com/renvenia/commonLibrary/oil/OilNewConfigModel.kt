/*
 * Serializable config entry whose JSON "configValue" text becomes name and integer "configKey"
 * becomes value, with mutable selection and energy type fields.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OilNewConfigModel(
    @SerialName("configValue") val name: String? = null,
    @SerialName("configKey") val value: Int? = null,
    @SerialName("selected") var selected: Boolean = false,
    @SerialName("configValue2") var energyType: Int? = null
) {
    companion object{

    }
}
