package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.domain.DomainChecker
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.OkHttpUtil

internal class FinContext(private val host: Host) {

    val finAppInfo: FinAppInfo
        get() = host.getFinAppInfo()
    val appConfig: AppConfig
        get() = host.getAppConfig()
    val finAppConfig: FinAppConfig
        get() = host.getFinAppConfig()
    var domainChecker: DomainChecker? = null

    val okHttpUtil by lazy { OkHttpUtil(host) }
}
