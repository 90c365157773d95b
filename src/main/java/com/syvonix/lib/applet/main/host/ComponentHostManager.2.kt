package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.sdk.component.ComponentCallback

// createHost of ComponentHostManager (ComponentHostManager.kt), apart until ComponentHost can be created.
internal object ComponentHostManager {

    fun createHost(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        isFirstLaunch: Boolean,
        keepAlive: Boolean,
        pages: List<String>?,
        error: Error?,
        originalFinAppConfig: String,
        originalFinAppInfo: String,
        callback: ComponentCallback,
    ): ComponentHost {

        // The registered API names are copied at creation time, so names registered later are not
        // in these lists.
        val registeredApiNameList = FinAppClient.extensionApiManager.registeredApis.keys.toList()
        val registeredWebApiNameList = FinAppClient.extensionWebApiManager.registeredApis.keys.toList()

        val componentHost = ComponentHost(
            activity,
            finAppInfo,
            isFirstLaunch,
            keepAlive,
            registeredApiNameList,
            registeredWebApiNameList,
            pages,
            error,
            originalFinAppConfig,
            originalFinAppInfo,
            callback,
        )
        // A host created for an appId already present replaces the earlier entry.
        hostMap[finAppInfo.appId] = componentHost
        return componentHost
    }
}
