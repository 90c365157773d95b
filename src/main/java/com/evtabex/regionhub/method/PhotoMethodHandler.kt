/*
 * Bridges Flutter photo-picking calls on one engine to PhotoPicker. setPhotoMethodChannel must run
 * on an engine before Dart can call it. handleMethodCall reads optional "maxSelectNum" and "type"
 * arguments and picks the camera, photo browser or combined picker by type. Three callback classes
 * each hand the picker's list of strings back to Dart through the same MethodChannel.Result.
 */
package com.evtabex.regionhub.method

import android.util.Log
import com.evtabex.regionhub.photo.PhotoPicker
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 照片相关的方法通道处理类
 * 负责处理Flutter的照片相关方法调用
 */
object PhotoMethodHandler {

    /**
     * The Dart side must use this exact string, or its calls never reach this handler.
     */
    const val channelName: String = "com.evtabex.regionhub.photo_picker"

    /**
     * 设置照片选择器的方法通道监听
     */
    fun setPhotoMethodChannel(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, channelName).setMethodCallHandler { call, result ->
            handleMethodCall(call, result)
        }
    }

    /**
     * 处理方法调用
     * @param call 方法调用对象
     * @param result 结果回调对象
     */
    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "openPhotoBrowser" -> {
                var maxSelectNum = 1

                try {
                    // A failed cast or a missing key leaves 1; for example, {"maxSelectNum": 9}
                    // gives 9, and null arguments give 1.
                    maxSelectNum = (call.arguments as Map<String, Int>)["maxSelectNum"] ?: 1
                } catch (e: Exception) {
                }

                Log.e("TAG========>", "setPhotoMethodChannel: " + maxSelectNum)

                var type = 1
                try {
                    type = (call.arguments as Map<String, Int>)["type"] ?: 1
                } catch (e: Exception) {
                }

                Log.e("TAG========>", "setPhotoMethodChannel: " + type)

                // With type 1 the camera opens and with 2 the photo browser. Any other value, such
                // as 0 or 3, opens the combined picker, the only branch that uses maxSelectNum.
                when (type) {
                    1 -> PhotoPicker.showCameraBrowser(FlutterBoost.instance().currentActivity(), CameraResultCallback(result))
                    2 -> PhotoPicker.showPhotoBrowser(FlutterBoost.instance().currentActivity(), PhotoBrowserResultCallback(result))
                    else -> PhotoPicker.showPhotoAndCameraBrowser(FlutterBoost.instance().currentActivity(), maxSelectNum, PhotoAndCameraResultCallback(result))
                }
            }
            else -> result.notImplemented()
        }
    }

    /**
     * 相机结果回调类
     */
    private class CameraResultCallback(private val result: MethodChannel.Result) : Function1<List<String>, Unit> {
        /**
         * Each invocation answers the pending Dart call with the list as given.
         */
        override fun invoke(resultList: List<String>) {
            result.success(resultList)
        }
    }

    /**
     * 相册结果回调类
     */
    private class PhotoBrowserResultCallback(private val result: MethodChannel.Result) : Function1<List<String>, Unit> {
        override fun invoke(resultList: List<String>) {
            result.success(resultList)
        }
    }

    /**
     * 照片和相机结果回调类
     */
    private class PhotoAndCameraResultCallback(private val result: MethodChannel.Result) : Function1<List<String>, Unit> {
        override fun invoke(resultList: List<String>) {
            result.success(resultList)
        }
    }
}
