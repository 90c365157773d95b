package com.brimerio.ghy.bq.wechat

import android.app.Activity
import android.widget.Toast
import com.brimerio.ghy.bq.AppKey
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Starts WeChat authorization and keeps the callback that WXEntryActivity hands the auth code to.
 * Without WeChat on the device nothing is asked and the user is told so.
 */
object AuthCallbackHolder {

    var loginCallback: ((String) -> Unit)? = null

    fun login(activity: Activity, callback: (String) -> Unit) {
        val api = WXAPIFactory.createWXAPI(activity, AppKey.WX_SHARE_ID, false)
        if (!api.isWXAppInstalled) {
            Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        loginCallback = callback
        api.registerApp(AppKey.WX_SHARE_ID)
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "bq_wechat_login"
        })
    }
}
