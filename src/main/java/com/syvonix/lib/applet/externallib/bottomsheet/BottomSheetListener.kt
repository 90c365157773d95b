package com.syvonix.lib.applet.externallib.bottomsheet

import android.view.MenuItem

/** What a [BottomSheet] tells of itself: shown, an item picked, dismissed (with a BottomSheet.DISMISS_EVENT_*). */
interface BottomSheetListener {
    fun onSheetShown(bottomSheet: BottomSheet, `object`: Any?)

    fun onSheetItemSelected(bottomSheet: BottomSheet, menuItem: MenuItem, `object`: Any?)

    fun onSheetDismissed(bottomSheet: BottomSheet, `object`: Any?, dismissEvent: Int)
}
