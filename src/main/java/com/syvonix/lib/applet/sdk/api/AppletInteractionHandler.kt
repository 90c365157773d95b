/*
 * Base hook for long presses on text and on media inside an applet; each method reports through
 * its Boolean, and both defaults return false.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.sdk.model.FinMediaInfo

/**
 * 小程序互动
 */
open class AppletInteractionHandler {

    /**
     * 文字长按
     * @param text 文字内容
     */
    open fun textLongPressed(context: Context, appId: String, text: String): Boolean {
        return false
    }

    /**
     * 多媒体长按
     * @param mediaInfo 多媒体信息
     */
    open fun mediaLongPressed(context: Context, appId: String, mediaInfo: FinMediaInfo): Boolean {
        return false
    }
}
