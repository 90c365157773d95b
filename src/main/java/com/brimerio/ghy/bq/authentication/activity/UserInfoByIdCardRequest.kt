/*
 * Suspending lookup of user info by ID card number through DriverAccountService; every lowercase x
 * is uppercased first, so "12345x" is sent as "12345X".
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.commonLibrary.user.OtherUserInfoResultModel

internal suspend fun userInfoByIdCardRequest(idCardNumber: String): OtherUserInfoResultModel {
    val idCardNumberReplaced = idCardNumber.replace("x", "X")
    return  DriverAccountService.requestUserInfoByIdCard(
        idCardNumber = idCardNumberReplaced
    )
}
