/*
 * Logs a successful mini-app jump and answers the Flutter method call with true.
 */
package com.evtabex.regionhub.method

import com.brimerio.ghy.bq.utils.log.BqLog
import io.flutter.plugin.common.MethodChannel

/**
 * 微应用跳转成功回调类
 */
class JumpSuccessCallback(private val result: MethodChannel.Result) : () -> Unit {
    override fun invoke() {
        BqLog.e("jumpOilUniApp 跳转成功")
        result.success(true)
    }
}
