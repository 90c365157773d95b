package com.syvonix.lib.applet.modules.store

import android.app.Application
import com.syvonix.lib.applet.client.FinAppConfig

/** The stores the host configured, one [FinStore] each, found by their apiServer. */
class FinStores(private val application: Application, private val finAppConfig: FinAppConfig) {

    private val stores: List<FinStore> by lazy {
        finAppConfig.getFinStoreConfigs().orEmpty().map { FinStore(application, finAppConfig, it) }
    }

    fun getFinStore(apiServer: String): FinStore? =
        stores.firstOrNull { it.finStoreConfig.apiServer.trimEnd('/') == apiServer.trimEnd('/') }

    /** The first configured store. */
    fun getDefaultFinStore(): FinStore? = stores.firstOrNull()

    fun getAllFinStores(): List<FinStore> = stores

    /** True when every store's licence allows as many stores as are configured. */
    fun isAppStoreNumValid(): Boolean = stores.all { it.licenseConfigManager.getAppStoreNum() >= stores.size }
}
