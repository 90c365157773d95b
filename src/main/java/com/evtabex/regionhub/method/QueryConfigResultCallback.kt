/*
 * Logs the query and passes the received Boolean straight back as the Flutter method call's
 * result.
 */
package com.evtabex.regionhub.method

import com.brimerio.ghy.bq.utils.log.BqLog
import io.flutter.plugin.common.MethodChannel

/**
 * 查询微应用配置信息回调
 */
class QueryConfigResultCallback(private val result: MethodChannel.Result) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        BqLog.e("查询小程序配置成功.....")
        result.success(p1)
    }
}
