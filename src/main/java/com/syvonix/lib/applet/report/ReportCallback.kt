/*
 * Ignores the outcome of report uploads, only closing a received response so its resources are
 * released.
 */
package com.syvonix.lib.applet.report

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

// 通用上报请求的回调，结果不做处理
class ReportCallback : Callback {

    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
    }

}
