/*
 * Handles "setWindowSize" by reading width and height in dp, converting them to pixels for the
 * host activity and passing them to the content-size callback when the host is a ComponentHost.
 */
package com.syvonix.lib.applet.api.handlers

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.ComponentHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.dpToPixels
import org.json.JSONObject

/**
 * setWindowSize API
 * 设置小程序窗体大小
 *
 * @see Host
 *
 */
internal class SetWindowSizeApi(private val host: Host) : BaseApi(host.activity) {
    companion object {
        private const val API_SET_WINDOW_SIZE = "setWindowSize"
    }

    override fun apis(): Array<String> {
        return arrayOf(
                API_SET_WINDOW_SIZE
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_SET_WINDOW_SIZE -> {
                // A missing or non-numeric value becomes 0 and is passed on as 0 pixels rather
                // than rejected.
                val mWidth = param.optInt("width", 0)
                val mHeight = param.optInt("height", 0)
                val width = mWidth.dpToPixels(host.activity)
                val height = mHeight.dpToPixels(host.activity)
                (host as? ComponentHost)?.callback?.onContentSizeChanged(width, height)
                // Success is reported even when no resize happened because the host is not a
                // ComponentHost or has no callback.
                callback.onSuccess(null)
            }
        }
    }
}
