package com.brimerio.ghy.bq.home.utils

import bqtest.routeFrom
import bqtest.logIn
import android.content.Intent
import android.view.View
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.oilcardmanagement.activity.OilCardManagementActivity
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.agreement.AgreementUrls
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
import router.ARouterHolder

/** The fuel quota ad shows when the stand-in has one, and its button opens the discount rules page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OilAdvHomeStepPopTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800000000"

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        ARouterHolder.init(app)
        routeFrom(app)
        logIn(server, UserIdentifier.DRIVER, phone)
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun theAdOpensTheDiscountRules() {
        val activity = Robolectric.buildActivity(OilCardManagementActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        OilAdvHomeStepPop(activity).handleCurrentStepPop { answers.add(it) }
        var button: View? = null
        bqtest.awaitSoft(100) { button = activity.findViewById(R.id.advImgBtn); button != null }
        assertEquals(emptyList<Boolean>(), answers)
        button!!.performClick()
        assertEquals(listOf(true), answers)
        var started: Intent? = null
        bqtest.awaitSoft(0) { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started != null }
        assertEquals(AgreementUrls.fuelDiscountRulesUrl("0"), started!!.getStringExtra("showUrl"))
    }

    /** 今日不再提醒: the ad's chain goes on at once, and the next visit today shows no ad. */
    @Test
    fun noReminderTodayKeepsTheAdAwayOnTheNextVisit() {
        fun visit(): Pair<OilCardManagementActivity, MutableList<Boolean>> {
            val activity = Robolectric.buildActivity(OilCardManagementActivity::class.java).setup().get()
            val answers = mutableListOf<Boolean>()
            OilAdvHomeStepPop(activity).handleCurrentStepPop { answers.add(it) }
            bqtest.awaitSoft(100) { answers.isNotEmpty() || activity.findViewById<View?>(R.id.noHint) != null }
            return activity to answers
        }
        val (first, answers) = visit()
        first.findViewById<View>(R.id.noHint).performClick()
        assertEquals(listOf(true), answers)
        bqtest.awaitSoft(0) { server.state.docs("quotaFuel").isNotEmpty() }
        val (next, nextAnswers) = visit()
        assertEquals(listOf(true), nextAnswers)
        assertEquals(null, next.findViewById<View?>(R.id.noHint))
    }
}
