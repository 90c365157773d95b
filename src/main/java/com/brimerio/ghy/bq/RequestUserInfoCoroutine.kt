/*
 * Suspending function that only delegates to DriverAccountService.requestUserInfo.
 */
package com.brimerio.ghy.bq

import com.renvenia.commonLibrary.user.DriverAccountService

suspend fun RequestUserInfoCoroutine() {
    DriverAccountService.requestUserInfo()
}
