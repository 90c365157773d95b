/*
 * Receives what WeChat sends back: onCreate builds a WeChat API object with the app id and passes
 * the launching intent to it, which calls onReq or onResp here. A mini program result is turned
 * into a success flag, code and message for the pay callback in AllinPayModule, or failing that in
 * AllinPayDebugHelper, each cleared after one use. Other responses give a toast on denial or
 * cancel, and an OK SendAuth response hands its code to the login callback.
 */
package com.brimerio.ghy.bq.wechat.wxapi

import android.app.Activity
import android.os.Bundle

import com.alibaba.fastjson.JSONObject
import com.brimerio.ghy.bq.utils.AllinPayDebugHelper
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.uni.AllinPayModule
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import config.AppConfig2
import wechat.AuthCallbackHolder

/**
 * 适用范围: 接收微信授权登录数据 接收小程序返回参数
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val iwxapi = WXAPIFactory.createWXAPI(this, AppConfig2.APP_ID, false)
        iwxapi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        // Requests are not handled; the activity just closes.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // finish is called first, so the activity closes for every response, while the handling
        // below still runs in this call.
        finish()
        val errCode = resp.errCode
        val type = resp.type
        
        BqLog.d("onResp: $resp, errCode: $errCode, type: $type")
        
        // 特殊处理小程序返回类型
        if (resp is WXLaunchMiniProgram.Resp) {
            // Mini program results stop here and never reach the errCode branch below, even for
            // denial or cancel.
            handleMiniProgramResp(resp)
            return
        }
        
        // 处理其他类型的返回
        when (resp.errCode) {
            // Codes other than these three fall through with no toast or callback.
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                toast("用户拒绝授权")
            }
            
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                toast("用户取消")
            }
            
            BaseResp.ErrCode.ERR_OK -> {
                when (resp) {
                    is SendAuth.Resp -> {
                        val code = resp.code
                        // With no login callback registered, the code is dropped.
                        AuthCallbackHolder.loginCallback?.invoke(code!!)
                    }
                }
            }
        }
    }

    private fun handleMiniProgramResp(resp: WXLaunchMiniProgram.Resp) {
        BqLog.d("WXEntryActivity", "处理小程序返回结果，errCode: ${resp.errCode}")
        
        val errorMsg = when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                BqLog.d("WXEntryActivity", "小程序打开成功")
                "小程序打开成功"
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                BqLog.d("WXEntryActivity", "用户取消支付")
                "用户取消支付"
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                BqLog.d("WXEntryActivity", "用户拒绝授权")
                "用户拒绝授权"
            }
            else -> {
                BqLog.e("WXEntryActivity", "打开小程序失败，错误码: ${resp.errCode}")
                "打开小程序失败，错误码: ${resp.errCode}"
            }
        }
        
        // Only ERR_OK counts as success; for example ERR_USER_CANCEL gives success false with the
        // cancel message above.
        val success = resp.errCode == BaseResp.ErrCode.ERR_OK
        
        // 尝试使用 uni-app AllinPayModule 的回调
        val payCallback = AllinPayModule.getPayCallback()
        if (payCallback != null) {
            // The map always carries success, errCode and errMsg, and extMsg only when it is not
            // null.
            val result: MutableMap<String, Any> = JSONObject().apply {
                put("success", success)
                put("errCode", resp.errCode)
                put("errMsg", errorMsg)
                resp.extMsg?.let { put("extMsg", it) }
            }
            payCallback.invoke(result)
            // Clearing it means a later response cannot reach this callback again; the debug
            // callback is not tried once this one ran.
            AllinPayModule.clearPayCallback()
            return
        }
        
        // 如果 AllinPayModule 没有回调，尝试使用 AllinPayDebugHelper 的回调
        val debugCallback = AllinPayDebugHelper.getPayCallback()
        if (debugCallback != null) {
            debugCallback.onResult(success, resp.errCode, errorMsg, resp.extMsg)
            AllinPayDebugHelper.clearPayCallback()
            return
        }
        
        // Reached only when neither holder has a callback, so the result is only logged.
        BqLog.e("WXEntryActivity", "未找到支付回调，可能不是通联支付返回")
    }
}
