package com.syvonix.lib.applet.client

/** The host's extra APIs for applets, and which of them each offline applet may call. */
class ExtensionApiManager {

    private val localAppletApiWhiteLists = mutableMapOf<String, List<ApiWhiteList>>()

    fun setLocalAppletApiWhiteList(appId: String, whiteList: List<ApiWhiteList>) {
        localAppletApiWhiteLists[appId] = whiteList
    }
}
