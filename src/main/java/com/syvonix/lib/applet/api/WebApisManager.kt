package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.api.domainparams.NonBusinessDomainParamsApi
import com.syvonix.lib.applet.api.domainparams.WebModuleApi
import com.syvonix.lib.applet.main.host.Host

/**
 * The APIs an applet's page views reach: the service's APIs (the same instances), and for the H5
 * pages of web-view components the applet APIs through invokeMiniProgramAPI and jssdkConfig and
 * the parameters of a non-business domain's page.
 */
class WebApisManager(host: Host, apisManager: ApisManager) : ApisManager(host, registerBuiltIns = false) {

    init {
        apisManager.registeredApis().forEach { register(it) }
        register(WebModuleApi(host.activity, host, apisManager.registeredApis()))
        register(NonBusinessDomainParamsApi(host.activity, host))
    }
}
