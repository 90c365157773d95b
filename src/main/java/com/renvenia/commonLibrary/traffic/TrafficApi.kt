package com.renvenia.commonLibrary.traffic

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class TrafficApi(val value: String) {
    DriverBehaviorSave("/traffic/driverBehaviorSave"),
    NetworkFreightDetail("/traffic/networkFreightDetail")
}
