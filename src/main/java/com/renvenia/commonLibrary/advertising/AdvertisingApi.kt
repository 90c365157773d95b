package com.renvenia.commonLibrary.advertising

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class AdvertisingApi(val value: String) {
    AgentAdSpace("/advertising/agentAdSpace"),
    AgentAdSpaceClick("/advertising/agentAdSpaceClick"),
    DriverAndCaptainAdSpace("/advertising/driverAndCaptainAdSpace"),
    DriverAndCaptainAdSpaceClick("/advertising/driverAndCaptainAdSpaceClick"),
    QuotaFuelNoIndicate("/advertising/quotaFuelNoIndicate"),
    QuotaFuelShow("/advertising/quotaFuelShow")
}
