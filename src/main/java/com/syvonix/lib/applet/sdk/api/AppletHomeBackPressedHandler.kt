/*
 * Base hook for the back key on an applet's home page; the default returns false.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context

/**
 * 小程序返回键点击事件处理
 */
open class AppletHomeBackPressedHandler {

    /**
     * 点击小程序当前页进行返回操作
     */
    open fun onAppletHomeBackPressed(context: Context, appId: String): Boolean {
        return false
    }

}
