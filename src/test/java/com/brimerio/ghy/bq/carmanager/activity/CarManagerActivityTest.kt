package com.brimerio.ghy.bq.carmanager.activity

import bqtest.logIn
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.car.ChangeCarRequestModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The driver's vehicle list screen against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CarManagerActivityTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138000"

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        router.ARouterHolder.init(RuntimeEnvironment.getApplication())
        com.brimerio.ghy.bq.BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        runBlocking {
            logIn(server, UserIdentifier.DRIVER, phone)
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun waitFor(check: () -> Boolean) {
        bqtest.awaitSoft(0, check)
    }

    @Test
    fun listsBoundVehiclesAndRefusesAnUnverifiedOneAsDefault() {
        runBlocking { CarRequests.requestAddCar(ChangeCarRequestModel().apply { plateNumber = "鲁A12345" }) }
        // The platform's review marks the new vehicle as not verified (status 2).
        val cars = server.state.docs("vehicle")
        cars[cars.lastIndex] = JsonObject(cars.last() + ("status" to JsonPrimitive(2)))
        val activity = Robolectric.buildActivity(CarManagerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.carRv)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(0)
        assertEquals("鲁A12345", row.findViewById<TextView>(R.id.carNumTv).text.toString())

        activity.findViewById<TextView>(R.id.changeStatus).performClick()
        ShadowLooper.idleMainLooper()
        row.findViewById<android.view.View>(R.id.itemSelectIv).performClick()
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("不能设置未认证车辆，为默认车辆！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theChosenVerifiedVehicleBecomesTheDefault() {
        for (plate in listOf("鲁A12345", "鲁B54321")) runBlocking { CarRequests.requestAddCar(ChangeCarRequestModel().apply { plateNumber = plate }) }
        // The platform's review marks both vehicles verified (status 1).
        val cars = server.state.docs("vehicle")
        for (i in cars.indices) cars[i] = JsonObject(cars[i] + ("status" to JsonPrimitive(1)))
        val activity = Robolectric.buildActivity(CarManagerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.carRv)
        waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        fun row(i: Int): android.view.View? { // a row fills the list: scroll to it
            ShadowLooper.idleMainLooper()
            list.scrollToPosition(i)
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 2000)
            return list.findViewHolderForAdapterPosition(i)?.itemView
        }
        activity.findViewById<TextView>(R.id.changeStatus).performClick()
        row(1)!!.findViewById<android.view.View>(R.id.itemSelectIv).performClick()
        activity.findViewById<TextView>(R.id.confirm).performClick()
        fun defaultShown(i: Int) = row(i)?.findViewById<android.view.View>(R.id.defaultTv)?.visibility == android.view.View.VISIBLE
        waitFor { defaultShown(1) }
        assertEquals(listOf(false, true), listOf(defaultShown(0), defaultShown(1)))
        assertEquals((cars.last()["vehicleId"] as JsonPrimitive).content, runBlocking { CarRequests.requestDefaultCar(null) }?.vehicleId)
    }
}
