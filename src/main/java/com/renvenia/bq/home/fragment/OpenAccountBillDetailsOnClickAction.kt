/*
 * Opens the account bill details screen, picking the agent variant when the session's user
 * identifier is AGENT and the standard screen for any other value.
 */
package com.renvenia.bq.home.fragment

import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.brimerio.ghy.bq.router.path.openAccountBillDetailsActivity
import com.brimerio.ghy.bq.router.path.openAgentAccountBillDetailsActivity

object OpenAccountBillDetailsOnClickAction : () -> Unit {
    override fun invoke() {
        // The identifier is read on each call, so a session change applies on the next click.
        if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            openAgentAccountBillDetailsActivity()
        } else {
            openAccountBillDetailsActivity()
        }
    }
}
