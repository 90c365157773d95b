/*
 * Builds a comparator that orders applets by descending isTop, then by most recent timeLastUsed.
 */
package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.db.entity.FinApplet
import java.util.Comparator

internal object FinAppletComparatorFactory : () -> Comparator<FinApplet> {
    override fun invoke() = compareByDescending<FinApplet> { it.isTop }
            .thenByDescending { it.timeLastUsed }
}
