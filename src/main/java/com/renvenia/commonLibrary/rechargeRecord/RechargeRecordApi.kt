package com.renvenia.commonLibrary.rechargeRecord

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class RechargeRecordApi(val value: String) {
    AgentBalance("/rechargeRecord/agentBalance"),
    AgentRechargeRecord("/rechargeRecord/agentRechargeRecord"),
    BankCardEnterpriseBankCard("/rechargeRecord/bankCardEnterpriseBankCard")
}
