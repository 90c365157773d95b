/*
 * Predicate that keeps used-applet records whose userId exactly equals the given user id.
 */
package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.db.entity.UsedApplet

internal class UserIdMatcher(
    private val finalUserId: String
) : Function1<UsedApplet, Boolean> {

    override fun invoke(it: UsedApplet): Boolean {
        return it.userId == finalUserId
    }

}
