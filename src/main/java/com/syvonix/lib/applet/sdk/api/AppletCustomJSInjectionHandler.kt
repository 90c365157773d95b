/*
 * Base hook that returns custom JavaScript strings for an applet; the default returns null.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo

open class AppletCustomJSInjectionHandler {

    /**
     * 获取注入小程序的自定义JS内容列表
     */
    open fun getJSContentList(context: Context, appInfo: FinAppInfo): List<String>? {
        return null
    }
}
