/*
 * Talks to the WeChat OpenSDK without keeping state: each call creates a fresh IWXAPI for
 * AppConfig2.APP_ID. One function reports whether WeChat is installed, and the other builds and
 * sends a WXLaunchMiniProgram request for the release version of the mini program. Every error,
 * missing input or exception is logged and returned as false, never thrown.
 */
package com.brimerio.ghy.bq.utils

import android.content.Context

import com.brimerio.ghy.bq.utils.log.BqLog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import config.AppConfig2

object AllinPayUtils {

    private const val TAG = "AllinPayUtils"
    /**
     * Sent as the request's userName, which is the mini program's original ID.
     */
    private const val ALLIN_PAY_MINI_USERNAME = "YOUR_MINI_PROGRAM_USERNAME"

    /**
     * 检查微信是否安装
     * @param context 上下文
     * @return true表示微信已安装，false表示未安装
     */
    fun isWeChatInstalled(context: Context): Boolean {
        return try {
            // The third argument false turns off the SDK's app signature check.
            val wxApi = WXAPIFactory.createWXAPI(context, AppConfig2.APP_ID, false)
            wxApi.isWXAppInstalled
        } catch (e: Exception) {
            BqLog.e(TAG, "检查微信安装状态异常: ${e.message}")
            false
        }
    }

    /**
     * 唤起通联小程序支付
     * @param context 上下文
     * @param path 小程序路径
     * @return 是否唤起成功
     */
    fun openAllinPayMiniProgram(context: Context, path: String): Boolean {
        // The early returns inside try exit the function directly, without going through the try
        // expression's value.
        return try {
            if (path.isEmpty()) {
                BqLog.e(TAG, "小程序路径不能为空")
                return false
            }

            BqLog.d(TAG, "唤起通联小程序支付，path: $path")

            val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, AppConfig2.APP_ID, false)
            
            // 检查微信是否安装
            if (!wxApi.isWXAppInstalled) {
                BqLog.e(TAG, "未安装微信客户端")
                return false
            }

            // 唤起小程序
            val req = WXLaunchMiniProgram.Req().apply {
                // 通联小程序的原始ID
                userName = ALLIN_PAY_MINI_USERNAME
                // 小程序路径
                this.path = path
                // 正式版
                miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            }

            // sendReq only reports whether the request was handed to WeChat, not the outcome of
            // any payment.
            val result = wxApi.sendReq(req)
            if (result) {
                BqLog.d(TAG, "成功发送小程序跳转请求")
                true
            } else {
                BqLog.e(TAG, "唤起小程序失败")
                false
            }
        } catch (e: Exception) {
            // The full stack trace is logged as text, since the exception is not rethrown.
            BqLog.e(TAG, "唤起通联小程序支付异常: ${e.message}, 异常类型: ${e.javaClass.simpleName}, 堆栈: ${e.stackTraceToString()}")
            false
        }
    }
}
