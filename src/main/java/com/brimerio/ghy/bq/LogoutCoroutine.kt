/*
 * Suspending function that only delegates the logout request to LoginRepository.requestLogout.
 */
package com.brimerio.ghy.bq

import com.renvenia.commonLibrary.login.LoginRepository

suspend fun LogoutCoroutine() {
    LoginRepository.requestLogout()
}
