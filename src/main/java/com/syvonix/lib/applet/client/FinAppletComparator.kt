package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.db.entity.FinApplet

/** The order of the used-applet list: pinned, then latest used, then most used. */
internal fun createFinAppletComparator(): Comparator<FinApplet> =
    FinAppletNumberUsedComparator(FinAppletComparatorFactory())
