/*
 * Sends debug, error and info messages to TLogBridge, and sets up the HaAdapter service in
 * initConfig. Setup prepares HaAdapter with the application context, adds the tlog plugin, sets a
 * verbose log level and marks the bridge valid. It then starts HaAdapter with a HaConfig holding
 * the app version, channel and the current user's phone.
 */
package com.brimerio.ghy.bq.utils.log

import aliha.HaAdapter
import aliha.HaConfig
import com.alibaba.ha.adapter.Plugin
import com.alibaba.ha.adapter.service.tlog.TLogLevel
import com.blankj.utilcode.util.AppUtils
import com.brimerio.ghy.bq.BqApp
import session.UserSession
import tlog.TLogBridge

class AliLogImpl : LogImpl {

    /**
     * Each log method passes its three arguments unchanged to the matching TLogBridge call.
     */
    override fun d(model: String, tag: String, debugStr: String) {
        TLogBridge.logd(model, tag, debugStr)
    }

    override fun e(model: String, tag: String, errorStr: String) {
        TLogBridge.loge(model, tag, errorStr)
    }

    override fun i(model: String, tag: String, infoStr: String) {
        TLogBridge.logi(model, tag, infoStr)
    }

    override fun initConfig() {
        HaAdapter.getInstance().preStart(BqApp.myApplicationContext)
        HaAdapter.getInstance().addPlugin(Plugin.tlog)
        HaAdapter.getInstance().openDebug(true)
        TLogBridge.updateLogLevel(TLogLevel.VERBOSE)
        TLogBridge.isValid = true
        val config = HaConfig()
        config.appKey = "YOUR_APP_KEY"
        config.appVersion = AppUtils.getAppVersionName()
        config.appSecret = "YOUR_APP_SECRET"
        config.channel = "android"
        // The phone number is read once, when initConfig runs, so a later change to
        // UserSession.userPhone does not reach this config.
        config.userNick = UserSession.userPhone
        config.application = BqApp.myApplicationContext
        config.context = BqApp.myApplicationContext
        config.isAliyunos = false
        config.rsaPublicKey =
            "YOUR_RSA_PUBLIC_KEY"
        HaAdapter.getInstance().start(config)
    }
}
