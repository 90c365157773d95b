/*
 * Serializable wrapper of an optional PopListModel list, also reachable as DriverPopModel.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
data class driverPopModel(
    val popList: List<PopListModel>? = null,
)

typealias DriverPopModel = driverPopModel
