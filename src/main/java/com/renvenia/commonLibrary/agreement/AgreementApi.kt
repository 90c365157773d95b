package com.renvenia.commonLibrary.agreement

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class AgreementApi(val value: String) {
    SearchAgentContract("/agreement/searchAgentContract"),
    SearchCarCaptainContract("/agreement/searchCarCaptainContract"),
    SearchDriverContract("/agreement/searchDriverContract")
}
