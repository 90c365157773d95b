/*
 * Suspend lambda held as a value, performing the same LoginRepository logout request.
 */
package com.brimerio.ghy.bq

import com.renvenia.commonLibrary.login.LoginRepository

val LogoutSuspendLambda: suspend () -> Unit = {
    LoginRepository.requestLogout()

}
