package com.brimerio.ghy.bq.home.utils

import bqtest.logIn
import android.widget.TextView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.activity.FaceAuthAppealActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The driver's certification check before an action goes on. */
@RunWith(RobolectricTestRunner::class)
class DriverAuthStepPopTest {
    private lateinit var server: BackendStandIn
    private lateinit var activity: FaceAuthAppealActivity

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server)
        activity = Robolectric.buildActivity(FaceAuthAppealActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    /** With no answer from the server the step ends with false, and no real-name dialog claims the driver is uncertified. */
    @Test
    fun aFailedStatusRequestEndsTheStepWithoutTheRealNameDialog() {
        System.setProperty("bq.api.base", "http://127.0.0.1:1/")
        val answers = mutableListOf<Boolean>()
        DriverAuthStepPop(activity).handleCurrentStepPop { answers.add(it) }
        bqtest.awaitSoft(0) { answers.isNotEmpty() || activity.window.decorView.findViewById<TextView?>(R.id.contentTv) != null }
        assertEquals(null, activity.window.decorView.findViewById<TextView?>(R.id.contentTv)?.text?.toString())
        assertEquals(listOf(false), answers)
    }
}
