/*
 * Suspends while PasswordApi fetches the password configuration; callers must handle a null
 * result.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.password.PasswordApi
import com.renvenia.commonLibrary.password.PasswordConfigModel

suspend fun requestPasswordConfigCoroutine(): PasswordConfigModel? {
    return PasswordApi.requestPasswordConfig()
}
