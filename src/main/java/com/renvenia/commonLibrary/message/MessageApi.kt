package com.renvenia.commonLibrary.message

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class MessageApi(val value: String) {
    DriverVehicleCaptainDriverJoint("/message/driverVehicleCaptainDriverJoint")
}
