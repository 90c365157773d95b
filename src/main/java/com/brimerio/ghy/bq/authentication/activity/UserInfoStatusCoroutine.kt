/*
 * Requests the driver's user info and then user status, in that order.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.DriverAccountService

suspend fun userInfoStatusCoroutine() {
    DriverAccountService.requestUserInfo()
    DriverAccountService.requestUserStatus()
}
