package com.brimerio.ghy.bq.authentication.activity

import bqtest.routeFrom
import bqtest.logIn
import android.Manifest
import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A logged-in driver's live-face check through the face stand-in. */
@RunWith(RobolectricTestRunner::class)
class FaceExplainActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server)
        routeFrom(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun livenessPassesAndTheFaceIsSavedAtTheServer() {
        var result: String? = null
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        FaceAuthenticationState.gotoAuthentication(app, FaceAuthenticationType.SingleFace, object : FaceCallbackListener {
            override fun success(faceCallback: FaceCallback) { result = "success" }
            override fun failAndCancel(message: String) { result = "fail" }
        })
        // the face-first flow opens its explain screen by route (ARouter's interceptors run off the main thread)
        bqtest.awaitSoft(0) { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(FaceExplainActivity::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(FaceExplainActivity::class.java, opened).setup().get()
        activity.mBinding.startCollectionTv.performClick()
        bqtest.awaitSoft(0) { result != null }

        assertEquals("success", result)
        assertTrue(server.state.docs("identification").any { (it["verifyToken"] as? kotlinx.serialization.json.JsonPrimitive)?.content?.isNotEmpty() == true })
    }
}
