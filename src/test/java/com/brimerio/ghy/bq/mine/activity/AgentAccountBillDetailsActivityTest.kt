package com.brimerio.ghy.bq.mine.activity

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import bqserver.BackendStandIn
import bqtest.await
import bqtest.nextStarted
import bqtest.startSignedIn
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.home.activity.HomeActivity
import com.renvenia.common.UserIdentifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The agent's bill screen, its second bill below the screen's foot, reached by dragging the page up. The
 *  seeded agent 赵经纪, certified and holding no driving licence, opens it from 我的's 账单明细, which lists his seeded bills. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AgentAccountBillDetailsActivityTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = startSignedIn(app, UserIdentifier.AGENT, "13700000009")
    }

    @After
    fun stop() {
        bqtest.await { ShadowLog.getLogsForTag("TAG==========>").any { it.msg.startsWith("showPop111") } } // the home's step pops ran out
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun billRowsShowAfterDraggingThePageUp() {
        SessionManager.hasLaunchedBefore = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.mBinding.homeVp.currentItem = 1
        lateinit var bills: View
        await { home.findViewById<RecyclerView?>(R.id.info_rv)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.item_title_tv).text.toString() == "账单明细" } }?.also { bills = it } != null }
        bills.performClick()
        val screen = Robolectric.buildActivity(AgentAccountBillDetailsActivity::class.java, nextStarted()).setup().get()
        val page = screen.mBinding.consecutiveScrollerLayout
        await { screen.fragmentList[0].view != null }
        val list = screen.fragmentList[0].requireView().findViewById<RecyclerView>(R.id.data_rv)
        await { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.order_number_tv)?.text?.startsWith("YD202612140001") == true }
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(page.height, screen.mBinding.viewPager.height)
        assertEquals("9元", screen.mBinding.moneyTv.text.toString()) // 当前服务费结算费用: his two settled 服务费 bills of 4.50
        assertFalse(row.getGlobalVisibleRect(Rect()))

        val at = IntArray(2).also { page.getLocationInWindow(it) }
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            val x = at[0] + page.width / 2f
            fun send(action: Int, y: Float) = screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            send(MotionEvent.ACTION_DOWN, at[1] + page.height - 10f)
            for (step in 1..10) send(MotionEvent.ACTION_MOVE, at[1] + page.height - 10f - step * (page.height - 20f) / 10)
            send(MotionEvent.ACTION_UP, at[1] + 10f)
            ShadowLooper.idleMainLooper()
        }
        val number = row.findViewById<TextView>(R.id.order_number_tv)
        val shown = Rect()
        assert(number.getGlobalVisibleRect(shown) && shown.height() == number.height) { "the bill's number shows $shown of ${number.height}" }
    }

    @Test
    fun billRowsShowAgainWhenTheScreenIsRecreated() {
        SessionManager.hasLaunchedBefore = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.mBinding.homeVp.currentItem = 1
        lateinit var bills: View
        await { home.findViewById<RecyclerView?>(R.id.info_rv)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.item_title_tv).text.toString() == "账单明细" } }?.also { bills = it } != null }
        bills.performClick()
        val screen = Robolectric.buildActivity(AgentAccountBillDetailsActivity::class.java, nextStarted()).setup().recreate().get()
        await { (screen.fragmentList[0].view?.findViewById<RecyclerView>(R.id.data_rv)?.adapter?.itemCount ?: 0) > 0 }
    }
}
