package com.brimerio.ghy.bq.carcaptainmanage.pop

import bqtest.routeFrom
import bqtest.logIn
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.identification.FaceAuthenticationState
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.carcaptainmanage.activity.CarCaptainManageActivity
import com.brimerio.ghy.bq.router.path.openCarCaptainManageActivity
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** A driver finds, binds and blacklists fleet captains on the captain screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CarCaptainAddPopTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138000"

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        com.brimerio.ghy.bq.BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        router.ARouterHolder.init(RuntimeEnvironment.getApplication())
        routeFrom(RuntimeEnvironment.getApplication())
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
    fun findsACaptainByPhoneThenBindingListsAndBlacklistsIt() {
        openCarCaptainManageActivity() // the route that the mine page's "车队长管理" takes
        var next: android.content.Intent? = null
        waitFor { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        val activity = Robolectric.buildActivity(CarCaptainManageActivity::class.java, next).setup().get()
        assertEquals("车队长管理", activity.findViewById<TextView>(R.id.titleTv).text.toString())
        activity.findViewById<View>(R.id.addCaptain).performClick()
        ShadowLooper.idleMainLooper()
        val pop = views(activity.window.decorView).filterIsInstance<CarCaptainAddPop>().single()
        pop.findViewById<TextView>(R.id.search_tv).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请输入车队长手机号", ShadowToast.getTextOfLatestToast())

        pop.findViewById<EditText>(R.id.search_et).setText("13900000009")
        pop.findViewById<TextView>(R.id.search_tv).performClick()
        val bind = firstRow(pop.findViewById(R.id.data_rv)) { it > 0 }.findViewById<TextView>(R.id.car_captain_apply_bind_tv)
        assertEquals("申请绑定", bind.text.toString())
        bind.performClick()
        // The face check opens; its success binds the captain, and the list shows it.
        FaceAuthenticationState.callback!!.success(FaceCallback())
        val row = firstRow(activity.findViewById(R.id.dataRv)) { server.state.docs("captain").isNotEmpty() && it > 0 }
        assertEquals("13900000009", row.findViewById<TextView>(R.id.carCaptainPhoneTv).text.toString())

        row.findViewById<View>(R.id.isSwitch).performClick()
        ShadowLooper.idleMainLooper()
        views(activity.window.decorView).first { it.id == R.id.okTv && it.isShown }.performClick()
        waitFor { server.state.docs("captain").single()["blacklistIs"].toString() == "1" }
        assertEquals("1", server.state.docs("captain").single()["blacklistIs"].toString())

        // taken back: the same switch asks to let him dispatch again, and the list shows him enabled
        val status = { firstRow(activity.findViewById(R.id.dataRv)) { it > 0 }.findViewById<TextView>(R.id.carCaptainStatusTv).text.toString() }
        waitFor { status() == "已拉黑" }
        firstRow(activity.findViewById(R.id.dataRv)) { it > 0 }.findViewById<View>(R.id.isSwitch).performClick()
        ShadowLooper.idleMainLooper()
        waitFor { views(activity.window.decorView).any { it is TextView && it.isShown && it.text.toString() == "确认开启当前车队长派单?" } }
        views(activity.window.decorView).first { it.id == R.id.okTv && it.isShown }.performClick()
        waitFor { status() == "启用中" }
        assertEquals("启用中", status())
        assertEquals("2", server.state.docs("captain").single()["blacklistIs"].toString())
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The first row of [list] once [ready] holds for its item count, laid out so that it can be tapped. */
    private fun firstRow(list: RecyclerView, ready: (Int) -> Boolean): View {
        waitFor { ready(list.adapter?.itemCount ?: 0) }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return list.getChildAt(0)
    }
}
