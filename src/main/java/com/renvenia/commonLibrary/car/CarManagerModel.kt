/*
 * Serializable vehicle record carrying its bound driver, plate, energy type, length, type, payee
 * and status. Every field is nullable with a null default, so keys absent from the input stay
 * null.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
class CarManagerModel {
    // 绑定司机Id
    var driverId: String? = null
    // 绑定司机名称
    var driverName: String? = null
    // 是否有效
    var valid: Int? = null

    // 车id
    var vehicleId: String? = null
    // 车牌
    var vehiclePlate: String? = null

    // 能源类型
    var energyType: Int? = null

    // 车辆长度
    var vehicleLength: String? = null
    // 车辆类型
    var vehicleType: String? = null

    // 车辆应到对象
    var currentPayee: String? = null

    // 车辆状态
    var status: Int? = null
}
