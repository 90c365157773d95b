package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.sdk.component.ComponentCallback

/**
 * A host that runs an applet inside a host app's own screen. Its launch, restart and detach stand in
 * ComponentHost.2.kt until the host layer they call (launcher, host view) is built.
 */
internal abstract class ComponentHost(
    activity: FragmentActivity,
    finAppInfo: FinAppInfo,
    isFirstLaunch: Boolean,
    keepAlive: Boolean,
    registeredApiNameList: List<String>,
    registeredWebApiNameList: List<String>,
    pages: List<String>?,
    error: Error?,
    private val originalFinAppConfig: String,
    private val originalFinAppInfo: String,
    val callback: ComponentCallback,
) : Host(
    activity, finAppInfo, isFirstLaunch, keepAlive, registeredApiNameList,
    registeredWebApiNameList, pages, error
) {

    companion object

}
