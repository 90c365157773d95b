package com.renvenia.commonLibrary.kefu

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class CustomerApi(val value: String) {
    GetServicePhone("/customer/getServicePhone"),
    GetServiceTemplates("/customer/getServiceTemplates")
}
