package wechat

import android.content.Context
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import config.AppConfig2

/**
 * Opens a WeChat mini program (the shipper's own upload page) through the WeChat SDK.
 */
object WxMiniNavigator {
    fun jumpToWxMini(context: Context, originalId: String, path: String) {
        val req = WXLaunchMiniProgram.Req().apply {
            userName = originalId
            this.path = path
            miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        }
        WXAPIFactory.createWXAPI(context, AppConfig2.APP_ID, false).sendReq(req)
    }
}
