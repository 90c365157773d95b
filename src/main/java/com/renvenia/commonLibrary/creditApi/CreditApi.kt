package com.renvenia.commonLibrary.creditApi

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class CreditApi(val value: String) {
    DriverCreditLevel("/credit/driverCreditLevel"),
    DriverCreditScore("/credit/driverCreditScore")
}
