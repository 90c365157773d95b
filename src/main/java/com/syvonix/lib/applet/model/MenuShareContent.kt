/*
 * Eight mutable string fields default to empty, so a no-argument instance can be filled later.
 */
package com.syvonix.lib.applet.model

data class MenuShareContent(
    var apiServer: String = "",
    var miniAppId: String = "",
    var miniAppName: String = "",
    var miniAppDesc: String = "",
    var miniAppLogo: String = "",
    var miniAppPath: String = "",
    var miniAppQuery: String = "",
    var miniAppLink: String = ""
)
