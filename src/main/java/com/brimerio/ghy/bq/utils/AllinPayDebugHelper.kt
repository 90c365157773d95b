/*
 * Launches a WeChat mini program for payment through AllinPayUtils and adds callback handling
 * around it. The callback is stored in the companion object, so other code that later receives the
 * mini program's result can fetch it with getPayCallback. Every failure is reported through the
 * callback with code -1, and the stored callback is cleared. A successful launch returns true
 * without invoking the callback, and it stays stored until something clears it.
 */
package com.brimerio.ghy.bq.utils

import android.content.Context

import com.brimerio.ghy.bq.utils.log.BqLog

/**
 * 通联支付调试辅助类
 */
class AllinPayDebugHelper(private val context: Context) {

    /**
     * 检查微信是否安装
     * @return true表示微信已安装，false表示未安装
     */
    fun isWeChatInstalled(): Boolean {
        return AllinPayUtils.isWeChatInstalled(context)
    }

    /**
     * 唤起通联小程序支付
     * @param path 小程序路径
     * @param callback 支付结果回调
     * @return 是否成功发送小程序跳转请求
     */
    fun openAllinPayMiniProgram(path: String, callback: PayResultCallback? = null): Boolean {
        // Exceptions from the launch are caught and turned into a false return plus a callback
        // error, so nothing propagates to the caller.
        try {
            if (path.isEmpty()) {
                BqLog.e(TAG, "小程序路径不能为空")
                callback?.onResult(false, -1, "小程序路径不能为空")
                return false
            }

            BqLog.d(TAG, "唤起通联小程序支付，path: $path")
            
            // 设置支付回调
            if (callback != null) {
                // The callback is stored before launching so that it is in place when a result
                // arrives; a null callback leaves any earlier one stored.
                setPayCallback(callback)
            }
            
            // 唤起小程序
            val result = AllinPayUtils.openAllinPayMiniProgram(context, path)
            
            if (!result) {
                callback?.onResult(false, -1, "唤起小程序失败")
                // Clearing here stops a later result from reaching a callback that has already
                // been told of failure.
                clearPayCallback()
                return false
            }
            
            BqLog.d(TAG, "成功发送小程序跳转请求，等待小程序返回结果")
            return true
        } catch (e: Exception) {
            BqLog.e(TAG, "唤起通联小程序支付异常: ${e.message}")
            callback?.onResult(false, -1, "唤起小程序异常: ${e.message}")
            clearPayCallback()
            return false
        }
    }

    /**
     * 支付结果回调接口
     */
    interface PayResultCallback {
        /**
         * 支付结果回调
         * @param success 是否成功
         * @param errCode 结果码
         * @param errMsg 结果信息
         * @param extMsg 附加信息
         */
        fun onResult(success: Boolean, errCode: Int, errMsg: String, extMsg: String? = null)
    }

    companion object {
        private const val TAG = "AllinPayDebugHelper"
        
        // 当前支付回调
        private var currentPayCallback: PayResultCallback? = null
        
        /**
         * 设置支付回调
         */
        fun setPayCallback(callback: PayResultCallback?) {
            currentPayCallback = callback
        }
        
        /**
         * 获取支付回调
         */
        fun getPayCallback(): PayResultCallback? {
            return currentPayCallback
        }
        
        /**
         * 清除支付回调
         */
        fun clearPayCallback() {
            currentPayCallback = null
        }
    }
}
