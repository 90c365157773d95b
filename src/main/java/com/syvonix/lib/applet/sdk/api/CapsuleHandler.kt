/*
 * Handles the applet capsule buttons: hosts can register extra more-menu items, react to clicks on
 * them, and intercept the close and more buttons. The nested handler classes give an override a
 * way back to the default actions on the host. Every default here does nothing or returns null.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import android.graphics.Bitmap
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.AppPage
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuItem

/**
 * 沙箱按键事件
 */
open class CapsuleHandler {

    /**
     * Null, the default, registers no extra items.
     */
    open fun getRegisteredMoreMenuItems(context: Context, appId: String): List<MoreMenuItem>? {
        return null
    }

    open fun onRegisteredMoreMenuItemClicked(context: Context, appId: String, path: String, menuItemId: String, appInfo: String?, bitmap: Bitmap?, callback: IAppletHandler.IAppletCallback) {

    }

    /**
     * The default body never calls handler.closeApplet.
     */
    open fun onCloseButtonClick(context: Context, appId: String, handler: CloseButtonClickHandler) {

    }

    open fun onMoreButtonClick(context: Context, appId: String, handler: MoreButtonClickHandler) {

    }

    /**
     * Wraps the AppHost so an override can close the applet on demand.
     */
    class CloseButtonClickHandler(private val appHost: AppHost) {

        fun closeApplet() {
            appHost.notifyCloseButtonClick()
        }
    }

    class MoreButtonClickHandler(private val host: Host) {

        /**
         * 切换默认更多菜单的显示
         */
        fun changeDefaultMoreMenuVisibility() {
            // Offline web applets reach showMoreMenu only when the host is an AppHost; for any
            // other applet, callCoreInternal runs only when the page container is an AppPage, and
            // any other container does nothing.
            if (host.finAppInfo.isOfflineWeb) {
                (host as? AppHost)?.offlineWebManager?.showMoreMenu()
            } else {
                val pageContainer = host.getPageContainer()
                if (pageContainer is AppPage) {
                    pageContainer.callCoreInternal()
                }
            }
        }
    }
}
