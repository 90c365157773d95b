/*
 * Exposes two JS-callable methods to a uni-app page. openMiniTrack forwards an event name and its
 * parameters to Umeng analytics, initialising Umeng first if needed, and only logs problems.
 * openAllinPayMiniProgram checks the context and path, stores the JS callback in process-wide
 * companion state, then asks AllinPayUtils to launch the mini program; each failure path answers
 * the callback and clears the stored one.
 */
package com.brimerio.ghy.bq.utils.uni

import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.brimerio.ghy.bq.upush.UPushManager
import com.brimerio.ghy.bq.utils.AllinPayUtils
import com.brimerio.ghy.bq.utils.getContext
import com.brimerio.ghy.bq.utils.log.BqLog
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import io.dcloud.feature.uniapp.annotation.UniJSMethod
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import io.dcloud.feature.uniapp.common.UniModule


class AllinPayModule : UniModule() {

    companion object {
        /**
         * One slot shared by every module instance, so a new pay request overwrites any callback
         * still held from an earlier one.
         */
        private var currentPayCallback: UniJSCallback? = null
        
        fun setPayCallback(callback: UniJSCallback?) {
            currentPayCallback = callback
        }
        
        fun getPayCallback(): UniJSCallback? = currentPayCallback
        
        fun clearPayCallback() {
            currentPayCallback = null
        }
    }

    @UniJSMethod(uiThread = true)
    fun openMiniTrack(options: JSONObject) {
        // fastjson returns null for a missing key, and that null ends at the blank check in
        // handleOpenMiniTrack.
        val eventName = options.getString("eventName")
        val eventParams = options.getJSONObject("eventParams")
        handleOpenMiniTrack(eventName, eventParams)
    }

    /**
     * Gives nothing back to JS: a blank name or any exception is only logged, so the page never
     * learns whether the event was recorded.
     */
    private fun handleOpenMiniTrack(eventName: String?, eventParams: JSONObject?) {
        try {
            // 检查参数
            if (eventName.isNullOrBlank()) {
                val errorResult = JSONObject().apply {
                    put("success", false)
                    put("errMsg", "eventName不能为空")
                }
                BqLog.e("openMiniTrack:::::eventName不能为空")
                return
            }

            // 转换参数格式
            val convertedParams = mutableMapOf<String, Any>()
            // Entries with a null key or null value are skipped, so {"a":1,"b":null} becomes
            // {a=1}; other values keep their parsed type.
            eventParams?.forEach { (key, value) ->
                if (key != null && value != null) {
                    // 保持原始类型
                    convertedParams[key] = value
                }
            }

            // 友盟未初始化时先初始化，再上报埋点
            Log.d("ProcessInfo", "进程 友盟有没有初始化：${UMConfigure.getInitStatus()}")
            // Initialisation is attempted only when Umeng reports it is not set up, and it has to
            // come before onEventObject below so the event goes to a configured SDK.
            if (!UMConfigure.getInitStatus()) {
                UPushManager.initUmengOnly(getContext())
            }
            Log.d("ProcessInfo", "进程 友盟有没有初始化：${UMConfigure.getInitStatus()}")

            // 调用原生模块的埋点方法
            MobclickAgent.onEventObject(getContext(), eventName, convertedParams)

            Log.d("openMiniTrack", "openMiniTrack:::::埋点成功:${eventName} $convertedParams")

        } catch (e: Exception) {
            BqLog.e("AllinPayModule", "openMiniTrack异常: ${e.message}, 堆栈: ${e.stackTraceToString()}")
            val errorResult = JSONObject().apply {
                put("success", false)
                put("errMsg", "埋点失败: ${e.message ?: e.javaClass.simpleName}")
            }
            BqLog.e("openMiniTrack:::::埋点失败: ${e.message ?: e.javaClass.simpleName}")
        }
    }

    @UniJSMethod(uiThread = true)
    fun openAllinPayMiniProgram(options: JSONObject, callback: UniJSCallback) {
        BqLog.d("AllinPayModule  openAllinPayMiniProgram", "进来了进来了调用原生的支付")
        try {
            // 2. 获取上下文
            val context = mUniSDKInstance.context
            // Each early exit answers the JS callback with success=false and an errMsg, the same
            // shape the catch block sends.
            if (context == null) {
                val errorResult = JSONObject().apply {
                    put("success", false)
                    put("errMsg", "上下文为空")
                }
                BqLog.d("AllinPayModule ", "上下文为空")
                callback.invoke(errorResult)
                return
            }
            
            // 3. 提取参数
            val path = options.getString("path") ?: ""  // 小程序路径
            
            // 4. 验证参数
            if (path.isEmpty()) {
                // The elvis default turns a missing path into "", so both null and empty end here;
                // the callback is not stored yet, so nothing needs clearing.
                val errorResult = JSONObject().apply {
                    put("success", false)
                    put("errMsg", "小程序路径不能为空")
                }
                BqLog.d("AllinPayModule ", "小程序路径不能为空")
                callback.invoke(errorResult)
                return
            }
            
            // 5. 保存回调
            setPayCallback(callback)
            
            // 6. 调用工具类启动通联小程序
            val success = AllinPayUtils.openAllinPayMiniProgram(context, path)
            
            // On success the callback is only stored, not invoked here, and stays in the companion
            // slot for getPayCallback; on failure it is answered once and then cleared.
            if (!success) {
                val errorResult = JSONObject().apply {
                    put("success", false)
                    put("errMsg", "唤起小程序失败")
                }
                BqLog.d("AllinPayModule ", "唤起小程序失败")
                callback.invoke(errorResult)
                clearPayCallback()
            } else {
                BqLog.d("AllinPayModule", "成功发送小程序跳转请求")
            }
            
        } catch (e: Exception) {
            // 捕获所有异常，确保能看到错误
            BqLog.e("AllinPayModule", "唤起通联小程序支付异常: ${e.message}, 异常类型: ${e.javaClass.simpleName}, 堆栈: ${e.stackTraceToString()}")
            val errorResult = JSONObject().apply {
                put("success", false)
                put("errMsg", "唤起小程序异常: ${e.message ?: e.javaClass.simpleName}")
            }
            // 尝试调用回调，如果失败也不阻塞
            try {
                // Guarded separately so an exception thrown by the callback is logged and
                // clearPayCallback below still runs.
                callback.invoke(errorResult)
            } catch (ex: Exception) {
                BqLog.e("AllinPayModule", "回调调用异常: ${ex.message}, 异常类型: ${ex.javaClass.simpleName}, 堆栈: ${ex.stackTraceToString()}")
            }
            // Runs even when the failure came before setPayCallback, so any callback from an
            // earlier request is dropped too.
            clearPayCallback()
        }
    }
}
