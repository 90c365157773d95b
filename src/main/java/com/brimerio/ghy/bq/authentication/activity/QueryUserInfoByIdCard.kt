/*
 * Upper-cases every lowercase x in the ID card number, so 12345x becomes 12345X, then requests the
 * matching user info.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.OtherUserInfoResultModel

suspend fun QueryUserInfoByIdCard(idCardNumber: String): OtherUserInfoResultModel {
    val idCardNumberReplaced = idCardNumber.replace("x", "X")
    return com.renvenia.commonLibrary.user.DriverAccountService.requestUserInfoByIdCard(idCardNumberReplaced)
}
