package com.renvenia.commonLibrary.changePassword

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class ChangePasswordApi(val value: String) {
    AgentResetPassword("/changePassword/agentResetPassword"),
    DriverIdentifyIdCar("/changePassword/driverIdentifyIdCar"),
    DriverIdentifyMessage("/changePassword/driverIdentifyMessage"),
    DriverIdentityPassword("/changePassword/driverIdentityPassword"),
    DriverJoint("/changePassword/driverJoint"),
    DriverResetPassword("/changePassword/driverResetPassword"),
    ThirdPayPasswordConfigCheck("/changePassword/thirdPayPasswordConfigCheck"),
    UserModifyPassword("/changePassword/userModifyPassword"),
    UserPassword("/changePassword/userPassword")
}
