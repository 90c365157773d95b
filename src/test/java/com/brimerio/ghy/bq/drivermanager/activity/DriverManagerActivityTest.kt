package com.brimerio.ghy.bq.drivermanager.activity

import android.view.View
import android.widget.TextView
import bqserver.BackendStandIn
import bqtest.await
import bqtest.logIn
import bqtest.nextStarted
import bqtest.routeFrom
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openDriverManagerActivity
import com.renvenia.common.UserIdentifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 32: the captain's driver management as its route opens it: the tabs switch pages and the add button opens the add pop. */
@RunWith(RobolectricTestRunner::class)
class DriverManagerActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server, UserIdentifier.CAPTAIN)
        routeFrom(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun tabsSwitchPagesAndTheAddButtonOpensTheAddPop() {
        openDriverManagerActivity()
        val screen = Robolectric.buildActivity(DriverManagerActivity::class.java, nextStarted()).setup().get()
        assertEquals("正式司机", screen.mBinding.formalRb.text.toString())
        screen.mBinding.temporaryRb.performClick()
        assertEquals(1, screen.mBinding.viewPager2.currentItem)
        screen.mBinding.formalRb.performClick()
        assertEquals(0, screen.mBinding.viewPager2.currentItem)
        val add = screen.findViewById<TextView>(R.id.add_driver_ok_tv)
        assertEquals("添加司机", add.text.toString())
        add.performClick()
        await { screen.window.decorView.findViewById<View>(R.id.driver_name_et) != null }
    }
}
