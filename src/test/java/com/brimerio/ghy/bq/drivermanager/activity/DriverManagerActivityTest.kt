package com.brimerio.ghy.bq.drivermanager.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import bqtest.await
import bqtest.logIn
import bqtest.nextStarted
import bqtest.routeFrom
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.drivermanager.fragment.DriverManagerFragment
import com.brimerio.ghy.bq.router.path.openDriverManagerActivity
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.captain.CaptainService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The captain's driver management as its route opens it: the tabs switch pages and the add button opens the add pop. */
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
        // a driver who bound the captain through a scan of the captain's code (whose id it carries)
        val captainId = server.state.accounts["13800138000"]!!.id
        logIn(server, UserIdentifier.DRIVER, "13700000003")
        runBlocking { CaptainService.requestBindingTemporaryCaptain(captainId, "") }
        logIn(server, UserIdentifier.CAPTAIN)
        openDriverManagerActivity()
        val screen = Robolectric.buildActivity(DriverManagerActivity::class.java, nextStarted()).setup().get()
        assertEquals("正式司机", screen.mBinding.formalRb.text.toString())
        screen.mBinding.temporaryRb.performClick()
        assertEquals(1, screen.mBinding.viewPager2.currentItem)
        // the 临时司机 page lists him
        var temporary: RecyclerView? = null
        await { temporary = screen.supportFragmentManager.fragments.filterIsInstance<DriverManagerFragment>()
            .firstOrNull { it.status == 2 && it.view != null }?.requireView()?.findViewById(R.id.data_rv); temporary?.adapter?.itemCount == 1 }
        temporary!!.measure(0, 0); temporary!!.layout(0, 0, 1000, 2000)
        assertEquals("13700000003", temporary!!.getChildAt(0).findViewById<TextView>(R.id.phone_tv).text.toString())
        screen.mBinding.formalRb.performClick()
        assertEquals(0, screen.mBinding.viewPager2.currentItem)
        val add = screen.findViewById<TextView>(R.id.add_driver_ok_tv)
        assertEquals("添加司机", add.text.toString())
        add.performClick()
        await { screen.window.decorView.findViewById<View>(R.id.driver_name_et) != null }
    }
}
