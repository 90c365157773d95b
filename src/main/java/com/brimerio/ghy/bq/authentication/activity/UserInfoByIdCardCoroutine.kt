/*
 * Fetches another user's info by ID card number in a suspend call.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.commonLibrary.user.OtherUserInfoResultModel

class UserInfoByIdCardCoroutine(
    private val idCardNumber: String
) {
    suspend fun fetch(): OtherUserInfoResultModel {
        // Only lowercase x is uppercased, so 1234x becomes 1234X before the request.
        val correctIdCardNumber = idCardNumber.replace("x", "X")
        return DriverAccountService.requestUserInfoByIdCard(correctIdCardNumber)
    }

}
