package com.syvonix.lib.applet.client

/** The host's extra APIs for applets, and which of them each offline applet may call. */
class ExtensionApiManager {

    private val localAppletApiWhiteLists = mutableMapOf<String, List<ApiWhiteList>>()

    /** The host's extra APIs, by name. */
    val registeredApis: MutableMap<String, Any> = LinkedHashMap()

    fun setLocalAppletApiWhiteList(appId: String, whiteList: List<ApiWhiteList>) {
        localAppletApiWhiteLists[appId] = whiteList
    }
}
