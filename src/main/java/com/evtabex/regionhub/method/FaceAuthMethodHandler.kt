/*
 * Connects a Flutter method channel to the face liveness helper. setBdFaceAuthMethodChannel
 * registers handleMethodCall on the engine's binary messenger, and each call is routed by its
 * method name. Init and auth both use the activity that FlutterBoost reports as current. Auth
 * answers exactly once, through one of two helper callbacks, with a map holding code and result,
 * while release frees the helper's resources.
 */
package com.evtabex.regionhub.method

import android.text.TextUtils
import android.util.Log
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import unnamed.FaceLiveHelper

/**
 * bq_face_auth的方法回调。
 *
 */
object FaceAuthMethodHandler {

    const val CHANNEL_NAME = "com.evtabex.regionhub.bq_face_auth"


    /**
     * 事件回调：
     *  -> bqFaceInit      初始化动作
     *  -> bqFaceAuth      开始启动人脸识别
     *  -> bqFaceRelease   释放人脸识别相关资源
     */
    fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "bqFaceInit" -> {
                val activity = FlutterBoost.instance().currentActivity()
                FaceLiveHelper.initBdFaceLive(activity)
                result.success(null)
            }
            "bqFaceAuth" -> {
                // The cast is unchecked, so arguments that are not a map fail at their first use,
                // and null arguments fail right here.
                val map = call.arguments as Map<String, String>
                val verifyToken = map["verifyToken"]
                // isEmpty is true for both null and "", so the !! on the token further down cannot
                // throw.
                if (TextUtils.isEmpty(verifyToken)) {
                    // Only a missing token reaches Dart as a channel error; liveness failures come
                    // back as normal results.
                    result.error("-1", "verifyToken is null", null)
                } else {
                    val activity = FlutterBoost.instance().currentActivity()
                    FaceLiveHelper.startFaceLive(activity, verifyToken!!, {
                        // LinkedHashMap keeps the insertion order of the keys, code first and then
                        // result.
                        val resultMap: MutableMap<String, String> = LinkedHashMap()
                        resultMap["code"] = "0"
                        resultMap["result"] = "1"
                        result.success(resultMap)
                    }, { errorCode ->
                        Log.e("BDTAG========>", errorCode)
                        // On failure the reply still goes through success, e.g. {code: errorCode,
                        // result: "0"}, so Dart must check result rather than expect an exception.
                        val resultMap: MutableMap<String, String> = LinkedHashMap()
                        resultMap["code"] = errorCode
                        resultMap["result"] = "0"
                        result.success(resultMap)
                    })
                }
            }
            "bqFaceRelease" -> {
                FaceLiveHelper.bdFaceLiveRelease()
                result.success(null)
            }
            else -> {
                // Any other method name, such as a typo on the Dart side, gets notImplemented.
                result.notImplemented()
            }
        }
    }


    /**
     * 设置百度活物识别集成的Android 与 Flutter 之间的方法回调。
     */
    fun setBdFaceAuthMethodChannel(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL_NAME).setMethodCallHandler { call, result ->
            handleMethodCall(call, result)
        }
    }

}
