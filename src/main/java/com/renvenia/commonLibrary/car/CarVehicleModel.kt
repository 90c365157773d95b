/*
 * Holds one vehicle record as mutable properties that can be changed after decoding; every
 * property defaults to null except isDefault, which defaults to false.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds a serializer from these constructor properties, and because each
 * has a default, keys missing from the input leave that default instead of failing decoding.
 */
@Serializable
class CarVehicleModel(
    var driverVehicleInfoId:String?=null,
    var plateNumber:String?=null,
    var status:Long?=null,
    var vehicleBoardCategory:Long?=null,
    var vehicleBoardCategoryVal:String?=null,
    var vehicleCategory:Long?=null,
    var vehicleCategoryVal:String?=null,
    var vehicleId:String?=null,
    var isDefault:Boolean=false,
    var licenseExpiredStatus:Int?=null,
    var licenseExpiredStatusVal:String?=null,
    var valid:Int?=null,
    var validVal:String?=null,
    var disabledReason:String?=null,
    var id:String?=null,
    var type:Int?=null
)
