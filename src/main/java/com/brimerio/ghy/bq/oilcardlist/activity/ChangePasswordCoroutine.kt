/*
 * Suspends while PasswordApi submits the given password as a change request.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.password.PasswordApi

suspend fun changePasswordCoroutine(pwd: String) {
    PasswordApi.requestChangePassword(pwd)
}
