/*
 * Forwards a new password to the password repository's change request when invoked.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.password.PasswordRepository

class ChangePasswordRequest(private val pwd: String) {
    suspend operator fun invoke() {
        PasswordRepository.requestChangePassword(pwd)
    }
}
