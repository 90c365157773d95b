/*
 * Requests the driver's user info, then the user status, one after the other.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.DriverAccountService

private suspend fun loadUserInfoAndStatus() {
    DriverAccountService.requestUserInfo()
    DriverAccountService.requestUserStatus()
}
