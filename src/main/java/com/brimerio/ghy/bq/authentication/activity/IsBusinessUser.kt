/*
 * Returns true only when the session user type is IdentityType.BUSINESS.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.platform.SessionManager
import com.renvenia.common.IdentityType

object IsBusinessUser : () -> Boolean {
    override fun invoke(): Boolean {
        return SessionManager.getUserType() == IdentityType.BUSINESS
    }
}
