package com.syvonix.lib.applet.cache

import android.app.Application
import com.syvonix.lib.applet.db.entity.UsedApplet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A file store that keeps its list in memory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListCachedStoreTest {

    @Test
    fun appendedEntityIsKeptWhenAnotherIsSaved() {
        val store = UsedAppletStore(RuntimeEnvironment.getApplication(), true)
        store.save(UsedApplet("a", 100, 1, "u1"))
        store.getAll2()
        store.append2(UsedApplet("b", 200, 1, "u1"))
        store.save(UsedApplet("c", 300, 1, "u1"))
        assertEquals(listOf("a", "b", "c"), store.getAll2().orEmpty().map { it.id })
    }
}
