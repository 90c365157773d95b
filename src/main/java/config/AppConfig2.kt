package config

import com.brimerio.ghy.bq.AppKey

/** WeChat settings (wechat.AppConfig2 points here): the app id registered with the WeChat SDK. */
object AppConfig2 {
    const val APP_ID = AppKey.WX_SHARE_ID
}
