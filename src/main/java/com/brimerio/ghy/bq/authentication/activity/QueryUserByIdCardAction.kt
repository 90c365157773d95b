/*
 * Looks up a user by ID card number after turning lowercase x into uppercase X, so "...123x" and
 * "...123X" query the same number.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.commonLibrary.user.OtherUserInfoResultModel

suspend fun queryUserByIdCardAction(idCardNumber: String): OtherUserInfoResultModel {
    val idCardNumberReplaced = idCardNumber.replace("x", "X")
    return DriverAccountService.requestUserInfoByIdCard(idCardNumberReplaced)
}
