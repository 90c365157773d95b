/*
 * Suspending helper that delegates logout to LoginRepository, so it must run inside a coroutine.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.login.LoginRepository

private suspend fun logoutCoroutine() {
    LoginRepository.requestLogout()
}
