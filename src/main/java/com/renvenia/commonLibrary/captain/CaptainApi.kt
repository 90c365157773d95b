package com.renvenia.commonLibrary.captain

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class CaptainApi(val value: String) {
    DriverCaptainBidding("/captain/driverCaptainBidding"),
    DriverTemporaryCaptain("/captain/driverTemporaryCaptain"),
    DriverVehicleCaptainCaptain("/captain/driverVehicleCaptainCaptain"),
    DriverVehicleCaptainCaptainJoint("/captain/driverVehicleCaptainCaptainJoint"),
    DriverVehicleCaptainCaptainListV2("/captain/driverVehicleCaptainCaptainListV2"),
    DriverVehicleCaptainCaptainTemporary("/captain/driverVehicleCaptainCaptainTemporary"),
    DriverVehicleCaptainCaptainV2("/captain/driverVehicleCaptainCaptainV2"),
    DriverVehicleCaptainDriverAccept("/captain/driverVehicleCaptainDriverAccept"),
    DriverVehicleCaptainDriverAppeal("/captain/driverVehicleCaptainDriverAppeal"),
    DriverVehicleCaptainDriverBlackCaptainJoint("/captain/driverVehicleCaptainDriverBlackCaptainJoint"),
    DriverVehicleCaptainDriverHDAccept("/captain/driverVehicleCaptainDriverHDAccept")
}
