package com.brimerio.ghy.bq.engine

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The signed-in user kept by the manager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyUserManagerTest {

    @Test
    fun nameSetWithNoUserYetIsKept() {
        val manager = MyUserManager.getInstance(RuntimeEnvironment.getApplication())
        manager.exits()
        manager.setUserName("张三")
        assertEquals("张三", manager.getUser()!!.userInfo.name)
    }
}
