/*
 * Reports whether the current session's user type is the business identity.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.platform.SessionManager
import com.renvenia.common.IdentityType

object UserIsBusinessChecker : () -> Boolean {
    override fun invoke(): Boolean {
        return SessionManager.getUserType() == IdentityType.BUSINESS
    }
}
