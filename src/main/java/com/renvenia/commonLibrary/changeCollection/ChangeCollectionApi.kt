package com.renvenia.commonLibrary.changeCollection

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class ChangeCollectionApi(val value: String) {
    DriverCarCaptainInfo("/changeCollection/driverCarCaptainInfo"),
    DriverChange("/changeCollection/driverChange"),
    DriverChangeLogDetailJoint("/changeCollection/driverChangeLogDetailJoint"),
    DriverChangeLogList("/changeCollection/driverChangeLogList"),
    DriverChangeReceiptList("/changeCollection/driverChangeReceiptList")
}
