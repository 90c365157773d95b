package wechat

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import config.AppConfig2

/**
 * WeChat sign-in (auth./tk. AuthCallbackHolder point here): login() asks WeChat for an auth code
 * and keeps the callback that WXEntryActivity hands the code to.
 */
object AuthCallbackHolder {
    var loginCallback: ((String) -> Unit)? = null

    fun login(context: Context, callback: (String) -> Unit) {
        loginCallback = callback
        val api = WXAPIFactory.createWXAPI(context, AppConfig2.APP_ID, true)
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "bq_login"
        })
    }
}
