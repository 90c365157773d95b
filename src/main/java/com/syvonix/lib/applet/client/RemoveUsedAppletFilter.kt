/*
 * Predicate that returns true for a UsedApplet whose id equals the given appId.
 */
package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.db.entity.UsedApplet

internal class RemoveUsedAppletFilter(private val appId: String) : Function1<UsedApplet, Boolean> {
    override fun invoke(it: UsedApplet): Boolean = it.id == appId
}
