/*
 * Suspending function that only delegates to DriverAccountService.requestUserStatus.
 */
package com.brimerio.ghy.bq

import com.renvenia.commonLibrary.user.DriverAccountService

suspend fun RequestUserStatusCoroutine() {
    DriverAccountService.requestUserStatus()
}
