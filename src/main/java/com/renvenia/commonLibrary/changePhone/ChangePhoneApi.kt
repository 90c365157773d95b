package com.renvenia.commonLibrary.changePhone

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class ChangePhoneApi(val value: String) {
    AgentPhone("/changePhone/agentPhone"),
    DriverPhone("/changePhone/driverPhone"),
    DriverPhoneRefreshTokenJoint("/changePhone/driverPhoneRefreshTokenJoint")
}
