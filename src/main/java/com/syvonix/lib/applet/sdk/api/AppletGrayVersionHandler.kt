/*
 * Base hook that returns per-user version configurations for the applet with the given appId; the
 * default returns null, so it supplies none.
 */
package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig

/**
 * 小程序指定用户版本信息
 */
open class AppletGrayVersionHandler {

    /**
     * 获取小程序指定用户版本信息 可以实现获取某一个小程序指定的version配置
     */
    open fun getGrayAppletVersionConfigs(appId: String): List<GrayAppletVersionConfig>? {
        return null
    }

}
