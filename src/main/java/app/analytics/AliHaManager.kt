/*
 * Sets up the OlympicConfig service for the given Application. It first calls preStart, adds the
 * tlog plugin and turns on debug, then sets verbose TLog output. It then builds OlympicOptions
 * from this object's constants and the app's version name and passes them to start. updateUserNick
 * forwards a nick, which may be null.
 */
package app.analytics

import android.app.Application
import com.alibaba.ha.adapter.Plugin
import com.alibaba.ha.adapter.service.tlog.TLogLevel
import com.blankj.utilcode.util.AppUtils
import tlog.TLogBridge
import olympic.OlympicConfig
import app.olympic.OlympicOptions

object AliHaManager {
    fun initConfig(mApplication: Application) {
        OlympicConfig.getInstance().preStart(mApplication)
        OlympicConfig.getInstance().addPlugin(Plugin.tlog)
        OlympicConfig.getInstance().openDebug(true)
        //开启Tlog clog输出
        TLogBridge.updateLogLevel(TLogLevel.VERBOSE)
        TLogBridge.isValid = true

        val options = OlympicOptions()
        options.appKey = mAppKey
        options.appVersion = AppUtils.getAppVersionName()
        options.appSecret = mAppSecret
        options.channel = "android"
        options.context = mApplication
        options.application = mApplication
        options.isAliyunos = false
        options.rsaPublicKey = mAppRsaSecret
        // start comes last, after the plugin, debug flag and log level above have been set.
        OlympicConfig.getInstance().start(options)
    }

    fun updateUserNick(userNick: String?) {
        OlympicConfig.getInstance().updateUserNick(userNick)
    }

    const val mAppKey = "YOUR_APP_KEY"
    const val mAppSecret = "YOUR_APP_SECRET"
    const val mAppRsaSecret = "YOUR_APP_RSA_PUBLIC_KEY"
}
