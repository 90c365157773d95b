/*
 * Holds optional bank account details for an agent and for a driver, in a data class that
 * kotlinx.serialization can encode and decode.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that omits any of these keys.
 */
@Serializable
data class SettlementAgentIncomeBankInfoModel(
    val bankAccountName: String? = null,               //户名
    val bankNumber: String? = null,                     //代理人银行账号
    val bankName: String? = null,                         //银行名称
    val bankKey: String? = null,                            //CNAPS银行分行号
    val driverBankAccountName: String? = null,     //司机户名
    val driverBankNumber: String? = null,           //司机代理人银行账号
    val driverBankName: String? = null,               //司机银行名称
    val driverBankKey: String? = null,                  //CNAPS银行分行号
)
