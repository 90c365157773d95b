/*
 * Breaks ties of a wrapped comparator by usage count, highest first; only applets equal under the
 * previous comparator are compared by count.
 */
package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.db.entity.FinApplet
import java.util.Comparator

internal class FinAppletNumberUsedComparator(private val previous: Comparator<FinApplet>) :
    Comparator<FinApplet> {
    override fun compare(o1: FinApplet, o2: FinApplet): Int {
        val r = previous.compare(o1, o2)
        return if (r == 0) {
            compareValues(o2.numberUsed, o1.numberUsed)
        } else {
            r
        }
    }
}
