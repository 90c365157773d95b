package com.renvenia.commonLibrary.driverManager

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class DriverManagementApi(val value: String) {
    DriverVehicleCaptainAgreementDetails("/driverManagement/driverVehicleCaptainAgreementDetails"),
    DriverVehicleCaptainCaptainAppeal("/driverManagement/driverVehicleCaptainCaptainAppeal"),
    DriverVehicleCaptainDriver("/driverManagement/driverVehicleCaptainDriver"),
    DriverVehicleCaptainDriverPaging("/driverManagement/driverVehicleCaptainDriverPaging"),
    DriverVehicleCaptainDriverTemporaryPaging("/driverManagement/driverVehicleCaptainDriverTemporaryPaging"),
    DriverVehicleCaptainDriverUnbound("/driverManagement/driverVehicleCaptainDriverUnbound")
}
