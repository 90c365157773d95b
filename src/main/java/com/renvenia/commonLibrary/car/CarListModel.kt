/*
 * Serializable driver record whose vehicle list recomputes each vehicle's default flag every time
 * the list is read.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
class CarListModel {
    // 默认车id
    var defaultVehicleId: String? = null

    // 司机名
    var driverName: String? = null

    // id
    var id: String? = null

    // 联系电话
    var phone: String? = null

    // 车辆列表
    var vehicleList: List<CarVehicleModel>? = null
        get() {
            // A null list stays null, and a null defaultVehicleId marks vehicles with a null
            // vehicleId as default.
            field?.let {
                it.forEach { item ->
                    item.isDefault = item.vehicleId == defaultVehicleId
                }
            }

            return field
        }

}
