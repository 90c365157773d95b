/*
 * Sends the logger channel's calls on to the analytics manager and the log bridge.
 * setLoggerMethodChannel captures the Application, so handleMethodCall can hand it to the
 * analytics config. Each known method makes its call and then replies success(null); unknown names
 * get notImplemented.
 */
package com.evtabex.regionhub.method

import app.analytics.AliHaManager
import android.app.Application
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import tlog.TLogBridge

/**
 * 日志工具
 *
 */
object LoggerMethodHandler {

    const val CHANNEL_NAME = "com.evtabex.regionhub.logger"

    fun handleMethodCall(application: Application, call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "initLogger" -> {
                AliHaManager.initConfig(application)
                result.success(null)
            }
            "writeLogger" -> {
                // arguments() gives null when Dart sends none, so each map lookup then passes null
                // through to loge.
                val map: Map<String, String>? = call.arguments()
                TLogBridge.loge(map?.get("moduleName"), map?.get("level"), map?.get("message"))
                result.success(null)
            }
            "updateNickName" -> {
                val map: Map<String, String>? = call.arguments()
                // A missing map or key hands null to updateUserNick, which is not checked here.
                val name = map?.get("nickName")
                AliHaManager.updateUserNick(name)
                result.success(null)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * 设置日志Log工具类
     *
     * 日志分析：
     *  -> initLogger      初始化
     *  -> writeLogger      日志写入
     *  -> updateNickName   更新用户昵称
     */
    fun setLoggerMethodChannel(application: Application, flutterEngine: FlutterEngine) {
        // The lambda keeps the application captured for every later call made on this engine's
        // channel.
        MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL_NAME).setMethodCallHandler { call, result ->
            handleMethodCall(application, call, result)
        }
    }

}
