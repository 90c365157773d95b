/*
 * Base hook that asks the user to allow behavior tracking for an applet and delivers the answer
 * through Callback.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context

/**
 * 小程序用户行为追踪
 */
open class AppletTraceHandler {

    /**
     * 请求用户授权使用行为追踪功能
     * @param callback 可调用该类的[Callback.allowAuthorization]方法授权，默认为不授权
     */
    open fun requestUserAuthorization(
            context: Context,
            appId: String,
            callback: Callback
    ) {
        // The default answers synchronously with false, so tracking stays denied unless an
        // override grants it.
        callback.allowAuthorization(false)
    }

    interface Callback {

        /**
         * @param allow 是否允许使用行为追踪功能
         */
        fun allowAuthorization(allow: Boolean)
    }

}
