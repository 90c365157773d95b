/*
 * Suspends on the repository's UMeng login and returns its two Boolean flags unchanged.
 */
package com.brimerio.ghy.bq.login.activity

import com.renvenia.commonLibrary.login.LoginRepository

/** 友盟登录，返回接口给出的 [Pair]。 */
private suspend fun uMengLogin(code: String, token: String): Pair<Boolean, Boolean> {
    return LoginRepository.requestUMengLogin(code, token)
}
