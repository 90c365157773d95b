package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.api.domainparams.NonBusinessDomainParamsApi
import com.syvonix.lib.applet.api.domainparams.WebModuleApi
import com.syvonix.lib.applet.main.host.Host

/**
 * The APIs the H5 pages of an applet's web-view components reach: the applet APIs through
 * invokeMiniProgramAPI and jssdkConfig, and the parameters of a non-business domain's page.
 */
class WebApisManager(host: Host, apisManager: ApisManager) : ApisManager(host, registerBuiltIns = false) {

    init {
        register(WebModuleApi(host.activity, host, apisManager.registeredApis()))
        register(NonBusinessDomainParamsApi(host.activity, host))
    }
}
