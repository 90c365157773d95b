/*
 * Logs a failed mini-app jump and answers the Flutter method call with false.
 */
package com.evtabex.regionhub.method

import com.brimerio.ghy.bq.utils.log.BqLog
import io.flutter.plugin.common.MethodChannel

/**
 * 微应用跳转失败回调类
 */
class JumpFailureCallback(private val result: MethodChannel.Result) : () -> Unit {
    override fun invoke() {
        BqLog.e("jumpOilUniApp 跳转失败")
        result.success(false)
    }
}
