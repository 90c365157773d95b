/*
 * Serializable model holding origin, destination, a station type code and a route flag.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class EnergyStationInfoModel(
    val isToViaLineFlag: Boolean,//是否是路线进询
    val origin: Location2,
    val destination: Location2,
    val stationType: Int,
)
