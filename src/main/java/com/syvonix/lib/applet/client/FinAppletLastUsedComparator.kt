/*
 * Orders applets by last-used time, most recent first, because the arguments are swapped.
 */
package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.db.entity.FinApplet
import java.util.Comparator

internal class FinAppletLastUsedComparator : Comparator<FinApplet> {
    override fun compare(o1: FinApplet, o2: FinApplet): Int {
        return compareValues(o2.timeLastUsed, o1.timeLastUsed)
    }
}
