package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.UserCheckResult
import com.renvenia.commonLibrary.user.UserRepository

suspend fun queryUserByIdCardAction(idCardNumber: String): UserCheckResult {
    // Lowercase check digit is normalised, so "11010519491231002x" is queried as "...002X".
    val replace = idCardNumber.replace("x", "X")
    return UserRepository.requestUserInfoByIdCard(replace)
}
