package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.UserRepository

/**
 * User info is requested before user status, in sequence.
 */
suspend fun userInfoStatusCoroutine() {
    UserRepository.requestUserInfo()
    UserRepository.requestUserStatus()
}
