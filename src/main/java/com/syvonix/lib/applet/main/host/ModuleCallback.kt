/*
 * Confirm-dialog listener that tells the page it was confirmed and then runs the supplied
 * callback.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.page.AppPage
import com.syvonix.lib.applet.page.PageContainer
import com.syvonix.lib.applet.widget.ConfirmDialog

internal class ModuleCallback(
        private val page: PageContainer,
        private val callback: () -> Unit
) : ConfirmDialog.OnConfirmListener {

    /**
     * The dialog's value and check flag are ignored. The page must be an AppPage, or the cast
     * below throws.
     */
    override fun onConfirm(value: String, isCheckEnable: Boolean) {
        (page as AppPage).onConfirmed()
        callback.invoke()
    }
}
