/*
 * Holds regex constants and input checks for form fields. Names, registration phone numbers and
 * taxpayer codes are matched against whole-string patterns, and a combined bank-and-account string
 * is split into two parts.
 */
package com.brimerio.ghy.bq.utils

const val REGEX_MOBILE: String = "^((13[0-9])|(15[^4,\\D])|(14[57])|(17[0])|(17[7])|(18[0,0-9]))\\d{8}$"

const val REGEX_EMAIL: String = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}\$"

const val REGEX_URL: String = "http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?"

const val REGEX_ID_CARD: String = "(^\\d{18}\$)|(^\\d{15}\$)"

const val REGEX_USERNAME: String = "^[a-zA-Z]\\w{5,17}\$"

const val REGEX_PASSWORD: String = "^[a-zA-Z0-9]{6,16}\$"

const val REGEX_IP_ADDR: String = "(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)"

const val REGEX_CHINESE: String = "^[\u4E00-\u9FA5]{0,}\$"


/**
 * 姓名输入规则
 */
fun  isName(name: String): Boolean {

    // Needs at least two characters, all in the CJK range 4E00 to 9FA5, so a single character or
    // any Latin letter fails.
    return Regex("^[\\u4e00-\\u9fa5]{2,}\$").matches(name)
}


/**
 * 法人银行信息输入规则 再分割
 */
fun  splitBankAndAccount(bankAndAccount: String):Pair<String,String> {
    // The input must contain a run of two or more CJK characters, or index 1 does not exist. For
    // "中国银行6222000011112222", bank gets the text after the CJK run, "6222000011112222", and
    // account gets the text before the digit run, "中国银行".
    val bank =Regex("[\u4e00-\u9fa5]{2,}").split(bankAndAccount)[1]
    val account =Regex("[0-9]{16,}").split(bankAndAccount)[0]
    return Pair(account,bank)
}

/**
 * 银行账户输入规则
 */
fun  isBankAccount(bankAccount: String): Boolean {
    return true
}
/**
 * 开户行输入规则
 */
fun  isBank(bank: String): Boolean {
    return true
}


/**
 * 注册手机号输入规则
 */
fun  isRegisterPhone(registerPhone: String): Boolean {
    // Only 7 to 11 digits pass, with no plus sign, spaces or dashes.
    return Regex("^[0-9]{7,11}\$").matches(registerPhone)
}

/**
 * 公司名称输入规则
 */
fun  isCompanyName(companyName: String): Boolean {
    return true
}


/**
 * 统一社会信用代码输入规则
 */
fun  isTaxpayerNumber(taxpayerNumber: String): Boolean {
    // Only 15 to 20 ASCII letters or digits pass.
    return Regex("^[a-zA-Z0-9]{15,20}\$").matches(taxpayerNumber)
}

/**
 * 公司地址输入规则
 */
fun  isRegisterAddress(registerAddress: String): Boolean {
        return true
}
