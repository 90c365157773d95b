package com.renvenia.commonLibrary.myCustomer

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class MyCustomerApi(val value: String) {
    CustomerJoint("/myCustomer/customerJoint"),
    CustomerPaging("/myCustomer/customerPaging"),
    CustomerSearch("/myCustomer/customerSearch")
}
