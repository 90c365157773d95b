/*
 * Bridges a Flutter method channel named "uni_plugin" to UniAppManager so Dart code can open,
 * close and download uni-app mini programs, and passes result maps back into a stored JS callback.
 * onAttachedToEngine must run before any call: it stores the application context and the channel
 * in companion fields shared by every instance, and initialises SharedPrefsUtil. onMethodCall
 * dispatches on the method name. openUniApp and downloadWithUrl check their arguments, then launch
 * a main-thread coroutine and answer with a map holding isFinish and errorMsg. receiveResult turns
 * its argument map into a JSONObject and hands it to dCUniMPJSCallback.
 */
package com.sybelix.uni_plugin

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import io.dcloud.feature.unimp.DCUniMPJSCallback
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class UniPlugin : FlutterPlugin, MethodCallHandler {
    private val TAG = "UniPlugin======>"

    companion object {
        var channel: MethodChannel? = null

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        /**
         * receiveResult invokes this only when it is non-null, and still answers success when it
         * is null.
         */
        var dCUniMPJSCallback: DCUniMPJSCallback? = null
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        Log.e(TAG, "onAttachedToEngine: 开始注册相关信息...")
        context = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "uni_plugin")
        channel?.setMethodCallHandler(this)
        SharedPrefsUtil.init(context)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is cleared; the companion keeps the channel and context until the next
        // attach replaces them.
        channel?.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "initUniApp" -> {
                Log.e(TAG, "onMethodCall: 初始化initUniApp")
                result.success(null)
            }
            "openUniApp" -> {
                // Missing arguments become empty strings, so the single isEmpty check below covers
                // both absent and blank values.
                val appId = call.argument<String?>("appId") ?: ""
                val downloadUrl = call.argument<String?>("downloadUrl") ?: ""
                val version = call.argument<String?>("version") ?: ""
                val configuration = UniMPOpenConfiguration()
                val params = call.argument<Map<String, Any>?>("params")
                // Params are copied into extraData before validation runs; a repeated key
                // overwrites the earlier value.
                params?.forEach { (key, value) ->
                    configuration.extraData.put(key, value)
                }
                // An invalid call replies at once with isFinish false, and no coroutine is
                // started.
                if (appId.isEmpty() || downloadUrl.isEmpty() || version.isEmpty()) {
                    result.success(mapOf("isFinish" to false, "errorMsg" to "传入参数异常,appId 或者 downloadUrl 或者 version 为空!"))
                    return
                }
                CoroutineScope(Dispatchers.Main).launch {
                    // The first lambda reports success; the second reports failure with the
                    // received error text appended to errorMsg.
                    UniAppManager.openUniAPP(context, appId, version, configuration, downloadUrl, {
                        result.success(mapOf("isFinish" to true, "errorMsg" to ""))
                    }, {
                        result.success(mapOf("isFinish" to false, "errorMsg" to "打开失败,异常信息$it"))
                    })
                }
            }
            "receiveResult" -> {
                // The cast sits outside the try block, so a non-map argument throws before the
                // catch can turn it into result.error.
                val resultMap = call.arguments as Map<String, Any>
                Log.e("BqLogUtils main", "回调一个哈哈哈哈哈")
                try {
                    Log.e("BqLogUtils main", "dCUniMPJSCallback 是否为空: ${dCUniMPJSCallback == null}")
                    Log.e("BqLogUtils main", "resultMap 原始内容: $resultMap")
                    Log.e("BqLogUtils main", "resultMap 类型: ${resultMap::class.java.name}")
                    // processedMap is only logged; the JSON below is built from resultMap
                    // directly.
                    val processedMap = HashMap<String, Any>()
                    resultMap.forEach { (key: String, value: Any) ->
                        processedMap[key] = value
                        // 添加类型信息以便追踪
                        val typeInfo = (value as Any?)?.javaClass?.name
                        Log.e("BqLogUtils main", "键: $key, 值: $value, 值类型: $typeInfo")
                    }
                    
                    Log.e("BqLogUtils main", "hashMap 内容: $processedMap")
                    
                    val jsonObject = JSONObject(resultMap)
                    val jsonStr = jsonObject.toString()
                    
                    Log.e("BqLogUtils main", "jsonObject 内容: $jsonObject")
                    Log.e("BqLogUtils main", "jsonStr 内容: $jsonStr")
                    
                    // The JSONObject itself is passed to the callback, not jsonStr.
                    dCUniMPJSCallback?.invoke(jsonObject)
                    Log.e("BqLogUtils main", "已使用 JSON 字符串调用回调")
                    result.success(null)
                } catch (e: Exception) {
                    Log.e(TAG, "onMethodCall: 接收结果异常..." + e)
                    e.printStackTrace()
                    // Failures reach Dart as a platform error with the code "receiveResult".
                    result.error("receiveResult", e.toString(), null)
                }
            }
            "closeUniApp" -> {
                try {
                    // An exception here still produces a success reply, with closeUniApp false and
                    // the exception text in errorMsg.
                    UniAppManager.closeUniApp(context)
                    result.success(mapOf("closeUniApp" to true, "errorMsg" to ""))
                } catch (e: Exception) {
                    result.success(mapOf("closeUniApp" to false, "errorMsg" to "删除uniApp本地路径异常$e"))
                }
            }
            "downloadWithUrl" -> {
                Log.e(TAG, "onMethodCall: 初始化initUniApp")
                val url = call.argument<String?>("url")
                val appId = call.argument<String?>("appId")
                Log.e(TAG, "onMethodCall: url=$url")
                // Unlike openUniApp, only null is rejected here; empty strings pass this check.
                if (url == null || appId == null) {
                    result.success(mapOf("isFinish" to false, "errorMsg" to "传入参数异常,url 或者 appId 为空!"))
                    return
                }
                // The isDownload flag held by UniAppManager blocks a second download while one is
                // in progress.
                if (UniAppManager.isDownload) {
                    result.success(mapOf("isFinish" to false, "errorMsg" to "正在下载中!"))
                    return
                }
                // With appId a1, the target is <filesDir>/uniApp/a1.
                val targetPath = context.filesDir.absoluteFile.toString() + "/uniApp/$appId"
                val targetFile = File(targetPath)
                // A missing target gets its uniApp parent directory created; an existing entry is
                // removed first, and the Boolean returned by delete() is not checked.
                if (!targetFile.exists()) {
                    targetFile.parentFile?.mkdirs()
                } else {
                    targetFile.delete()
                }
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        // Only onSuccess and onFailure are overridden, so progress updates fall to
                        // the empty default and send nothing to Dart.
                        UniAppManager.downloadWithUrl(url, targetPath, appId, object : DownloadCallback() {
                            override fun onSuccess(savedFile: File) {
                                Log.e(TAG, "onMethodCall: 下载成功...")
                                result.success(mapOf("isFinish" to true, "errorMsg" to ""))
                            }

                            override fun onFailure(e: Exception) {
                                Log.e(TAG, "onMethodCall: 下载失败...")
                                result.success(mapOf("isFinish" to false, "errorMsg" to "下载失败,请稍后再试"))
                            }
                        })
                    } catch (e: Exception) {
                        // This catches only exceptions thrown by the downloadWithUrl call itself;
                        // failures reported later arrive through onFailure.
                        Log.e(TAG, "onMethodCall: 捕获异常...")
                        result.success(mapOf("isFinish" to false, "errorMsg" to "下载失败,异常信息$e"))
                    }
                }
            }
            else -> {
                // Any method name not matched above is answered as not implemented.
                result.notImplemented()
            }
        }
    }
}
