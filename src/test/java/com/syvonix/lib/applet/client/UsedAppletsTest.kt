package com.syvonix.lib.applet.client

import android.app.Application
import android.content.Context

import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.utils.StorageUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The host lists the applets its user has used, removes one, clears a user's data and all. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UsedAppletsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** What an earlier start of [id] left: the stored applet, its files and its use by [userId]. */
    private fun used(stores: StoreManager, id: String, lastUsed: Long, userId: String) {
        val applet = FinApplet().apply {
            setId(id)
            setFinStoreName("store")
            setFrameworkVersion("1.0.0")
            setApiUrl("http://store")
            setTimeLastUsed(lastUsed)
            setNumberUsed(1)
        }
        stores.appletStore.save(applet)
        stores.usedAppletStore.recordUsage(applet, userId)
        StorageUtil.getAppletRootDir(app, "store", id).mkdirs()
    }

    @Test
    fun usedAppletsOfTheUserLatestFirstThenRemovedAndCleared() {
        FinAppClient.init(app, FinAppConfig().apply { setUserId("u1") })
        val manager = FinAppClient.finAppManager!!
        val stores = StoreManager.getInstance(app, false)
        used(stores, "a", 100, "u1")
        used(stores, "b", 300, "u1")
        used(stores, "c", 200, "u2")
        val storage = AppletScopeManager.getLocalMD5PreferenceName("b", "u1")
        app.getSharedPreferences(storage, Context.MODE_PRIVATE).edit().putString("k", "v").commit()

        assertEquals(listOf("b", "a"), manager.getUsedApplets().map { it.id })

        manager.removeUsedApplet("a")
        assertEquals(listOf("b"), manager.getUsedApplets().map { it.id })
        assertFalse(StorageUtil.getAppletRootDir(app, "store", "a").exists())

        var done = false
        manager.clearUserCache("u1") { done = true }
        assertTrue(done)
        assertTrue(manager.getUsedApplets().isEmpty())
        assertTrue(app.getSharedPreferences(storage, Context.MODE_PRIVATE).all.isEmpty())
        assertEquals(listOf("c"), stores.usedAppletStore.getAll2().orEmpty().map { it.id })

        manager.clearApplets()
        assertTrue(stores.appletStore.getAll().isNullOrEmpty())
        assertTrue(stores.usedAppletStore.getAll2().isNullOrEmpty())
        assertFalse(StorageUtil.getAppletRootDir(app, "store", "b").exists())
    }
}
